// Stand-in for the host application's type CapabilityManagerEx.
package com.ur.polyscope.urcaps.system.capability;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The capabilities that the system supports. */
@Singleton
public class CapabilityManagerEx {

    private final Set<Enum<?>> capabilities = new HashSet<Enum<?>>();

    @Inject
    public CapabilityManagerEx() {
    }

    public synchronized void addCapability(Enum<?> capability) {
        capabilities.add(capability);
    }

    public synchronized void assertCapability(Enum<?> capability) {
        if (!capabilities.contains(capability)) {
            throw new UnsupportedOperationException("Capability not supported: " + capability);
        }
    }
}
