package com.ur.polyscope.io.tool;

/**
 * The tool's two analog input pins.
 */
public enum Pin {
    TWO(2),
    THREE(3);

    private final int index;

    Pin(int index) {
        this.index = index;
    }

    /**
     * The index of this pin's entry in ToolIOSettings.getAnalogInputRange.
     */
    public int getIndex() {
        return index;
    }
}
