// Stand-in for the host application's type ServicesBinder.
package com.ur.injection;

/**
 * Published by a bundle as an OSGi service: the host's injection container calls bind, then load.
 */
public interface ServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
