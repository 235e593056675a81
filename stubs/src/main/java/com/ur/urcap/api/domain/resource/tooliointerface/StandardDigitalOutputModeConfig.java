// Stand-in for the contribution API's type StandardDigitalOutputModeConfig.
package com.ur.urcap.api.domain.resource.tooliointerface;

public interface StandardDigitalOutputModeConfig extends DigitalOutputModeConfig {

    OutputMode getOutputModeForOutput0();

    OutputMode getOutputModeForOutput1();

    enum OutputMode {
        SINKING,
        SOURCING,
        PUSH_PULL
    }
}
