package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;

/**
 * Power mode: both digital outputs together supply power to the tool, so there are no per-output
 * modes.
 */
public class DualPinPowerOutputModeConfigImpl implements DigitalOutputModeConfig {

    @Override
    public ConfigType getConfigType() {
        return ConfigType.DUAL_PIN_POWER_MODE;
    }
}
