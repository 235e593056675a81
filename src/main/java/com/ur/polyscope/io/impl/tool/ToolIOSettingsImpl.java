/*
 * Holds the tool I/O state of one installation in plain fields: communication settings, one analog
 * range id per tool analog input index, the output mode and the voltage. The setters replace
 * values without checks. ToolIOServiceImpl and ToolIOSettingsConversionStrategy both read and
 * write it.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import java.util.Arrays;

/**
 * The tool I/O part of an installation. Not a singleton: each installation gets its own, holding
 * the defaults until the installation file is read.
 */
public class ToolIOSettingsImpl implements ToolIOSettings, InstallationComponent {

	private ToolCommInfo toolCommInfo = new ToolCommInfo(false, ToolAnalogInputViewModel.DEFAULT_BAUD_RATE,
			ToolAnalogInputViewModel.DEFAULT_PARITY, ToolAnalogInputViewModel.DEFAULT_STOP_BITS, 1.5f, 3.5f);
	/**
	 * There are four slots indexed by pin index, each holding an AnalogDomain id. An index outside
	 * 0 to 3 makes setAnalogInputRange throw ArrayIndexOutOfBoundsException.
	 */
	private final int[] analogInputRange = new int[4];
	private ToolMode toolMode = new ToolMode(ToolOutputMode.STANDARD, ToolDigitalOutputMode.SINKING,
			ToolDigitalOutputMode.SINKING);
	/**
	 * This default supply voltage stays until the file or a setter replaces it.
	 */
	private Voltage toolVoltage = Voltage.ZERO;

	public ToolIOSettingsImpl() {
		// Every slot starts as VOLTAGE (id 1) rather than the int default 0, which is CURRENT's
		// id.
		Arrays.fill(analogInputRange, AnalogDomain.VOLTAGE.getId());
	}

	@Override
	public ToolCommInfo getToolCommInfo() {
		return toolCommInfo;
	}

	@Override
	public void setToolCommInfo(ToolCommInfo toolCommInfo) {
		this.toolCommInfo = toolCommInfo;
	}

	/**
	 * Returns a copy; setAnalogInputRange changes an entry.
	 */
	@Override
	public int[] getAnalogInputRange() {
		return analogInputRange.clone();
	}

	@Override
	public void setAnalogInputRange(int index, int range) {
		analogInputRange[index] = range;
	}

	@Override
	public ToolMode getToolMode() {
		return toolMode;
	}

	@Override
	public void setToolMode(ToolMode toolMode) {
		this.toolMode = toolMode;
	}

	@Override
	public Voltage getToolVoltage() {
		return toolVoltage;
	}

	@Override
	public void setToolVoltage(Voltage voltage) {
		this.toolVoltage = voltage;
	}
}
