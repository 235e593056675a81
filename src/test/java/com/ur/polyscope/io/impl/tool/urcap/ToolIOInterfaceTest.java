/*
 * Checks the URCap-facing ToolIOInterface and ToolIOInterfaceControllable against ToolIOService.
 * Reads turn service state into URCap API configs, and writes turn API configs into service
 * changes and robot script lines. Invalid arguments must throw before any line is sent, and a
 * controllable stops accepting writes once control is revoked. Each test starts a fresh TestHost,
 * so its recorded script lines begin empty.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.impl.TestHost;
import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlRequestImpl;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig.OutputMode;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface.OutputVoltage;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToolIOInterfaceTest {

    private TestHost host;
    private Injector injector;
    private ToolIOService service;

    @BeforeEach
    void start() throws Exception {
        host = new TestHost();
        injector = host.injector;
        service = injector.getInstance(ToolIOService.class);
    }

    /**
     * Fixes baud, parity and stop bits so that only the idle chars vary. Creating the config
     * checks their ranges, and the invalid-arguments test relies on that check.
     */
    private static CommunicationInterfaceConfig comm(AnalogInputModeConfigFactory inputs, double rx, double tx) {
        return inputs.createCommunicationInterfaceConfig(CommunicationInterfaceConfig.BaudRate.BAUD_57600,
                CommunicationInterfaceConfig.Parity.ODD, CommunicationInterfaceConfig.StopBits.TWO, rx, tx);
    }

    @Test
    void contributionReadsTheToolIO() {
        service.setToolVoltage(Voltage.TWELVE);
        service.setToolOutputMode(
                new ToolMode(ToolOutputMode.STANDARD, ToolDigitalOutputMode.SOURCING, ToolDigitalOutputMode.PUSH_PULL));
        // Service pins two and three appear in the API as inputs 0 and 1.
        service.setAnalogInputDomains(AnalogDomain.CURRENT, AnalogDomain.VOLTAGE);
        ToolIOInterface io = injector.getInstance(ToolIOInterface.class);

        assertEquals(OutputVoltage.OUTPUT_VOLTAGE_12, io.getOutputVoltage());
        // Both casts rely on the state set above: standard output mode gives per-pin digital
        // configs, and disabled communication gives analog domain configs.
        StandardDigitalOutputModeConfig outputs = (StandardDigitalOutputModeConfig) io.getDigitalOutputModeConfig();
        assertEquals(OutputMode.SOURCING, outputs.getOutputModeForOutput0());
        assertEquals(OutputMode.PUSH_PULL, outputs.getOutputModeForOutput1());
        AnalogInputDomainConfig inputs = (AnalogInputDomainConfig) io.getAnalogInputModeConfig();
        assertEquals(AnalogInputDomainConfig.AnalogDomain.CURRENT, inputs.getAnalogDomainForInput0());
        assertEquals(AnalogInputDomainConfig.AnalogDomain.VOLTAGE, inputs.getAnalogDomainForInput1());
    }

    @Test
    void powerModeAndCommunicationReplaceThePerPinConfigs() {
        ToolIOInterface io = injector.getInstance(ToolIOInterface.class);
        // POWER output mode yields DUAL_PIN_POWER_MODE whatever the per-pin modes are.
        service.setToolOutputMode(new ToolMode(ToolOutputMode.POWER, ToolDigitalOutputMode.SINKING, ToolDigitalOutputMode.SINKING));
        assertEquals(DigitalOutputModeConfig.ConfigType.DUAL_PIN_POWER_MODE, io.getDigitalOutputModeConfig().getConfigType());

        // With communication on, the analog input config becomes a CommunicationInterfaceConfig.
        // Parity and stop bits of UNKNOWN must read as NONE and ONE, and 1000000 baud must read as
        // BAUD_1M.
        service.setToolCommInfo(new ToolCommInfo(true, BaudRate.BAUD_1000000, Parity.UNKNOWN, StopBits.UNKNOWN, 2f, 5f));
        CommunicationInterfaceConfig comm = (CommunicationInterfaceConfig) io.getAnalogInputModeConfig();
        assertEquals(CommunicationInterfaceConfig.BaudRate.BAUD_1M, comm.getBaudRate());
        assertEquals(CommunicationInterfaceConfig.Parity.NONE, comm.getParity());
        assertEquals(CommunicationInterfaceConfig.StopBits.ONE, comm.getStopBits());
        assertEquals(5.0, comm.getTxIdleChars());
    }

    @Test
    void contributionSetsTheToolIO() {
        ToolIOInterfaceControllable io = injector.getInstance(ToolIOInterfaceControllable.class);
        AnalogInputModeConfigFactory inputs = io.getAnalogInputModeConfigFactory();
        // Each write sends lines at once. The standard digital config sends three: the output
        // mode, then pin 0, then pin 1. The communication config sends an enabled communication
        // line.
        io.setOutputVoltage(OutputVoltage.OUTPUT_VOLTAGE_24);
        io.setDigitalOutputModeConfig(io.getDigitalOutputModeConfigFactory()
                .createStandardDigitalOutputModeConfig(OutputMode.SOURCING, OutputMode.PUSH_PULL));
        io.setAnalogInputModeConfig(comm(inputs, 2.0, 0.0));
        // Switching back to analog domains sends both range lines. It then sends communication as
        // False with the earlier baud, parity, stop bits and idle chars kept.
        io.setAnalogInputModeConfig(inputs.createAnalogInputDomainConfig(
                AnalogInputDomainConfig.AnalogDomain.CURRENT, AnalogInputDomainConfig.AnalogDomain.CURRENT));

        assertEquals(Arrays.asList("set_tool_voltage(24)", "set_tool_output_mode(0)", "set_tool_digital_output_mode(0, 2)",
                "set_tool_digital_output_mode(1, 3)", "set_tool_communication(True, 57600, 1, 2, 2.0, 0.0)",
                "set_analog_inputrange(2, 0)", "set_analog_inputrange(3, 0)",
                "set_tool_communication(False, 57600, 1, 2, 2.0, 0.0)"), host.scriptLines());
        assertEquals(AnalogDomain.CURRENT, service.getAnalogInput(Pin.TWO));
        // After the domain config the service reports communication off, even though it was
        // enabled by the previous write.
        assertFalse(service.getToolCommInfo().isEnabled());
    }

    @Test
    void invalidArgumentsAreRejectedAndNothingIsSent() {
        final ToolIOInterfaceControllable io = injector.getInstance(ToolIOInterfaceControllable.class);
        final AnalogInputModeConfigFactory inputs = io.getAnalogInputModeConfigFactory();
        // Worked cases: rx 0.5 is below its minimum of 1.0, while tx 40.5 is above the maximum of
        // 40.0 and tx has a minimum of 0.0. The message quotes the rejected value ahead of the
        // range.
        String range = "Value must be between %.1f chars and %.1f chars";

        assertEquals("\"0.5\": " + String.format(range, 1f, 40f), assertThrows(IllegalArgumentException.class,
                () -> comm(inputs, 0.5, 3.5)).getMessage());
        assertEquals("\"40.5\": " + String.format(range, 0f, 40f), assertThrows(IllegalArgumentException.class,
                () -> comm(inputs, 1.5, 40.5)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> io.setOutputVoltage(null));
        assertThrows(IllegalArgumentException.class, () -> io.setDigitalOutputModeConfig(null));
        assertThrows(IllegalArgumentException.class, () -> io.setAnalogInputModeConfig(null));
        // No rejected call may reach the robot.
        assertTrue(host.scriptLines().isEmpty());
    }

    @Test
    void missingCapabilitiesAreRefused() {
        // This capability manager overrides addCapability with an empty body. With it, reading the
        // digital output config must throw UnsupportedOperationException.
        CapabilityManagerEx none = new CapabilityManagerEx() {
            @Override
            public void addCapability(Enum<?> capability) {
            }
        };
        assertThrows(UnsupportedOperationException.class,
                () -> new ToolIOInterfaceImpl(service, none).getDigitalOutputModeConfig());
    }

    @Test
    void contributionThatLostControlCanReadButNotWrite() {
        final List<ToolIOInterfaceControllable> granted = new ArrayList<ToolIOInterfaceControllable>();
        ToolIOInterfaceController contribution = new ToolIOInterfaceController() {
            @Override
            public void onControlGranted(ToolIOInterfaceControlEvent event) {
                granted.add(event.getControllableResource());
            }

            @Override
            public void onControlToBeRevoked(ToolIOInterfaceControlEvent event) {
            }
        };
        // The request wraps the contribution. Granting passes the controllable to the contribution
        // through a ToolIOInterfaceControlEvent.
        ToolIOControlRequestImpl request = new ToolIOControlRequestImpl(new ResourceControllerInfo("test:c", "C", "V"),
                contribution, injector.getInstance(ExceptionHandler.class));
        ToolIOControlService control = injector.getInstance(ToolIOControlService.class);
        control.requestControl(request);
        control.grantControl(request);
        final ToolIOInterfaceControllable io = granted.get(0);
        io.setOutputVoltage(OutputVoltage.OUTPUT_VOLTAGE_12);
        // After revocation, writes throw IllegalStateException with "Access denied". Reads still
        // work and show the value written before the revocation.
        control.revokeControl();

        assertEquals("Access denied", assertThrows(IllegalStateException.class,
                () -> io.setOutputVoltage(OutputVoltage.OUTPUT_VOLTAGE_24)).getMessage());
        assertEquals(OutputVoltage.OUTPUT_VOLTAGE_12, io.getOutputVoltage());
    }
}
