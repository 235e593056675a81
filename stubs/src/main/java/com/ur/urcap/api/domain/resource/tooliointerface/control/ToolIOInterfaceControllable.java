// Stand-in for the contribution API's type ToolIOInterfaceControllable.
package com.ur.urcap.api.domain.resource.tooliointerface.control;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;

/** Reads and, while its contribution holds control, sets the tool I/O configuration. */
public interface ToolIOInterfaceControllable extends ToolIOInterface {

    void setOutputVoltage(OutputVoltage outputVoltage);

    DigitalOutputModeConfigFactory getDigitalOutputModeConfigFactory();

    void setDigitalOutputModeConfig(DigitalOutputModeConfig digitalOutputModeConfig);

    AnalogInputModeConfigFactory getAnalogInputModeConfigFactory();

    void setAnalogInputModeConfig(AnalogInputModeConfig analogInputModeConfig);
}
