/*
 * Drives the sections of the tool IO installation screen directly: communication, output and
 * controller choice. It checks that they show installation and robot state, send edits as script
 * lines, reject idle chars out of range, and lock while a contribution holds control. Before each
 * test the screen is shown and the script lines are cleared, so only lines caused by the test
 * count. After each test the screen is hidden.
 */
package com.ur.polyscope.io.impl.tool.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.polyscope.controllerinterface.ScriptSender;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.impl.TestHost;
import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlServiceImpl;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToolIOScreenTest {

    private TestHost host;
    private ToolIOComponentExtension screen;
    private ToolCommSection comm;
    private ToolOutputSection output;
    private ControlSection control;

    @BeforeEach
    void showScreen() throws Exception {
        host = new TestHost();
        Set<MenuExtension> extensions = host.injector.getInstance(Key.get(new TypeLiteral<Set<MenuExtension>>() {}));
        // The cast assumes the first MenuExtension in the bound set is the tool IO screen.
        screen = (ToolIOComponentExtension) extensions.iterator().next();
        screen.shown();
        comm = screen.commSection;
        output = screen.outputSection;
        control = screen.controlSection;
        host.scriptLines().clear();
    }

    @AfterEach
    void hideScreen() {
        screen.hidden();
    }

    private ToolIOSettings settings() {
        return host.injector.getInstance(ToolIOSettings.class);
    }

    @Test
    void communicationSectionShowsAndEditsTheInstallation() {
        // A new installation shows pin 1 measuring voltage and an rx idle time of 1.5.
        assertEquals("tool_analog_in[0]", comm.pin0Name.getText());
        assertEquals(AnalogDomain.VOLTAGE, comm.pin1Domain.getSelectedItem());
        assertEquals("1.5", comm.rxIdleChars.getText());

        comm.pin1Domain.setSelectedItem(AnalogDomain.CURRENT);
        comm.enabled.doClick();

        // Each edit sends the whole communication state as two range lines and one communication
        // line. The domain change sends pin 3 as 0, meaning CURRENT, with communication still
        // False. The click then sends the same ranges with communication True.
        assertEquals(Arrays.asList("set_analog_inputrange(2, 1)", "set_analog_inputrange(3, 0)",
                "set_tool_communication(False, 115200, 0, 1, 1.5, 3.5)",
                "set_analog_inputrange(2, 1)", "set_analog_inputrange(3, 0)",
                "set_tool_communication(True, 115200, 0, 1, 1.5, 3.5)"), host.scriptLines());
        assertEquals(AnalogDomain.CURRENT.getId(), settings().getAnalogInputRange()[3]);
        assertTrue(settings().getToolCommInfo().isEnabled());
        // With communication on, the pin domain selectors are disabled.
        assertFalse(comm.pin0Domain.isEnabled());
    }

    @Test
    void idleCharsOutOfRangeShowTheMessageAndChangeNothing() {
        // postActionEvent commits the typed text. The value 0.5 is below the rx minimum of 1.0, so
        // its message goes to the error label.
        comm.rxIdleChars.setText("0.5");
        comm.rxIdleChars.postActionEvent();
        assertEquals("\"0.5\": Value must be between 1.0 chars and 40.0 chars", comm.error.getText());

        // The rx text is changed but not committed. Committing tx with 40.5 fails, and the
        // installation keeps rx at 1.5.
        comm.rxIdleChars.setText("2");
        comm.txIdleChars.setText("40.5");
        comm.txIdleChars.postActionEvent();
        assertEquals("\"40.5\": Value must be between 0.0 chars and 40.0 chars", comm.error.getText());

        assertTrue(host.scriptLines().isEmpty());
        assertEquals(1.5f, settings().getToolCommInfo().getRxIdleChars());
    }

    @Test
    void communicationSectionRefreshesWithoutEditing() throws Exception {
        // A change made through the service must refresh the section without the refresh sending
        // an edit of its own.
        host.injector.getInstance(ToolIOService.class)
                .setToolCommInfo(new ToolCommInfo(true, BaudRate.BAUD_9600, Parity.EVEN, StopBits.TWO, 2f, 4f));
        assertTrue(comm.enabled.isSelected());
        assertEquals(Parity.EVEN, comm.parity.getSelectedItem());
        assertEquals("4.0", comm.txIdleChars.getText());
        // Only the service's own line: filling the view sent no edit back.
        assertEquals(1, host.scriptLines().size());

        // Loading a new installation refreshes the section back to its defaults.
        host.load(null);
        assertFalse(comm.enabled.isSelected());
        assertEquals(BaudRate.BAUD_115200, comm.baudRate.getSelectedItem());
    }

    @Test
    void toolOutputShowsTheRobotAndEditsReachIt() {
        // A line sent straight through ScriptSender shows in the output section, so the section
        // reflects what the robot was sent and not only the installation.
        host.injector.getInstance(ScriptSender.class).sendScript("set_tool_digital_output_mode(1, 3)");
        assertEquals(ToolDigitalOutputMode.PUSH_PULL, output.pin1Mode.getSelectedItem());
        assertTrue(output.standard.isSelected());

        output.voltage.setSelectedItem(Voltage.TWELVE);
        output.power.doClick();

        List<String> lines = host.scriptLines();
        // Clicking power sends the output mode as 1 and both pin modes, then the chosen voltage.
        // After this, pin 0's selector is disabled.
        assertEquals(Arrays.asList("set_tool_output_mode(1)", "set_tool_digital_output_mode(0, 1)",
                "set_tool_digital_output_mode(1, 3)", "set_tool_voltage(12)"), lines.subList(lines.size() - 4, lines.size()));
        assertEquals(Voltage.TWELVE, output.voltage.getSelectedItem());
        assertFalse(output.pin0Mode.isEnabled());
    }

    @Test
    void choosingAControllerGrantsAndRevokesControl() {
        ToolIOControlService service = host.injector.getInstance(ToolIOControlService.class);
        Request gripper = new Request("Gripper");
        service.requestControl(gripper, new Request("Camera"));
        // The expected order lists User first, then Camera, then Gripper.
        assertEquals(Arrays.asList("User", "Camera", "Gripper"), names());

        // Selection uses a new heading with the same name, so the test relies on headings with
        // equal names being equal.
        control.controller.setSelectedItem(new ResourceControllerHeading("Gripper"));
        assertTrue(gripper.holding);
        assertTrue(control.warning.isVisible());

        control.controller.setSelectedItem(new ResourceControllerHeading("User"));
        assertFalse(gripper.holding);
        assertFalse(control.warning.isVisible());
    }

    @Test
    void settingsAreLockedWhileAContributionHoldsControl(@TempDir Path dir) throws Exception {
        File file = dir.resolve("saved.installation").toFile();
        try (Writer writer = new FileWriter(file)) {
            // The file holds only the controller's id and name. Loading it must select "Gone" and
            // lock both sections.
            writer.write("resourceControl.ToolIOInterfaceControllable.id=gone:Controller\n"
                    + "resourceControl.ToolIOInterfaceControllable.name=Gone\n");
        }
        host.load(file);
        assertEquals(new ResourceControllerHeading("Gone"), control.controller.getSelectedItem());
        assertFalse(comm.pin0Domain.isEnabled());
        assertFalse(comm.rxIdleChars.isEnabled());
        assertFalse(output.voltage.isEnabled());
        assertFalse(output.pin0Mode.isEnabled());

        // Choosing User releases control and unlocks every field checked above.
        control.controller.setSelectedItem(new ResourceControllerHeading("User"));
        assertTrue(comm.pin0Domain.isEnabled());
        assertTrue(comm.rxIdleChars.isEnabled());
        assertTrue(output.voltage.isEnabled());
        assertTrue(output.pin0Mode.isEnabled());
    }

    @Test
    void installationTextsAreShownInTheirSections() {
        TextResource text = host.injector.getInstance(TextResource.class);
        assertTrue(labels(comm).containsAll(Arrays.asList(text.toolCommInstallDetail(), text.toolCommInstallWarning())));
        assertTrue(labels(output).containsAll(Arrays.asList(text.toolModeInstallDetails(), text.toolModeInstallWarning())));
    }

    /**
     * Collects the text of every JLabel in the component tree. A JLabel is checked before
     * Container because it is also a Container, so its children are not walked.
     */
    private static List<String> labels(Container container) {
        List<String> labels = new ArrayList<String>();
        for (Component each : container.getComponents()) {
            if (each instanceof JLabel) {
                labels.add(((JLabel) each).getText());
            } else if (each instanceof Container) {
                labels.addAll(labels((Container) each));
            }
        }
        return labels;
    }

    /**
     * Returns the display names in the order the controller box lists them.
     */
    private List<String> names() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < control.controller.getItemCount(); i++) {
            names.add(control.controller.getItemAt(i).getDisplayName());
        }
        return names;
    }

    /**
     * Records whether this request holds control; the grant callback sets it and the revoke
     * callback clears it.
     */
    private static class Request extends ToolIOControlRequest {
        boolean holding;

        Request(String name) {
            super(ToolIOControlServiceImpl.RESOURCE_ID, new ResourceControllerInfo(name + ":id", name, "Vendor"));
        }

        @Override
        public void onControlGranted(ToolIOControllable controllable) {
            holding = true;
        }

        @Override
        public void onControlRevoked(ToolIOControllable controllable) {
            holding = false;
        }
    }
}
