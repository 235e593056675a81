/*
 * Creates tool digital output mode configs: a dual-pin power mode that takes no arguments, or a
 * standard mode with one OutputMode per output. Neither method keeps state or checks capabilities,
 * and each call returns a new object.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig.OutputMode;
import com.ur.urcap.api.domain.resource.tooliointerface.control.DigitalOutputModeConfigFactory;

// Null checks for @NotNull arguments and uncaught exception handling are woven in by aspects.
public class DigitalOutputModeConfigFactoryImpl implements DigitalOutputModeConfigFactory {
    
    @Override
    public DigitalOutputModeConfig createDualPinPowerModeConfig() {
        return new DualPinPowerOutputModeConfigImpl();
    }
    
    @Override
    public StandardDigitalOutputModeConfig createStandardDigitalOutputModeConfig(
            @NotNull OutputMode output0, @NotNull OutputMode output1) {
        // output0 and output1 are passed to the constructor in that order.
        return new StandardDigitalOutputModeImpl(output0, output1);
    }
}
