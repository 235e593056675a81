// Stand-in for the host application's type Binder.
package com.ur.injection;

import com.google.inject.TypeLiteral;

public interface Binder {

    <T> void bindClass(Class<T> type, Class<? extends T> impl);

    /** Adds impl to the implementations of point; they are injected together as a Set. */
    <T> void bindToExtensionPoint(Class<T> point, Class<? extends T> impl);

    <T> void bindProvider(TypeLiteral<T> type, Class<? extends javax.inject.Provider<? extends T>> provider);
}
