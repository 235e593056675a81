// Stand-in for the host application's type RobotState (the robot model handed to consumers at start).
package com.ur.monitor;

public class RobotState {
}
