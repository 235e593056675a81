/*
 * Groups the tool output mode with the modes of the two digital output pins in final fields,
 * stored as given; ToolOutputSection.edited builds one from its controls on each edit.
 */
package com.ur.polyscope.io.tool;

import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

/**
 * Immutable output mode of the tool and the modes of its two digital outputs.
 */
public class ToolMode {

    private final ToolOutputMode outputMode;
    private final ToolDigitalOutputMode pin0Mode;
    private final ToolDigitalOutputMode pin1Mode;

    public ToolMode(ToolOutputMode outputMode, ToolDigitalOutputMode pin0Mode, ToolDigitalOutputMode pin1Mode) {
        this.outputMode = outputMode;
        this.pin0Mode = pin0Mode;
        this.pin1Mode = pin1Mode;
    }

    public ToolOutputMode getOutputMode() {
        return outputMode;
    }

    public ToolDigitalOutputMode getPin0Mode() {
        return pin0Mode;
    }

    public ToolDigitalOutputMode getPin1Mode() {
        return pin1Mode;
    }
}
