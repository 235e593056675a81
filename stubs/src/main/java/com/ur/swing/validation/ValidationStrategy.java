// Stand-in for the host application's type ValidationStrategy.
package com.ur.swing.validation;

public interface ValidationStrategy {

    boolean isValid(String text);

    String getErrorMessage(String text);
}
