/*
 * Checks that the Recipe streams bound in the injector deliver tool communication and tool output
 * state to subscribers. The changes are made through ToolIOService and ToolPresenter, and each
 * test uses a fresh TestHost.
 */
package com.ur.polyscope.io.impl.tool.stream;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.lang.react.Recipe;
import com.ur.polyscope.io.impl.TestHost;
import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.impl.tool.ToolModeViewModel;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToolStreamsTest {

    private TestHost host;

    @BeforeEach
    void start() throws Exception {
        host = new TestHost();
    }

    /**
     * Looks up the Recipe for the given type literal through a Guice Key and collects every value
     * it delivers. A TypeLiteral is needed because the generic argument is erased at runtime.
     */
    private <T> List<T> subscribe(TypeLiteral<Recipe<T>> type) {
        List<T> received = new ArrayList<T>();
        host.injector.getInstance(Key.get(type)).subscribe(received::add);
        return received;
    }

    @Test
    void robotCommunicationStateReachesSubscribers() {
        List<ToolCommInfo> received = subscribe(new TypeLiteral<Recipe<ToolCommInfo>>() {});

        host.injector.getInstance(ToolIOService.class)
                .setToolCommInfo(new ToolCommInfo(true, BaudRate.BAUD_1000000, Parity.ODD, StopBits.TWO, 2.5f, 4.0f));

        // Only the last delivered value is checked, so the test holds whether or not earlier
        // values were delivered on subscribe.
        ToolCommInfo info = received.get(received.size() - 1);
        assertEquals(true, info.isEnabled());
        assertEquals(BaudRate.BAUD_1000000, info.getBaudRate());
        assertEquals(Parity.ODD, info.getParity());
        assertEquals(StopBits.TWO, info.getStopBits());
        assertEquals(2.5f, info.getRxIdleChars());
        assertEquals(4.0f, info.getTxIdleChars());
    }

    @Test
    void robotOutputStateCarriesTheInstallationVoltage() {
        List<ToolModeViewModel> received = subscribe(new TypeLiteral<Recipe<ToolModeViewModel>>() {});

        // updateToolMode takes the mode and the voltage together. The value that
        // ToolModeModelSource reports as latest must equal the last one the stream delivered.
        host.injector.getInstance(ToolPresenter.class).updateToolMode(
                new ToolMode(ToolOutputMode.POWER, ToolDigitalOutputMode.SOURCING, ToolDigitalOutputMode.PUSH_PULL),
                Voltage.TWELVE);

        ToolModeViewModel latest = host.injector.getInstance(ToolModeModelSource.class).latest();
        assertEquals(received.get(received.size() - 1), latest);
        assertEquals(ToolOutputMode.POWER, latest.getOutputMode());
        assertEquals(ToolDigitalOutputMode.SOURCING, latest.getPin0Mode());
        assertEquals(ToolDigitalOutputMode.PUSH_PULL, latest.getPin1Mode());
        assertEquals(Voltage.TWELVE, latest.getVoltage());
    }
}
