/*
 * Holds one snapshot of every value that ToolCommSection.updateView displays: the two pin names
 * and analog domains, the communication enable flag, the serial settings and the two idle-char
 * counts. All fields are final and set once by the constructor, which stores its arguments without
 * checks.
 */
package com.ur.polyscope.io.tool;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

/**
 * Immutable content of the analog inputs and communication interface section of the screen.
 */
public class ToolAnalogInputViewModel {

    /**
     * Used where a communication setting is unknown, and for a new installation.
     */
    public static final BaudRate DEFAULT_BAUD_RATE = BaudRate.BAUD_115200;
    public static final Parity DEFAULT_PARITY = Parity.NONE;
    public static final StopBits DEFAULT_STOP_BITS = StopBits.ONE;

    /**
     * Shown as label text exactly as given.
     */
    private final String pin0Name;
    private final String pin1Name;
    private final AnalogDomain pin0Domain;
    private final AnalogDomain pin1Domain;
    private final boolean enabled;
    private final BaudRate baudRate;
    private final Parity parity;
    private final StopBits stopBits;
    /**
     * Kept as floats; ToolCommSection shows them through String.valueOf, so 3 appears as "3.0".
     */
    private final float rxIdleChars;
    private final float txIdleChars;

    /**
     * After the two names, the parameters follow the same order as the values ToolCommSection
     * passes to ToolCommInfoPresenter.updateModel.
     */
    public ToolAnalogInputViewModel(String pin0Name, String pin1Name, AnalogDomain pin0Domain,
            AnalogDomain pin1Domain, boolean enabled, BaudRate baudRate, Parity parity, StopBits stopBits,
            float rxIdleChars, float txIdleChars) {
        this.pin0Name = pin0Name;
        this.pin1Name = pin1Name;
        this.pin0Domain = pin0Domain;
        this.pin1Domain = pin1Domain;
        this.enabled = enabled;
        this.baudRate = baudRate;
        this.parity = parity;
        this.stopBits = stopBits;
        this.rxIdleChars = rxIdleChars;
        this.txIdleChars = txIdleChars;
    }

    public String getPin0Name() {
        return pin0Name;
    }

    public String getPin1Name() {
        return pin1Name;
    }

    public AnalogDomain getPin0Domain() {
        return pin0Domain;
    }

    public AnalogDomain getPin1Domain() {
        return pin1Domain;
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
