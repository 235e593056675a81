// Stand-in for the host application's type ModelSource.
package com.ur.monitor;

import com.ur.lang.react.Broadcaster;
import com.ur.lang.react.Recipe;

import javax.inject.Provider;

/** A source of robot model values; subclasses publish through the broadcaster. */
public abstract class ModelSource<T> implements Provider<Recipe<T>> {

    protected final Broadcaster<T> broadcaster = new Broadcaster<T>();

    @Override
    public Recipe<T> get() {
        return broadcaster;
    }
}
