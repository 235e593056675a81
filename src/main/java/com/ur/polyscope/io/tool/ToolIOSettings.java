package com.ur.polyscope.io.tool;

/**
 * The tool I/O settings of one installation.
 */
public interface ToolIOSettings {
    ToolCommInfo getToolCommInfo();

    void setToolCommInfo(ToolCommInfo toolCommInfo);

    /**
     * One AnalogDomain id per analog input. Entries 2 and 3 are the tool's inputs.
     */
    int[] getAnalogInputRange();

    void setAnalogInputRange(int index, int range);

    ToolMode getToolMode();

    void setToolMode(ToolMode toolMode);

    Voltage getToolVoltage();

    void setToolVoltage(Voltage voltage);
}
