/*
 * Checks that the injector TestHost builds can create every bound type, and that the tool IO
 * resource accepts a control request. A request is queued and then granted through
 * ResourceControlService, and its grant callback captures the controllable it receives.
 */
package com.ur.polyscope.io.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.inject.Binding;
import com.ur.polyscope.installation.resource.ResourceControlRequest;
import com.ur.polyscope.installation.resource.ResourceControlService;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlServiceImpl;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WiringTest {

    @Test
    void bindAndLoadRegisterTheToolIOResourceAndEveryBoundTypeCanBeCreated() throws Exception {
        TestHost host = new TestHost();
        // Calling each provider makes a binding with unresolved dependencies fail here, and the
        // binding key becomes the failure message.
        for (Binding<?> binding : host.injector.getBindings().values()) {
            assertNotNull(binding.getProvider().get(), binding.getKey().toString());
        }

        final List<Object> granted = new ArrayList<Object>();
        ResourceControlRequest<Object> request = new ResourceControlRequest<Object>(ToolIOControlServiceImpl.RESOURCE_ID,
                new ResourceControllerInfo("test:Controller", "Test", "Tester")) {
            @Override
            public void onControlGranted(Object controllable) {
                granted.add(controllable);
            }

            @Override
            public void onControlRevoked(Object controllable) {
            }
        };
        ResourceControlService resourceControlService = host.injector.getInstance(ResourceControlService.class);
        resourceControlService.requestControl(request);
        // A grant follows the request it answers. The test expects exactly one grant callback, and
        // its argument must be a ToolIOInterfaceControllable.
        resourceControlService.grantControl(request);
        assertEquals(1, granted.size());
        assertInstanceOf(ToolIOInterfaceControllable.class, granted.get(0));
    }
}
