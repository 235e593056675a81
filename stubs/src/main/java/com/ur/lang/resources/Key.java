// Stand-in for the host application's type Key.
package com.ur.lang.resources;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The resource bundle key of a text method. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Key {

    String value();
}
