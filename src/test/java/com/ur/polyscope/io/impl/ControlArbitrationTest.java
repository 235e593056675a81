/*
 * Runs the tool I/O control service inside a TestHost with an example contribution bundle
 * installed and started before each test and uninstalled after it. Installations saved with
 * controller properties are loaded, and the results are read back from the control service's
 * requests and from the controller info that ResourceControlSettings records under
 * ToolIOControlServiceImpl.RESOURCE_ID. The example bundle's request comes first in requests, so a
 * second bundle's request or a placeholder for a saved controller that no bundle supplies is found
 * at index 1. The last test drives the service directly with a controller that throws on grant, to
 * check that the failure goes to the ExceptionHandler while control still moves.
 */
package com.ur.polyscope.io.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.resource.ResourceControlSettings;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlRequestImpl;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlServiceImpl;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;

class ControlArbitrationTest {

    /**
     * The id joins the bundle's symbolic name and the controller class with a colon, as the
     * "plain" bundle's request id shows.
     */
    private static final String EXAMPLE_ID = "example.toolio:example.toolio.ExampleToolIOController";

    /**
     * A fresh directory per test holds the installation files TestHost writes.
     */
    @TempDir
    Path dir;

    private Bundle example;
    private TestHost host;

    @BeforeEach
    void startExampleContribution() throws Exception {
        // The contribution jar built under stubs is installed from its file URI.
        example = TestHost.context().installBundle(
                new File("stubs/target/host-stubs-1.0-SNAPSHOT-example.jar").toURI().toString());
        example.start();
        host = new TestHost();
    }

    @AfterEach
    void removeExampleContribution() throws Exception {
        example.uninstall();
    }

    @Test
    void theSavedControllerOfAnotherBundleIsGrantedControlWhenTheInstallationChanges() throws Exception {
        // The installation saves the example's id as the controller of the tool I/O interface.
        host.load(TestHost.installation(dir, "resourceControl.ToolIOInterfaceControllable.id", EXAMPLE_ID));

        ResourceControllerInfo example = requests()[0].getResourceControllerInfo();
        assertEquals(EXAMPLE_ID, example.getId());
        assertEquals("Example Tool I/O Contribution", example.getDisplayName());
        assertEquals("Example Robotics", example.getVendorName());
        assertEquals(EXAMPLE_ID, holder().getId());
        // Granting control to the example shows up twice: as a script line and as the voltage the
        // ToolIOService reports.
        assertTrue(host.scriptLines().contains("set_tool_voltage(24)"));
        assertEquals(Voltage.TWENTY_FOUR, host.injector.getInstance(ToolIOService.class).getToolVoltage());
    }

    @Test
    void aBundleWithoutVendorGivesARequestOfUnknownVendor() throws Exception {
        // A second bundle from the stubs classes reuses the example activator but has no vendor
        // header, so its request follows the example's at index 1.
        Bundle plain = TestHost.installBundle(Paths.get("stubs/target/classes"), "example",
                "Bundle-SymbolicName", "plain", "Bundle-Name", "Plain", "Bundle-Activator", "example.toolio.ExampleActivator");
        try {
            plain.start();
            host.load(null);
            ResourceControllerInfo info = requests()[1].getResourceControllerInfo();
            assertEquals("plain:example.toolio.ExampleToolIOController", info.getId());
            assertEquals("Plain", info.getDisplayName());
            // A missing vendor header gives the vendor name "UNKNOWN".
            assertEquals("UNKNOWN", info.getVendorName());
        } finally {
            plain.uninstall();
        }
    }

    @Test
    void aSavedControllerThatIsMissingIsGrantedAsAPlaceholder() throws Exception {
        // No installed bundle has the symbolic name "gone", so only the saved id and name describe
        // this controller.
        host.load(TestHost.installation(dir, "resourceControl.ToolIOInterfaceControllable.id", "gone:Controller",
                "resourceControl.ToolIOInterfaceControllable.name", "Gone"));

        ToolIOControlRequest[] requests = requests();
        // One request from the example bundle plus the placeholder built from the saved settings.
        assertEquals(2, requests.length);
        ResourceControllerInfo placeholder = requests[1].getResourceControllerInfo();
        assertEquals("gone:Controller", placeholder.getId());
        assertEquals("Gone", placeholder.getDisplayName());
        assertTrue(placeholder.isMissing());
        // The same info object is both the placeholder request's and the one the settings record
        // as holder.
        assertSame(placeholder, holder());
        assertFalse(requests[0].getResourceControllerInfo().isMissing());
    }

    @Test
    void aContributionThatThrowsWhenGrantedIsReportedAndTheHostGoesOn() {
        // Collects each reported throwable followed by the class the handler was given.
        final List<Object> reported = new ArrayList<Object>();
        ExceptionHandler exceptionHandler = new ExceptionHandler() {
            @Override
            public void handleException(Throwable throwable, StackTraceElement exitPoint, Class<?> classInBundle) {
                reported.addAll(Arrays.asList(throwable, classInBundle));
            }
        };
        final List<String> calls = new ArrayList<String>();
        ToolIOInterfaceController controller = new ToolIOInterfaceController() {
            @Override
            public void onControlGranted(ToolIOInterfaceControlEvent event) {
                calls.add("granted");
                throw new IllegalStateException("broken contribution");
            }

            @Override
            public void onControlToBeRevoked(ToolIOInterfaceControlEvent event) {
                calls.add("revoked");
            }
        };
        // Built directly instead of by a bundle, so the test controls the controller and the
        // exception handler.
        ToolIOControlRequest request = new ToolIOControlRequestImpl(
                new ResourceControllerInfo("broken:Controller", "Broken", "Nobody"), controller, exceptionHandler);
        ToolIOControlService toolIOControlService = host.injector.getInstance(ToolIOControlService.class);
        toolIOControlService.requestControl(request);
        // Any exception escaping this call would end the test here, so reaching the assertions
        // shows the throw was caught.
        toolIOControlService.grantControl(request);

        assertInstanceOf(IllegalStateException.class, reported.get(0));
        assertSame(controller.getClass(), reported.get(1));
        // Control still passes to the throwing controller.
        assertEquals("broken:Controller", holder().getId());
        toolIOControlService.revokeControl();
        // Revoking still reaches the controller after its failed grant, giving the calls in the
        // order granted, revoked.
        assertEquals(Arrays.asList("granted", "revoked"), calls);
    }

    private ToolIOControlRequest[] requests() {
        return host.injector.getInstance(ToolIOControlService.class).requests();
    }

    /**
     * Reads the controller info that the installation's ResourceControlSettings record for the
     * tool I/O resource.
     */
    private ResourceControllerInfo holder() {
        return host.injector.getInstance(InstallationComponentLookup.class).getComponent(ResourceControlSettings.class)
                .getResourceControllerInfo(ToolIOControlServiceImpl.RESOURCE_ID);
    }
}
