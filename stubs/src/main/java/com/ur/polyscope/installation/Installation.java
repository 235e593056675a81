// Stand-in for the host application's type Installation.
package com.ur.polyscope.installation;

import java.util.ArrayList;
import java.util.List;

/** A loaded installation: the components that make it up. */
public class Installation {

    private final List<Object> components = new ArrayList<Object>();

    public Installation() {
    }

    public void addComponent(Object component) {
        components.add(component);
    }

    /** The first component that is an instance of type, else null. */
    public <T> T getComponent(Class<T> type) {
        for (Object component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }
}
