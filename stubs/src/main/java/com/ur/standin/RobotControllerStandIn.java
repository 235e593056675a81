// Stand-in for the robot controller: runs the tool I/O script lines it is sent and reports its tool state back as state packages.
package com.ur.standin;

import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.controllerinterface.ScriptSender;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class RobotControllerStandIn implements ScriptSender {

    private static final Pattern CALL = Pattern.compile("(\\w+)\\((.*)\\)");

    /** Asked lazily: the consumers depend, through the tool I/O service, on this sender. */
    private Provider<Set<RobotStatePackageConsumer>> consumers;

    private boolean communicationEnabled = false;
    private BaudRate baudRate = BaudRate.BAUD_115200;
    private Parity parity = Parity.NONE;
    private StopBits stopBits = StopBits.ONE;
    private float rxIdleChars = 1.5f;
    private float txIdleChars = 3.5f;
    private ToolOutputMode outputMode = ToolOutputMode.STANDARD;
    private final ToolDigitalOutputMode[] digitalOutputModes = {ToolDigitalOutputMode.SINKING, ToolDigitalOutputMode.SINKING};
    private int voltage = 0;
    private final int[] analogInputRanges = {1, 1, 1, 1};

    @Inject
    public void setConsumers(Provider<Set<RobotStatePackageConsumer>> consumers) {
        this.consumers = consumers;
    }

    @Override
    public void sendScript(String script) {
        // Each line is handled on its own and applied only if it is one of the five tool I/O calls
        // that apply accepts, with the state published after each accepted line; anything else,
        // such as a function definition or an assignment, is printed as rejected, whereas a real
        // controller runs the whole script as one program.
        for (String line : script.trim().split("\\s*\n\\s*")) {
            System.out.println("robot: " + line);
            if (apply(line)) {
                publishState();
            } else {
                System.out.println("robot: rejected " + line);
            }
        }
    }

    private boolean apply(String line) {
        Matcher call = CALL.matcher(line);
        if (!call.matches()) {
            return false;
        }
        String[] args = call.group(2).split("\\s*,\\s*");
        try {
            switch (call.group(1) + "/" + args.length) {
                case "set_tool_communication/6":
                    if (!args[0].matches("True|False")) {
                        return false;
                    }
                    communicationEnabled = args[0].equals("True");
                    baudRate = BaudRate.byId(Integer.parseInt(args[1]));
                    parity = Parity.byId(Integer.parseInt(args[2]));
                    stopBits = StopBits.byId(Integer.parseInt(args[3]));
                    rxIdleChars = Float.parseFloat(args[4]);
                    txIdleChars = Float.parseFloat(args[5]);
                    return true;
                case "set_tool_voltage/1":
                    int volts = Integer.parseInt(args[0]);
                    if (volts != 0 && volts != 12 && volts != 24) {
                        return false;
                    }
                    voltage = volts;
                    return true;
                case "set_tool_output_mode/1":
                    outputMode = ToolOutputMode.byId(Integer.parseInt(args[0]));
                    return true;
                case "set_tool_digital_output_mode/2":
                    digitalOutputModes[Integer.parseInt(args[0])] = ToolDigitalOutputMode.byId(Integer.parseInt(args[1]));
                    return true;
                case "set_analog_inputrange/2":
                    int pin = Integer.parseInt(args[0]);
                    int range = Integer.parseInt(args[1]);
                    if ((pin != 2 && pin != 3) || (range != 0 && range != 1)) {
                        return false;
                    }
                    analogInputRanges[pin] = range;
                    return true;
                default:
                    return false;
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    /** Sends the TOOL_COMM_INFO and TOOL_OUTPUT_INFO packages of the current tool state to their consumers. */
    public void publishState() {
        try {
            ByteArrayOutputStream comm = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(comm);
            out.writeBoolean(communicationEnabled);
            out.writeInt(baudRate.getId());
            out.writeInt(parity.getId());
            out.writeInt(stopBits.getId());
            out.writeFloat(rxIdleChars);
            out.writeFloat(txIdleChars);
            send(RobotStatePackageType.TOOL_COMM_INFO, comm.toByteArray());

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            out = new DataOutputStream(output);
            out.writeByte(outputMode.getId());
            out.writeByte(digitalOutputModes[0].getId());
            out.writeByte(digitalOutputModes[1].getId());
            send(RobotStatePackageType.TOOL_OUTPUT_INFO, output.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void send(RobotStatePackageType type, byte[] message) throws IOException {
        if (consumers == null) {
            return;
        }
        for (RobotStatePackageConsumer consumer : consumers.get()) {
            if (consumer.getPackageType() == type) {
                consumer.consume(new DataInputStream(new ByteArrayInputStream(message)), message.length);
            }
        }
    }
}
