/*
 * Builds two range validators for the tx idle character count once, in the constructor, and
 * returns the same instances on every call. Both accept the range 0 to 40; they differ only in
 * their message text.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.io.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton, so both validators are built once and shared, as with the rx validators.
 */
@Singleton
public class TxIdleCharsValidatorsImpl implements TxIdleCharsValidators {
	/**
	 * Idle character range accepted by both validators.
	 */
	private static final float TX_MIN = 0f;
	private static final float TX_MAX = 40f;
	private final ValidationStrategy txIdleCharsValidator;
	private final ValidationStrategy txIdleCharsValidatorEN;

	private static final String ERROR_MESSAGE = "Value must be between %.1f %s and %.1f %s";

	@Inject
	public TxIdleCharsValidatorsImpl(ViewContext viewContext) {
		final TextResource text = viewContext.getTextResource(TextResource.class);
		// The localized text comes from TextResource. The English text below is formatted with
		// String.format in the default locale, which gives "Value must be between 0.0 chars and
		// 40.0 chars" where the decimal separator is a dot.
		final String message = text.valueOutOfRange(TX_MIN, "chars", TX_MAX);
		txIdleCharsValidator = ValidationFactory.getRangeValidator(TX_MIN, TX_MAX, message);

		String messageInEnglish = String.format(ERROR_MESSAGE, TX_MIN, "chars", TX_MAX, "chars");
		txIdleCharsValidatorEN = ValidationFactory.getRangeValidator(TX_MIN, TX_MAX, messageInEnglish);
	}

	@Override
	public ValidationStrategy getTxIdleCharsValidator() {
		return txIdleCharsValidator;
	}

	@Override
	public ValidationStrategy getTxIdleCharsValidatorEN() {
		return txIdleCharsValidatorEN;
	}
}
