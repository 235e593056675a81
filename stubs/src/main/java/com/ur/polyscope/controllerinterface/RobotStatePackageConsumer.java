// Stand-in for the host application's type RobotStatePackageConsumer.
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.view.constants.comm.RobotStatePackageType;

import java.io.DataInput;
import java.io.IOException;

public interface RobotStatePackageConsumer extends PackageConsumer {

    RobotStatePackageType getPackageType();

    /** Reads one package of this type from the stream; returns the number of bytes read. */
    int consume(DataInput stream, int messageLength) throws IOException;

    void initialize(RobotState robotState);
}
