/*
 * Callback contract for tool I/O control changes: ToolIOControlServiceImpl builds one Event with
 * an EventType and passes it to every registered listener.
 */
package com.ur.polyscope.io.impl.tool.control;

public interface ToolIOControlServiceListener {
    public enum EventType {
        GRANTED, REVOKED, REQUESTED
    }

    class Event {
        final EventType type;

        public Event(EventType type) {
            this.type = type;
        }

        public EventType getType() {
            return type;
        }
    }

    void onToolIOControlServiceEvent(Event event);
}
