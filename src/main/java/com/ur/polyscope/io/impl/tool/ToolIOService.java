package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;

/**
 * Reads and sets the tool I/O settings of the current installation. Each setter also passes the
 * new value on to the controller.
 */
public interface ToolIOService {
	void setAnalogInputDomains(AnalogDomain pin2, AnalogDomain pin3);
	AnalogDomain getAnalogInput(Pin pin);
	void setToolCommInfo(ToolCommInfo toolCommInfo);
	ToolCommInfo getToolCommInfo();
	void setToolVoltage(Voltage voltage);
	Voltage getToolVoltage();
	void setToolOutputMode(ToolMode toolMode);
	ToolMode getToolMode();
}
