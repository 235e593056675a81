// Stand-in for the host application's type StopBits (a robot controller code).
package com.ur.view.constants.toolcomm;

public enum StopBits {
    ONE(1),
    TWO(2),
    UNKNOWN(-1);

    private final int id;

    StopBits(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static StopBits byId(int id) {
        for (StopBits value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
