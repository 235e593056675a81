/*
 * Maps the installation's ToolIOSettings to and from flat string properties. read fetches the
 * settings component from the lookup and rebuilds ToolCommInfo and ToolMode as new objects. It
 * then writes the analog ranges and the voltage back into the component, each parsed from its
 * property, or from the current value when the key is absent. write puts every key out again.
 * Parse errors and unknown ids surface as exceptions from the parse, byId and voltage calls. read
 * stops at the first exception, and the parts set before it stay applied.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.Properties;

/**
 * Reads and writes the installation's tool I/O settings as "toolIO.*" entries of the installation
 * file. Enum values are stored by id, the voltage in volts. An absent entry keeps the value the
 * settings already hold.
 */
public class ToolIOSettingsConversionStrategy implements InstallationComponentConversionStrategy {

	private static final String COMMUNICATION_ENABLED = "toolIO.communication.enabled";
	private static final String BAUD_RATE = "toolIO.communication.baudRate";
	private static final String PARITY = "toolIO.communication.parity";
	private static final String STOP_BITS = "toolIO.communication.stopBits";
	private static final String RX_IDLE_CHARS = "toolIO.communication.rxIdleChars";
	private static final String TX_IDLE_CHARS = "toolIO.communication.txIdleChars";
	/**
	 * This is a prefix; the pin index is appended, for example toolIO.analogInputRange.2.
	 */
	private static final String ANALOG_INPUT_RANGE = "toolIO.analogInputRange.";
	private static final String OUTPUT_MODE = "toolIO.outputMode";
	private static final String DIGITAL_OUTPUT_0_MODE = "toolIO.digitalOutput0Mode";
	private static final String DIGITAL_OUTPUT_1_MODE = "toolIO.digitalOutput1Mode";
	private static final String VOLTAGE = "toolIO.voltage";

	@Override
	public void read(Properties properties, InstallationComponentLookup lookup) {
		ToolIOSettings settings = lookup.getComponent(ToolIOSettings.class);

		ToolCommInfo toolCommInfo = settings.getToolCommInfo();
		// Boolean.parseBoolean returns false for any text other than "true" (ignoring case), so a
		// malformed flag turns communication off instead of throwing. The numeric fields throw
		// NumberFormatException instead.
		settings.setToolCommInfo(new ToolCommInfo(
				Boolean.parseBoolean(get(properties, COMMUNICATION_ENABLED, toolCommInfo.isEnabled())),
				BaudRate.byId(Integer.parseInt(get(properties, BAUD_RATE, toolCommInfo.getBaudRate().getId()))),
				Parity.byId(Integer.parseInt(get(properties, PARITY, toolCommInfo.getParity().getId()))),
				StopBits.byId(Integer.parseInt(get(properties, STOP_BITS, toolCommInfo.getStopBits().getId()))),
				Float.parseFloat(get(properties, RX_IDLE_CHARS, toolCommInfo.getRxIdleChars())),
				Float.parseFloat(get(properties, TX_IDLE_CHARS, toolCommInfo.getTxIdleChars()))));

		// The copy is taken once before the loop, and each pin's default is read from it at that
		// pin's own index.
		int[] analogInputRange = settings.getAnalogInputRange();
		// Only pins listed in Pin.values() are read; an array slot with no Pin keeps its value.
		for (Pin pin : Pin.values()) {
			int index = pin.getIndex();
			settings.setAnalogInputRange(index,
					Integer.parseInt(get(properties, ANALOG_INPUT_RANGE + index, analogInputRange[index])));
		}

		ToolMode toolMode = settings.getToolMode();
		settings.setToolMode(new ToolMode(
				ToolOutputMode.byId(Integer.parseInt(get(properties, OUTPUT_MODE, toolMode.getOutputMode().getId()))),
				ToolDigitalOutputMode.byId(Integer.parseInt(get(properties, DIGITAL_OUTPUT_0_MODE, toolMode.getPin0Mode().getId()))),
				ToolDigitalOutputMode.byId(Integer.parseInt(get(properties, DIGITAL_OUTPUT_1_MODE, toolMode.getPin1Mode().getId())))));

		// The voltage is stored as plain volts, so it is matched back through voltage(): for
		// example, 12 finds the Voltage whose getVoltage() is 12.
		settings.setToolVoltage(voltage(Integer.parseInt(get(properties, VOLTAGE, settings.getToolVoltage().getVoltage()))));
	}

	@Override
	public void write(InstallationComponentLookup lookup, Properties properties) {
		ToolIOSettings settings = lookup.getComponent(ToolIOSettings.class);

		ToolCommInfo toolCommInfo = settings.getToolCommInfo();
		// The flag is written as "true" or "false", which Boolean.parseBoolean reads back.
		properties.setProperty(COMMUNICATION_ENABLED, String.valueOf(toolCommInfo.isEnabled()));
		properties.setProperty(BAUD_RATE, String.valueOf(toolCommInfo.getBaudRate().getId()));
		properties.setProperty(PARITY, String.valueOf(toolCommInfo.getParity().getId()));
		properties.setProperty(STOP_BITS, String.valueOf(toolCommInfo.getStopBits().getId()));
		// Floats go out in String.valueOf form, for example 1.5, which Float.parseFloat reads back
		// to the same value.
		properties.setProperty(RX_IDLE_CHARS, String.valueOf(toolCommInfo.getRxIdleChars()));
		properties.setProperty(TX_IDLE_CHARS, String.valueOf(toolCommInfo.getTxIdleChars()));

		int[] analogInputRange = settings.getAnalogInputRange();
		for (Pin pin : Pin.values()) {
			// The key suffix and the array index come from the same pin, matching how read builds
			// its keys.
			properties.setProperty(ANALOG_INPUT_RANGE + pin.getIndex(), String.valueOf(analogInputRange[pin.getIndex()]));
		}

		ToolMode toolMode = settings.getToolMode();
		properties.setProperty(OUTPUT_MODE, String.valueOf(toolMode.getOutputMode().getId()));
		properties.setProperty(DIGITAL_OUTPUT_0_MODE, String.valueOf(toolMode.getPin0Mode().getId()));
		properties.setProperty(DIGITAL_OUTPUT_1_MODE, String.valueOf(toolMode.getPin1Mode().getId()));
		properties.setProperty(VOLTAGE, String.valueOf(settings.getToolVoltage().getVoltage()));
	}

	private static String get(Properties properties, String key, Object defaultValue) {
		// The default is turned into text so that read parses stored and default values the same
		// way. For example, a missing toolIO.voltage falls back to the current volts as a string.
		return properties.getProperty(key, String.valueOf(defaultValue));
	}

	/**
	 * Volts that match no Voltage throw IllegalArgumentException.
	 */
	private static Voltage voltage(int volts) {
		// This is a linear search over all constants, and the first one whose volts match is
		// returned.
		for (Voltage voltage : Voltage.values()) {
			if (voltage.getVoltage() == volts) {
				return voltage;
			}
		}
		throw new IllegalArgumentException("Unknown tool voltage: " + volts);
	}
}
