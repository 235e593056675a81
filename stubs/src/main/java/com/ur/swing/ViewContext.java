// Stand-in for the host application's type ViewContext.
package com.ur.swing;

import com.google.inject.Injector;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewContext {

    private final Injector injector;

    @Inject
    public ViewContext(Injector injector) {
        this.injector = injector;
    }

    /** The text resource bound to type. */
    public <T> T getTextResource(Class<T> type) {
        return injector.getInstance(type);
    }
}
