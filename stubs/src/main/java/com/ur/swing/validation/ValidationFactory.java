// Stand-in for the host application's type ValidationFactory.
package com.ur.swing.validation;

public final class ValidationFactory {

    private ValidationFactory() {
    }

    /** Accepts a number from minimum to maximum; the error message quotes the rejected text. */
    public static ValidationStrategy getRangeValidator(final float minimum, final float maximum, final String message) {
        return new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                try {
                    float value = Float.parseFloat(text.trim());
                    return minimum <= value && value <= maximum;
                } catch (NumberFormatException e) {
                    return false;
                }
            }

            @Override
            public String getErrorMessage(String text) {
                return "\"" + text + "\": " + message;
            }
        };
    }
}
