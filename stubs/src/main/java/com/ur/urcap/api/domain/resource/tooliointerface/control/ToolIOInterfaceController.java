// Stand-in for the contribution API's type ToolIOInterfaceController.
package com.ur.urcap.api.domain.resource.tooliointerface.control;

/** Registered by a contribution as an OSGi service to take control of the tool I/O. */
public interface ToolIOInterfaceController {

    void onControlGranted(ToolIOInterfaceControlEvent event);

    void onControlToBeRevoked(ToolIOInterfaceControlEvent event);
}
