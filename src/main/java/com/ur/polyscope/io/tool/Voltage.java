package com.ur.polyscope.io.tool;

/**
 * The output voltages the tool flange can supply.
 */
public enum Voltage {
    ZERO(0),
    TWELVE(12),
    TWENTY_FOUR(24);

    private final int voltage;

    Voltage(int voltage) {
        this.voltage = voltage;
    }

    /**
     * The volts, as sent to the controller.
     */
    public int getVoltage() {
        return voltage;
    }
}
