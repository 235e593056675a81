// Stand-in for the host application's type LocalizationResource.
package com.ur.swing.i18n;

/** Marks a text resource. */
public interface LocalizationResource {
}
