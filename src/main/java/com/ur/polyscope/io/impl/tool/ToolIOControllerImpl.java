/*
 * Turns tool I/O settings into controller script commands and hands each one to the injected
 * ScriptSender. Most send methods build their line with the matching public getSet...String
 * method, so a caller can get the exact text without sending it. The analog input range line is
 * the exception and is built inline. The class holds no state beyond the sender. Methods that send
 * two lines send the lower pin first.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.controllerinterface.ScriptSender;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import javax.inject.Inject;

/**
 * Sends each tool I/O setting to the controller as one script line.
 */
public class ToolIOControllerImpl implements ToolIOController {

	private final ScriptSender scriptSender;

	@Inject
	public ToolIOControllerImpl(ScriptSender scriptSender) {
		this.scriptSender = scriptSender;
	}

	@Override
	public void sendToolDigitalOutputModesToController(ToolDigitalOutputMode pin0Mode,
			ToolDigitalOutputMode pin1Mode) {
		// Two separate script lines go out, pin 0 then pin 1; the pin numbers are fixed here and
		// not taken from the modes.
		scriptSender.sendScript(getSetToolDigitalOutputModeString(0, pin0Mode));
		scriptSender.sendScript(getSetToolDigitalOutputModeString(1, pin1Mode));
	}

	@Override
	public void sendToolOutputModeToController(ToolOutputMode outputMode) {
		scriptSender.sendScript(getSetToolOutputModeString(outputMode));
	}

	@Override
	public void sendToolCommInfoToController(ToolCommInfo toolCommInfo) {
		scriptSender.sendScript(getSetToolCommunicationString(toolCommInfo));
	}

	@Override
	public void sendToolVoltageToController(int newVoltage) {
		scriptSender.sendScript(getSetToolVoltageString(newVoltage));
	}

	@Override
	public void sendToolAnalogInputDomain(AnalogDomain pin2Domain, AnalogDomain pin3Domain) {
		// The tool's analog inputs are inputs 2 and 3 of the controller.
		scriptSender.sendScript("set_analog_inputrange(2, " + pin2Domain.getId() + ")");
		scriptSender.sendScript("set_analog_inputrange(3, " + pin3Domain.getId() + ")");
	}

	/**
	 * For example "set_tool_communication(True, 115200, 0, 1, 1.5, 3.5)".
	 */
	@Override
	public String getSetToolCommunicationString(ToolCommInfo toolCommInfo) {
		// The flag is written as a True/False literal and the enums as their ids, not their names.
		// The idle counts are floats, so concatenation prints them with a decimal point, as in 1.5
		// or 3.0.
		return "set_tool_communication(" + (toolCommInfo.isEnabled() ? "True" : "False") + ", "
				+ toolCommInfo.getBaudRate().getId() + ", " + toolCommInfo.getParity().getId() + ", "
				+ toolCommInfo.getStopBits().getId() + ", " + toolCommInfo.getRxIdleChars() + ", "
				+ toolCommInfo.getTxIdleChars() + ")";
	}

	@Override
	public String getSetToolOutputModeString(ToolOutputMode outputMode) {
		return "set_tool_output_mode(" + outputMode.getId() + ")";
	}

	@Override
	public String getSetToolDigitalOutputModeString(int pin, ToolDigitalOutputMode outputMode) {
		// For example, pin 1 with a mode whose id is 2 gives "set_tool_digital_output_mode(1, 2)".
		return "set_tool_digital_output_mode(" + pin + ", " + outputMode.getId() + ")";
	}

	@Override
	public String getSetToolVoltageString(int voltage) {
		// The caller's int is written unchanged: ToolIOServiceImpl passes Voltage.getVoltage(), so
		// 24 volts gives "set_tool_voltage(24)".
		return "set_tool_voltage(" + voltage + ")";
	}
}
