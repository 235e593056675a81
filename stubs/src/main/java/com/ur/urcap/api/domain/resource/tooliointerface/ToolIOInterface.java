// Stand-in for the contribution API's type ToolIOInterface.
package com.ur.urcap.api.domain.resource.tooliointerface;

/** Reads the tool I/O configuration. */
public interface ToolIOInterface {

    OutputVoltage getOutputVoltage();

    DigitalOutputModeConfig getDigitalOutputModeConfig();

    AnalogInputModeConfig getAnalogInputModeConfig();

    enum OutputVoltage {
        OUTPUT_VOLTAGE_0,
        OUTPUT_VOLTAGE_12,
        OUTPUT_VOLTAGE_24
    }
}
