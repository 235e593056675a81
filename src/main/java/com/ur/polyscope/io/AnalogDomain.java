package com.ur.polyscope.io;

/**
 * What a tool analog input measures. The ids are the values kept in
 * ToolIOSettings.getAnalogInputRange and sent to the controller.
 */
public enum AnalogDomain {
    CURRENT(0),
    VOLTAGE(1);

    private final int id;

    AnalogDomain(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * An id that matches no constant throws IllegalArgumentException.
     */
    public static AnalogDomain byId(int id) {
        for (AnalogDomain domain : values()) {
            if (domain.id == id) {
                return domain;
            }
        }
        throw new IllegalArgumentException("Unknown analog domain id: " + id);
    }
}
