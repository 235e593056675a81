package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;

/**
 * Standard mode, with one output mode for each of the two digital outputs, stored as given.
 */
public class StandardDigitalOutputModeImpl implements StandardDigitalOutputModeConfig {

    private final OutputMode output0;
    private final OutputMode output1;

    public StandardDigitalOutputModeImpl(OutputMode output0, OutputMode output1) {
        this.output0 = output0;
        this.output1 = output1;
    }

    @Override
    public ConfigType getConfigType() {
        return ConfigType.STANDARD_DIGITAL_OUTPUT_MODE;
    }

    @Override
    public OutputMode getOutputModeForOutput0() {
        return output0;
    }

    @Override
    public OutputMode getOutputModeForOutput1() {
        return output1;
    }
}
