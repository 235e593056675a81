/*
 * Carries the communication enable flag, the baud rate, parity and stop bits, and the rx and tx
 * idle-char counts in final fields set once by the constructor. Nothing is checked, so nulls and
 * any float value are stored as given.
 */
package com.ur.polyscope.io.tool;

import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

/**
 * Immutable settings of the tool communication interface, which uses the pins of the two tool
 * analog inputs while enabled.
 */
public class ToolCommInfo {

    private final boolean enabled;
    private final BaudRate baudRate;
    private final Parity parity;
    private final StopBits stopBits;
    private final float rxIdleChars;
    private final float txIdleChars;

    /**
     * Parameters follow the same order as the communication part of the ToolAnalogInputViewModel
     * constructor.
     */
    public ToolCommInfo(boolean enabled, BaudRate baudRate, Parity parity, StopBits stopBits, float rxIdleChars,
            float txIdleChars) {
        this.enabled = enabled;
        this.baudRate = baudRate;
        this.parity = parity;
        this.stopBits = stopBits;
        this.rxIdleChars = rxIdleChars;
        this.txIdleChars = txIdleChars;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public BaudRate getBaudRate() {
        return baudRate;
    }

    public Parity getParity() {
        return parity;
    }

    public StopBits getStopBits() {
        return stopBits;
    }

    public float getRxIdleChars() {
        return rxIdleChars;
    }

    public float getTxIdleChars() {
        return txIdleChars;
    }
}
