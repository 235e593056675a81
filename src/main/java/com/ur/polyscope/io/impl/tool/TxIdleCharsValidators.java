/*
 * Declares two getters, each returning a ValidationStrategy, one of them suffixed EN.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.swing.validation.ValidationStrategy;

public interface TxIdleCharsValidators {

    public ValidationStrategy getTxIdleCharsValidator();

    public ValidationStrategy getTxIdleCharsValidatorEN();

}
