// Stand-in for the host application's injection container: hands out instances from the Guice injector.
package com.ur.injection;

import com.google.inject.Injector;

public class GuiceBuilder implements Builder {

    private final Injector injector;

    public GuiceBuilder(Injector injector) {
        this.injector = injector;
    }

    @Override
    public <T> T get(Class<T> type) {
        return injector.getInstance(type);
    }
}
