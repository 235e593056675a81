// Stand-in for the host application's type ResourceControlStrategy.
package com.ur.polyscope.installation.resource;

/** Makes the controllable handed to a granted request from the registered resource. */
public interface ResourceControlStrategy<T> {

    T createControllable(Object resource, HasControl hasControl);
}
