// Stand-in for the contribution API's type ToolIOInterfaceControlEvent.
package com.ur.urcap.api.domain.resource.tooliointerface.control;

public interface ToolIOInterfaceControlEvent {

    ToolIOInterfaceControllable getControllableResource();
}
