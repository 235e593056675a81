// Stand-in for the contribution API's type AnalogInputModeConfig.
package com.ur.urcap.api.domain.resource.tooliointerface;

public interface AnalogInputModeConfig {

    ConfigType getConfigType();

    enum ConfigType {
        ANALOG_INPUT_DOMAIN,
        TOOL_COMMUNICATION_INTERFACE
    }
}
