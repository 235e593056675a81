// Stand-in for the host application's type InstallationComponentLookup.
package com.ur.polyscope.installation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InstallationComponentLookup {

    private volatile Installation installation;

    @Inject
    public InstallationComponentLookup() {
    }

    /** The component of the current installation, null if there is none. */
    public <T> T getComponent(Class<T> type) {
        Installation current = installation;
        return current == null ? null : current.getComponent(type);
    }

    public void setInstallation(Installation installation) {
        this.installation = installation;
    }
}
