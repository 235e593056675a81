// Stand-in for the host application's type Recipe.
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.function.Consumer;

/**
 * A stream of values: a subscriber gets the latest value at once (if there is one), then each new
 * one, until its subscription is disposed.
 */
public interface Recipe<T> {

    Subscription subscribe(Consumer<? super T> consumer);
}
