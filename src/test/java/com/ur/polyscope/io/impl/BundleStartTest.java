/*
 * Installs the bundle from target/classes through TestHost with the given symbolic name and
 * activator, starts it and checks that its activator registers exactly one service, a
 * ServicesBinder. Stopping it must leave no registered service, and the finally block uninstalls
 * the bundle even when an assertion fails.
 */
package com.ur.polyscope.io.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ur.injection.ServicesBinder;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceReference;

class BundleStartTest {

    @Test
    void theStartedBundleRegistersAServicesBinderAndStoppingItUnregistersIt() throws Exception {
        Bundle bundle = TestHost.installBundle(Paths.get("target/classes"), "",
                "Bundle-SymbolicName", "com.ur.polyscope.io.impl", "Bundle-Activator", Activator.class.getName());
        try {
            bundle.start();
            ServiceReference<?>[] services = bundle.getRegisteredServices();
            assertEquals(1, services.length);
            assertInstanceOf(ServicesBinder.class, TestHost.context().getService(services[0]));

            bundle.stop();
            // The OSGi Bundle API returns null rather than an empty array when a bundle has no
            // registered services.
            assertNull(bundle.getRegisteredServices());
            assertNull(TestHost.context().getServiceReference(ServicesBinder.class.getName()));
        } finally {
            bundle.uninstall();
        }
    }
}
