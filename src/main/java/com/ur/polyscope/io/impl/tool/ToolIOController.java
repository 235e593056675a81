/*
 * Defines the outbound side of tool I/O settings. The send methods push digital output modes,
 * output mode, communication info, voltage and analog input domains. The get methods return a
 * String for communication info, output modes and voltage. DummyToolIOController returns null from
 * all of those getters.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

public interface ToolIOController {
	void sendToolDigitalOutputModesToController(ToolDigitalOutputMode pin0Mode, ToolDigitalOutputMode pin1Mode);
	void sendToolOutputModeToController(ToolOutputMode outputMode);
	void sendToolCommInfoToController(ToolCommInfo toolCommInfo);
	void sendToolVoltageToController(int newVoltage);
	void sendToolAnalogInputDomain(AnalogDomain pin2Domain, AnalogDomain pin3Domain);
	String getSetToolCommunicationString(ToolCommInfo toolCommInfo);
	String getSetToolOutputModeString(ToolOutputMode outputMode);
	String getSetToolDigitalOutputModeString(int pin, ToolDigitalOutputMode outputMode);
	String getSetToolVoltageString(int voltage);
}
