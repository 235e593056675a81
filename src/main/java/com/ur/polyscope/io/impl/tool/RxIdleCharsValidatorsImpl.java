/*
 * Builds two range validators for receive idle characters once, in the constructor. Each getter
 * returns the same instance on every call. The two validators differ only in their error message.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.io.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RxIdleCharsValidatorsImpl implements RxIdleCharsValidators {
	/**
	 * Both validators check against the range RX_MIN to RX_MAX, that is 1 to 40 characters.
	 */
	private static final float RX_MIN = 1f;
	private static final float RX_MAX = 40f;
	private final ValidationStrategy rxIdleCharsValidator;
	private final ValidationStrategy rxIdleCharsValidatorEN;

	private static final String ERROR_MESSAGE = "Value must be between %.1f %s and %.1f %s";

	@Inject
	public RxIdleCharsValidatorsImpl(ViewContext viewContext) {
		final TextResource text = viewContext.getTextResource(TextResource.class);
		final String message = text.valueOutOfRange(RX_MIN, "chars", RX_MAX);
		rxIdleCharsValidator =	ValidationFactory.getRangeValidator(
					RX_MIN, RX_MAX, message);

		// The %.1f pattern turns these values into "Value must be between 1.0 chars and 40.0
		// chars". String.format uses the default locale, so the decimal separator follows it.
		String messageInEnglish = String.format(ERROR_MESSAGE, RX_MIN, "chars", RX_MAX, "chars");
		rxIdleCharsValidatorEN =
				ValidationFactory.getRangeValidator(RX_MIN, RX_MAX, messageInEnglish);
	}

	@Override
	public ValidationStrategy getRxIdleCharsValidator() {
		return rxIdleCharsValidator;
	}

	@Override
	public ValidationStrategy getRxIdleCharsValidatorEN() {
		return rxIdleCharsValidatorEN;
	}
}
