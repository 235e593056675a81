/*
 * Checks that ToolIOService setters send robot script lines in a fixed order. It also checks that
 * they write the current installation's ToolIOSettings before InstallationStateListener hears of
 * the change. Each test starts its own TestHost, so the recorded script lines and the installation
 * are fresh.
 */
package com.ur.polyscope.io.impl.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Injector;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.impl.TestHost;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.util.event.EventManager;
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

class ToolIOServiceTest {

    private TestHost host;
    private Injector injector;
    private ToolIOService service;

    @BeforeEach
    void start() throws Exception {
        host = new TestHost();
        injector = host.injector;
        service = injector.getInstance(ToolIOService.class);
    }

    @Test
    void eachChangeIsSentToTheRobotAsScriptLines() {
        // Four setters produce seven lines: one analog range line per pin, one for communication,
        // and one for voltage. The tool mode adds three lines: the output mode, then pin 0, then
        // pin 1. Worked case: CURRENT and VOLTAGE become ranges 0 and 1 on pins 2 and 3.
        service.setAnalogInputDomains(AnalogDomain.CURRENT, AnalogDomain.VOLTAGE);
        // In the expected communication line, Parity.ODD appears as 1 and the idle chars 2.5 and
        // 4.0 appear as written.
        service.setToolCommInfo(new ToolCommInfo(true, BaudRate.BAUD_9600, Parity.ODD, StopBits.TWO, 2.5f, 4.0f));
        service.setToolVoltage(Voltage.TWENTY_FOUR);
        service.setToolOutputMode(
                new ToolMode(ToolOutputMode.STANDARD, ToolDigitalOutputMode.SOURCING, ToolDigitalOutputMode.PUSH_PULL));

        assertEquals(Arrays.asList(
                "set_analog_inputrange(2, 0)",
                "set_analog_inputrange(3, 1)",
                "set_tool_communication(True, 9600, 1, 2, 2.5, 4.0)",
                "set_tool_voltage(24)",
                "set_tool_output_mode(0)",
                "set_tool_digital_output_mode(0, 2)",
                "set_tool_digital_output_mode(1, 3)"), host.scriptLines());
    }

    @Test
    void changesGoToTheCurrentInstallationBeforeListenersHear() throws Exception {
        final List<Voltage> heard = new ArrayList<Voltage>();
        // The listener reads ToolIOSettings when it is notified. Hearing TWELVE therefore shows
        // that the installation was written before the event fired.
        injector.getInstance(EventManager.class).addStrongListener(InstallationStateListener.class,
                new InstallationStateListener.Template() {
                    @Override
                    public void installationModified() {
                        heard.add(injector.getInstance(ToolIOSettings.class).getToolVoltage());
                    }
                });
        service.setToolVoltage(Voltage.TWELVE);
        assertEquals(Arrays.asList(Voltage.TWELVE), heard);

        // Loading null gives a new installation, and the voltage drops to ZERO. This shows the
        // service reads the current installation rather than keeping its own copy.
        host.load(null);
        assertEquals(Voltage.ZERO, service.getToolVoltage());
        service.setAnalogInputDomains(AnalogDomain.VOLTAGE, AnalogDomain.CURRENT);
        assertEquals(AnalogDomain.CURRENT, service.getAnalogInput(Pin.THREE));
        // The range array is indexed by pin number, so index 3 holds pin three's domain id.
        assertEquals(AnalogDomain.CURRENT.getId(), injector.getInstance(ToolIOSettings.class).getAnalogInputRange()[3]);
    }
}
