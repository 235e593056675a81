/*
 * Decodes the tool communication package of the robot state stream and publishes the result. The
 * package is read as a serial-link configuration: an enabled flag, three enum ids (baud rate,
 * parity, stop bits) and two float idle-character counts. These are bundled into a ToolCommInfo
 * and handed to the shared singleton ToolCommInfoModelSource, so subscribers see each received
 * package. The caller dispatches by getPackageType.
 */
package com.ur.polyscope.io.impl.tool.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.PackageConsumer;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class ToolCommPackageConsumer implements RobotStatePackageConsumer {

    private ToolCommInfoModelSource toolCommInfoModelSource;

    @Inject
    public ToolCommPackageConsumer(ToolCommInfoModelSource toolCommInfoModelSource) {
        this.toolCommInfoModelSource = toolCommInfoModelSource;
    }

    @Override
    public RobotStatePackageType getPackageType() {
        return RobotStatePackageType.TOOL_COMM_INFO;
    }

    @Override
    public int consume(DataInput stream, int messageLength) throws IOException {
        // Fields are read in wire order, and that order must not change: enabled flag, baud,
        // parity, stop bits, rx idle, tx idle.
        boolean communicationEnabled = stream.readBoolean();
        BaudRate baudRate = BaudRate.byId(stream.readInt());
        Parity parity = Parity.byId(stream.readInt());
        StopBits stopBits = StopBits.byId(stream.readInt());
        float rxIdleChars = stream.readFloat();
        float txIdleChars = stream.readFloat();
        ToolCommInfo toolCommInfo = new ToolCommInfo(communicationEnabled, baudRate, parity, stopBits, rxIdleChars, txIdleChars);
        toolCommInfoModelSource.emit(toolCommInfo);
        // Reports the fixed payload size whatever messageLength says, so consumption always covers
        // exactly these six fields.
        return SIZE_IN_BYTES;
    }

    /**
     * Mirrors the reads in consume; per DataInput they take 1 + 3×4 + 2×4 = 21 bytes.
     */
    private static final int SIZE_IN_BYTES = PackageConsumer.NumberOf.booleans(1) +
                                                PackageConsumer.NumberOf.integers(3) +
                                                PackageConsumer.NumberOf.floats(2);

    @Override
    public void initialize(RobotState robotState) {}
}
