package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.io.tool.Voltage;

import javax.inject.Inject;

/**
 * Passes the tool output settings chosen on the screen to the tool I/O service.
 */
public class ToolPresenterImpl implements ToolPresenter {

	private final ToolIOService toolIOService;

	@Inject
	public ToolPresenterImpl(ToolIOService toolIOService) {
		this.toolIOService = toolIOService;
	}

	@Override
	public void updateToolMode(ToolMode toolMode, Voltage voltage) {
		// The output mode is set before the voltage.
		toolIOService.setToolOutputMode(toolMode);
		toolIOService.setToolVoltage(voltage);
	}
}
