/*
 * Static one-to-one mappings between URCap API enums and the internal tool I/O enums, each a
 * switch that returns the matching constant. Voltage and digital output mode map both ways. The
 * output mode config type, analog domain, baud rate, parity and stop bits map only from the API
 * side to the internal side in this class. The private constructor keeps the class from being
 * instantiated.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig.OutputMode;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface.OutputVoltage;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

/**
 * Converts between the URCap API's tool I/O enums and the internal ones. A value without a
 * counterpart throws IllegalArgumentException, and null throws NullPointerException at the switch.
 */
public final class ToolIOConverter {

    private ToolIOConverter() {
    }

    public static Voltage convertOutputVoltage(OutputVoltage outputVoltage) {
        // Any OutputVoltage constant without a case here reaches default and throws.
        switch (outputVoltage) {
        case OUTPUT_VOLTAGE_0:
            return Voltage.ZERO;
        case OUTPUT_VOLTAGE_12:
            return Voltage.TWELVE;
        case OUTPUT_VOLTAGE_24:
            return Voltage.TWENTY_FOUR;
        default:
            throw new IllegalArgumentException("Unknown OutputVoltage enum: " + outputVoltage);
        }
    }

    /**
     * This is the inverse of convertOutputVoltage, so converting one way and back returns the same
     * constant.
     */
    public static OutputVoltage convertVoltage(Voltage voltage) {
        switch (voltage) {
        case ZERO:
            return OutputVoltage.OUTPUT_VOLTAGE_0;
        case TWELVE:
            return OutputVoltage.OUTPUT_VOLTAGE_12;
        case TWENTY_FOUR:
            return OutputVoltage.OUTPUT_VOLTAGE_24;
        default:
            throw new IllegalArgumentException("Unknown Voltage enum: " + voltage);
        }
    }

    /**
     * Only the config type is mapped here; the per-output modes of a standard config go through
     * convertStandardDigitalOutputModeConfigType.
     */
    public static ToolOutputMode convertDigitalOutputModeConfigType(DigitalOutputModeConfig.ConfigType configType) {
        switch (configType) {
        case STANDARD_DIGITAL_OUTPUT_MODE:
            return ToolOutputMode.STANDARD;
        case DUAL_PIN_POWER_MODE:
            return ToolOutputMode.POWER;
        default:
            throw new IllegalArgumentException("Unknown DigitalOutputModeConfig type: " + configType);
        }
    }

    /**
     * The three modes have the same names on both sides, and convertToolDigitalOutputMode is the
     * inverse.
     */
    public static ToolDigitalOutputMode convertStandardDigitalOutputModeConfigType(OutputMode outputMode) {
        switch (outputMode) {
        case SINKING:
            return ToolDigitalOutputMode.SINKING;
        case SOURCING:
            return ToolDigitalOutputMode.SOURCING;
        case PUSH_PULL:
            return ToolDigitalOutputMode.PUSH_PULL;
        default:
            throw new IllegalArgumentException("Unknown OutputMode enum: " + outputMode);
        }
    }

    public static OutputMode convertToolDigitalOutputMode(ToolDigitalOutputMode toolDigitalOutputMode) {
        switch (toolDigitalOutputMode) {
        case SINKING:
            return OutputMode.SINKING;
        case SOURCING:
            return OutputMode.SOURCING;
        case PUSH_PULL:
            return OutputMode.PUSH_PULL;
        default:
            throw new IllegalArgumentException("Unknown ToolDigitalOutputMode enum: " + toolDigitalOutputMode);
        }
    }

    /**
     * Maps the nested API AnalogDomain to the internal constant of the same name. The internal
     * constant carries the id that is written to the settings and the controller: 0 for CURRENT, 1
     * for VOLTAGE.
     */
    public static AnalogDomain convertAnalogDomain(AnalogInputDomainConfig.AnalogDomain analogDomain) {
        switch (analogDomain) {
        case CURRENT:
            return AnalogDomain.CURRENT;
        case VOLTAGE:
            return AnalogDomain.VOLTAGE;
        default:
            throw new IllegalArgumentException("Unknown AnalogDomain enum: " + analogDomain);
        }
    }

    public static BaudRate convertBaudRate(CommunicationInterfaceConfig.BaudRate baudRate) {
        switch (baudRate) {
        case BAUD_9600:
            return BaudRate.BAUD_9600;
        case BAUD_19200:
            return BaudRate.BAUD_19200;
        case BAUD_38400:
            return BaudRate.BAUD_38400;
        case BAUD_57600:
            return BaudRate.BAUD_57600;
        case BAUD_115200:
            return BaudRate.BAUD_115200;
        // The API names the megabaud rates in short form: BAUD_1M maps to BaudRate.BAUD_1000000,
        // and 2M and 5M map the same way.
        case BAUD_1M:
            return BaudRate.BAUD_1000000;
        case BAUD_2M:
            return BaudRate.BAUD_2000000;
        case BAUD_5M:
            return BaudRate.BAUD_5000000;
        default:
            throw new IllegalArgumentException("Unknown BaudRate enum: " + baudRate);
        }
    }

    /**
     * Parity keeps the same three names on both sides.
     */
    public static Parity convertParity(CommunicationInterfaceConfig.Parity parity) {
        switch (parity) {
        case NONE:
            return Parity.NONE;
        case ODD:
            return Parity.ODD;
        case EVEN:
            return Parity.EVEN;
        default:
            throw new IllegalArgumentException("Unknown Parity enum: " + parity);
        }
    }

    public static StopBits convertStopBits(CommunicationInterfaceConfig.StopBits stopBits) {
        // Only one and two stop bits have cases; any other value throws.
        switch (stopBits) {
        case ONE:
            return StopBits.ONE;
        case TWO:
            return StopBits.TWO;
        default:
            throw new IllegalArgumentException("Unknown StopBits enum: " + stopBits);
        }
    }
}
