/*
 * Checks that an installation properties file sets the tool IO state read back through
 * ToolIOService, and that saving through InstallationStore writes the same entries back. Each test
 * builds a TestHost and loads a file that TestHost.installation writes into the JUnit temporary
 * directory. Each test then reads values from the ToolIOService in the host's injector. Both files
 * are compared as Properties, so entry order and the comment line that Properties.store writes
 * play no part.
 */
package com.ur.polyscope.io.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.standin.InstallationStore;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallationSettingsTest {

    @TempDir
    Path dir;

    @Test
    void anInstallationFileRestoresTheToolIOSettingsAndTheControllerAndSavingWritesThemBack() throws Exception {
        // Keys and values alternate because TestHost.installation reads them in pairs, so the
        // array length must stay even. The resourceControl entries are here so that the round trip
        // also covers them.
        String[] entries = {"toolIO.communication.enabled", "true", "toolIO.communication.baudRate", "9600",
                "toolIO.communication.parity", "2", "toolIO.communication.stopBits", "2",
                "toolIO.communication.rxIdleChars", "2.5", "toolIO.communication.txIdleChars", "4.0",
                "toolIO.analogInputRange.2", "0", "toolIO.analogInputRange.3", "1", "toolIO.outputMode", "1",
                "toolIO.digitalOutput0Mode", "2", "toolIO.digitalOutput1Mode", "3", "toolIO.voltage", "12",
                "resourceControl.ToolIOInterfaceControllable.id", "gone:Controller",
                "resourceControl.ToolIOInterfaceControllable.name", "Gone",
                "resourceControl.ToolIOInterfaceControllable.vendor", "Nobody"};
        File saved = TestHost.installation(dir, entries);
        TestHost host = new TestHost();
        // The TestHost constructor has already loaded a new installation, and this load replaces
        // it with the file.
        host.load(saved);

        ToolIOService toolIOService = host.injector.getInstance(ToolIOService.class);
        ToolCommInfo toolCommInfo = toolIOService.getToolCommInfo();
        assertEquals(BaudRate.BAUD_9600, toolCommInfo.getBaudRate());
        // Worked cases: the stored parity "2" must read as Parity.EVEN, and the range "0" for pin
        // 2 must read as AnalogDomain.CURRENT.
        assertEquals(Parity.EVEN, toolCommInfo.getParity());
        assertEquals(4.0f, toolCommInfo.getTxIdleChars());
        assertEquals(AnalogDomain.CURRENT, toolIOService.getAnalogInput(Pin.TWO));
        // The stored output mode "1" must read as POWER, and the pin 1 mode "3" must read as
        // PUSH_PULL.
        assertEquals(ToolOutputMode.POWER, toolIOService.getToolMode().getOutputMode());
        assertEquals(ToolDigitalOutputMode.PUSH_PULL, toolIOService.getToolMode().getPin1Mode());
        assertEquals(Voltage.TWELVE, toolIOService.getToolVoltage());

        File copy = dir.resolve("copy.installation").toFile();
        host.injector.getInstance(InstallationStore.class).save(copy);
        // Equal Properties mean every key and value survived the load and the save, including the
        // resourceControl entries, and that no entry was added.
        assertEquals(read(saved), read(copy));
    }

    @Test
    void anAbsentEntryKeepsTheDefault() throws Exception {
        TestHost host = new TestHost();
        host.load(TestHost.installation(dir, "toolIO.voltage", "24"));

        ToolIOService toolIOService = host.injector.getInstance(ToolIOService.class);
        assertEquals(Voltage.TWENTY_FOUR, toolIOService.getToolVoltage());
        assertFalse(toolIOService.getToolCommInfo().isEnabled());
        assertEquals(BaudRate.BAUD_115200, toolIOService.getToolCommInfo().getBaudRate());
        assertEquals(AnalogDomain.VOLTAGE, toolIOService.getAnalogInput(Pin.THREE));
        assertEquals(ToolDigitalOutputMode.SINKING, toolIOService.getToolMode().getPin0Mode());
    }

    /**
     * Parses the file as Properties, so comments and line order do not affect the comparison.
     */
    private static Properties read(File file) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        return properties;
    }
}
