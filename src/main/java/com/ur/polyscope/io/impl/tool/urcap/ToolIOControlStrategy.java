package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.polyscope.installation.resource.HasControl;
import com.ur.polyscope.installation.resource.ResourceControlStrategy;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;

/**
 * Hands each granted request a proxy of the registered controllable. The proxy writes only while
 * the request holds control, so a request whose control was revoked can still read but no longer
 * write.
 */
public class ToolIOControlStrategy implements ResourceControlStrategy<ToolIOControllable> {

    @Override
    public ToolIOControllable createControllable(Object resource, HasControl hasControl) {
        return new ToolIOInterfaceControllableProxy((ToolIOInterfaceControllable) resource, hasControl);
    }
}
