/*
 * Builds tool I/O configuration objects for URCap callers: analog input domain settings and
 * communication-interface (serial) settings. The constructor takes the English rx and tx
 * idle-character validators and registers the COMMUNICATION_INTERFACE_MODE capability with the
 * capability manager. createCommunicationInterfaceConfig then asserts that capability, validates
 * both idle-character values and builds the config. Analog domain configs are built with no
 * capability or value check.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.polyscope.io.impl.tool.RxIdleCharsValidators;
import com.ur.polyscope.io.impl.tool.TxIdleCharsValidators;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig.AnalogDomain;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig.BaudRate;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig.Parity;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig.StopBits;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.system.capability.tooliointerface.ToolIOCapability;

import javax.inject.Inject;
import javax.inject.Singleton;

// Null checks for @NotNull arguments and uncaught exception handling are woven in by aspects.
@Singleton
public class AnalogInputModeConfigFactoryImpl implements AnalogInputModeConfigFactory {

    /**
     * Fetched once in the constructor and reused by assertValid on every communication-interface
     * request.
     */
    private final ValidationStrategy rxIdleCharsValidator;
    private final ValidationStrategy txIdleCharsValidator;
    private final CapabilityManagerEx capabilityManager;

    @Inject
    public AnalogInputModeConfigFactoryImpl(RxIdleCharsValidators rxIdleCharsValidators,
            TxIdleCharsValidators txIdleCharsValidators, CapabilityManagerEx capabilityManager) {
        this.rxIdleCharsValidator = rxIdleCharsValidators.getRxIdleCharsValidatorEN();
        this.txIdleCharsValidator = txIdleCharsValidators.getTxIdleCharsValidatorEN();
        this.capabilityManager = capabilityManager;

        // Registered at construction so that createCommunicationInterfaceConfig asserts a
        // capability this manager has already been given.
        capabilityManager.addCapability(ToolIOCapability.COMMUNICATION_INTERFACE_MODE);
    }
    
    @Override
    public AnalogInputDomainConfig createAnalogInputDomainConfig(@NotNull AnalogDomain input0, @NotNull AnalogDomain input1) {
        return new AnalogInputDomainConfigImpl(input0, input1);
    }

    @Override
    public CommunicationInterfaceConfig createCommunicationInterfaceConfig(@NotNull BaudRate baudRate,
            @NotNull Parity parity, @NotNull StopBits stopBits, double rxIdleChars, double txIdleChars) {
        // Runs before any validation, so an invalid idle-character value is only reported once
        // this check has passed.
        capabilityManager.assertCapability(ToolIOCapability.COMMUNICATION_INTERFACE_MODE);

        // Rx is checked before tx, so when both are invalid the exception carries the rx message.
        assertValid(rxIdleChars, rxIdleCharsValidator);
        assertValid(txIdleChars, txIdleCharsValidator);

        return new CommunicationInterfaceConfigImpl(baudRate, parity, stopBits, rxIdleChars, txIdleChars);
    }
    
    private static void assertValid(double value, ValidationStrategy validator) {

        // The validators work on strings, so the double is converted first: for example, 1.5
        // becomes "1.5" and 2 becomes "2.0".
        String valueAsString = String.valueOf(value);
        if (!validator.isValid(valueAsString)) {
            // The validator's message for the same string becomes the exception text.
            throw new IllegalArgumentException(validator.getErrorMessage(valueAsString));
        }
    }
}
