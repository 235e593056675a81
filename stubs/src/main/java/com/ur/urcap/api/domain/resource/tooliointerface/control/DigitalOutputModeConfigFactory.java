// Stand-in for the contribution API's type DigitalOutputModeConfigFactory.
package com.ur.urcap.api.domain.resource.tooliointerface.control;

import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig.OutputMode;

public interface DigitalOutputModeConfigFactory {

    DigitalOutputModeConfig createDualPinPowerModeConfig();

    StandardDigitalOutputModeConfig createStandardDigitalOutputModeConfig(OutputMode output0, OutputMode output1);
}
