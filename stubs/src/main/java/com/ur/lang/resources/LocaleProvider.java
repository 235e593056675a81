// Stand-in for the host application's type LocaleProvider.
package com.ur.lang.resources;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocaleProvider {

    @Inject
    public LocaleProvider() {
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }
}
