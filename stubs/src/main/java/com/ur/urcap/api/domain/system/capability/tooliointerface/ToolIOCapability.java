// Stand-in for the contribution API's type ToolIOCapability.
package com.ur.urcap.api.domain.system.capability.tooliointerface;

public enum ToolIOCapability {
    DIGITAL_OUTPUT_MODE,
    COMMUNICATION_INTERFACE_MODE
}
