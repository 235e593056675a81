// Stand-in for the host application's type Parity (a robot controller code).
package com.ur.view.constants.toolcomm;

public enum Parity {
    NONE(0),
    ODD(1),
    EVEN(2),
    UNKNOWN(-1);

    private final int id;

    Parity(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Parity byId(int id) {
        for (Parity value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
