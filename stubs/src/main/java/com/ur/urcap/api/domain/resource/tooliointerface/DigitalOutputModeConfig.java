// Stand-in for the contribution API's type DigitalOutputModeConfig.
package com.ur.urcap.api.domain.resource.tooliointerface;

public interface DigitalOutputModeConfig {

    ConfigType getConfigType();

    enum ConfigType {
        STANDARD_DIGITAL_OUTPUT_MODE,
        DUAL_PIN_POWER_MODE
    }
}
