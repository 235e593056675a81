// Stand-in for the host application's type ToolDigitalOutputMode (a robot controller code).
package com.ur.view.constants.dev;

public enum ToolDigitalOutputMode {
    SINKING(1),
    SOURCING(2),
    PUSH_PULL(3);

    private final int id;

    ToolDigitalOutputMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static ToolDigitalOutputMode byId(int id) {
        for (ToolDigitalOutputMode value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown id: " + id);
    }
}
