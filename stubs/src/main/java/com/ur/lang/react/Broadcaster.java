// Stand-in for the host application's type Broadcaster.
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.inject.Provider;

public class Broadcaster<T> implements Recipe<T> {

    private final List<Consumer<? super T>> consumers = new CopyOnWriteArrayList<Consumer<? super T>>();
    private volatile T last;

    public Broadcaster() {
    }

    public void next(T value) {
        last = value;
        for (Consumer<? super T> consumer : consumers) {
            consumer.accept(value);
        }
    }

    /** A provider whose get() gives the latest value, or null before the first. */
    public Provider<T> lastProvider() {
        return new Provider<T>() {
            @Override
            public T get() {
                return last;
            }
        };
    }

    @Override
    public Subscription subscribe(final Consumer<? super T> consumer) {
        consumers.add(consumer);
        T current = last;
        if (current != null) {
            consumer.accept(current);
        }
        return new Subscription() {
            @Override
            public void dispose() {
                consumers.remove(consumer);
            }
        };
    }
}
