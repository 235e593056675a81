// Stand-in for the host application's type InstallationListener.
package com.ur.polyscope.installation;

public interface InstallationListener {

    void onInstallationEvent(Event event);

    class Event {

        public enum Type {
            CHANGED
        }

        private final Type type;

        public Event(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }
    }
}
