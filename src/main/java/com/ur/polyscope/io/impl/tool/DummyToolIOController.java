/*
 * Implements ToolIOController with no effect: every send method does nothing and every string
 * getter returns null. Any caller that uses the getters with this implementation bound must handle
 * a null result.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

public class DummyToolIOController implements ToolIOController {

	@Override
	public void sendToolDigitalOutputModesToController(ToolDigitalOutputMode pin0Mode,
			ToolDigitalOutputMode pin1Mode) {
		// dummy
	}

	@Override
	public void sendToolOutputModeToController(ToolOutputMode outputMode) {
		// dummy
	}

	@Override
	public void sendToolCommInfoToController(ToolCommInfo info) {
		// dummy
	}

	@Override
	public void sendToolVoltageToController(int voltage) {
		// dummy
	}

	@Override
	public String getSetToolCommunicationString(ToolCommInfo toolCommInfo) {
		// A null result, not an empty string, comes back for every command request here.
		return null;
	}

	@Override
	public String getSetToolOutputModeString(ToolOutputMode outputMode) {
		return null;
	}

	@Override
	public String getSetToolDigitalOutputModeString(int pin, ToolDigitalOutputMode outputMode) {
		return null;
	}

	@Override
	public void sendToolAnalogInputDomain(AnalogDomain pin2Domain, AnalogDomain pin3Domain) {
		// dummy
	}

	@Override
	public String getSetToolVoltageString(int voltage) {
		return null;
	}
}
