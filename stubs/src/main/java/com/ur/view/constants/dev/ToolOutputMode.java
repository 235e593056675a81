// Stand-in for the host application's type ToolOutputMode (a robot controller code).
package com.ur.view.constants.dev;

public enum ToolOutputMode {
    STANDARD(0),
    POWER(1);

    private final int id;

    ToolOutputMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static ToolOutputMode byId(int id) {
        for (ToolOutputMode value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown id: " + id);
    }
}
