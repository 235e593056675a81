package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.io.tool.Voltage;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

/**
 * Immutable content of the tool output section: the robot's output mode and digital output modes,
 * with the installation's voltage.
 */
public class ToolModeViewModel {

	private final ToolOutputMode outputMode;
	private final ToolDigitalOutputMode pin0Mode;
	private final ToolDigitalOutputMode pin1Mode;
	private final Voltage voltage;

	public ToolModeViewModel(ToolOutputMode outputMode, ToolDigitalOutputMode pin0Mode,
			ToolDigitalOutputMode pin1Mode, Voltage voltage) {
		this.outputMode = outputMode;
		this.pin0Mode = pin0Mode;
		this.pin1Mode = pin1Mode;
		this.voltage = voltage;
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

	public Voltage getVoltage() {
		return voltage;
	}
}
