// Stand-in for the host application's type InstallationStateListener.
package com.ur.polyscope.installation;

public interface InstallationStateListener {

    void installationLoaded(Installation installation);

    void installationModified();

    /** Empty bodies, for listeners that need only one of the events. */
    abstract class Template implements InstallationStateListener {

        @Override
        public void installationLoaded(Installation installation) {
        }

        @Override
        public void installationModified() {
        }
    }
}
