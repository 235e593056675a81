// Stand-in for the host application's type RobotStatePackageType (a robot controller code).
package com.ur.view.constants.comm;

public enum RobotStatePackageType {
    TOOL_COMM_INFO(1),
    TOOL_OUTPUT_INFO(2);

    private final int id;

    RobotStatePackageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static RobotStatePackageType byId(int id) {
        for (RobotStatePackageType value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown id: " + id);
    }
}
