// Stand-in for the host application's injection container: collects a ServicesBinder's bindings and applies them to Guice.
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentLookup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class GuiceBinder extends AbstractModule implements Binder {

    private final List<Runnable> bindings = new ArrayList<Runnable>();

    @Override
    public <T> void bindClass(final Class<T> type, final Class<? extends T> impl) {
        bindings.add(() -> bind(type).to(impl));
    }

    @Override
    public <T> void bindToExtensionPoint(final Class<T> point, final Class<? extends T> impl) {
        bindings.add(() -> {
            Multibinder.newSetBinder(binder(), point).addBinding().to(impl);
            if (point == InstallationComponent.class) {
                for (Class<?> type : impl.getInterfaces()) {
                    if (type != InstallationComponent.class) {
                        bindComponent(type);
                    }
                }
            }
        });
    }

    @Override
    public <T> void bindProvider(final TypeLiteral<T> type, final Class<? extends Provider<? extends T>> provider) {
        bindings.add(() -> bind(type).toProvider(provider));
    }

    /** Each interface of an installation component resolves to that component of the current installation. */
    private <T> void bindComponent(final Class<T> type) {
        final com.google.inject.Provider<InstallationComponentLookup> lookup = getProvider(InstallationComponentLookup.class);
        bind(type).toProvider(() -> lookup.get().getComponent(type));
    }

    @Override
    protected void configure() {
        for (Runnable binding : bindings) {
            binding.run();
        }
    }
}
