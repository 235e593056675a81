/*
 * Decodes the tool output package of the robot state stream into a ToolModeViewModel. Three bytes
 * give the tool output mode and the modes of digital outputs 0 and 1. The output voltage is not in
 * the package. It comes from ToolIOService when the package arrives, and the combined model is
 * emitted through the singleton ToolModeModelSource.
 */
package com.ur.polyscope.io.impl.tool.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.PackageConsumer;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.impl.tool.ToolModeViewModel;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class ToolModePackageConsumer implements RobotStatePackageConsumer {

    private ToolModeModelSource modelSource;
    private final ToolIOService toolIOService;

    @Inject
    public ToolModePackageConsumer(ToolModeModelSource modelSource, ToolIOService toolIOService) {
        this.modelSource = modelSource;
        this.toolIOService = toolIOService;
    }

    @Override
    public RobotStatePackageType getPackageType() {
        return RobotStatePackageType.TOOL_OUTPUT_INFO;
    }

    @Override
    public int consume(DataInput dataInput, int messageLength) throws IOException {
        // Byte order on the wire: output mode, then digital output 0 mode, then digital output 1
        // mode.
        ToolOutputMode toolOutputMode = ToolOutputMode.byId(dataInput.readByte());
        ToolDigitalOutputMode digitalMode0 = ToolDigitalOutputMode.byId(dataInput.readByte());
        ToolDigitalOutputMode digitalMode1 = ToolDigitalOutputMode.byId(dataInput.readByte());
        // Voltage is taken from the service at consume time, so the emitted model pairs the new
        // modes with whatever voltage the service holds now.
        Voltage toolOutputVoltage = toolIOService.getToolVoltage();
        modelSource.emit(new ToolModeViewModel(toolOutputMode, digitalMode0, digitalMode1, toolOutputVoltage));
        // Three single-byte reads were made, so three bytes are reported consumed; messageLength
        // is not consulted.
        return PackageConsumer.NumberOf.bytes(3);
    }

    @Override
    public void initialize(RobotState robotState) {}
}
