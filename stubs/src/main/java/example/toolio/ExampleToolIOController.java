// Stand-in for a third-party contribution: takes the tool I/O when granted control and sets it up for a 24 V serial tool.
package example.toolio;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;

public class ExampleToolIOController implements ToolIOInterfaceController {

    @Override
    public void onControlGranted(ToolIOInterfaceControlEvent event) {
        ToolIOInterfaceControllable toolIO = event.getControllableResource();
        System.out.println("example: control granted");
        System.out.println("example: output voltage " + toolIO.getOutputVoltage());
        System.out.println("example: digital outputs " + describe(toolIO.getDigitalOutputModeConfig()));
        System.out.println("example: analog inputs " + describe(toolIO.getAnalogInputModeConfig()));

        toolIO.setOutputVoltage(ToolIOInterface.OutputVoltage.OUTPUT_VOLTAGE_24);
        toolIO.setDigitalOutputModeConfig(toolIO.getDigitalOutputModeConfigFactory().createStandardDigitalOutputModeConfig(
                StandardDigitalOutputModeConfig.OutputMode.SOURCING, StandardDigitalOutputModeConfig.OutputMode.PUSH_PULL));
        toolIO.setAnalogInputModeConfig(toolIO.getAnalogInputModeConfigFactory().createCommunicationInterfaceConfig(
                CommunicationInterfaceConfig.BaudRate.BAUD_115200, CommunicationInterfaceConfig.Parity.NONE,
                CommunicationInterfaceConfig.StopBits.ONE, 1.5, 3.5));
        System.out.println("example: set 24 V, outputs SOURCING/PUSH_PULL, communication interface 115200 baud");
    }

    @Override
    public void onControlToBeRevoked(ToolIOInterfaceControlEvent event) {
        System.out.println("example: control revoked");
    }

    private static String describe(DigitalOutputModeConfig config) {
        if (config instanceof StandardDigitalOutputModeConfig) {
            StandardDigitalOutputModeConfig standard = (StandardDigitalOutputModeConfig) config;
            return "standard, " + standard.getOutputModeForOutput0() + "/" + standard.getOutputModeForOutput1();
        }
        return String.valueOf(config.getConfigType());
    }

    private static String describe(AnalogInputModeConfig config) {
        if (config instanceof AnalogInputDomainConfig) {
            AnalogInputDomainConfig domains = (AnalogInputDomainConfig) config;
            return "domains " + domains.getAnalogDomainForInput0() + "/" + domains.getAnalogDomainForInput1();
        }
        if (config instanceof CommunicationInterfaceConfig) {
            CommunicationInterfaceConfig comm = (CommunicationInterfaceConfig) config;
            return "communication interface " + comm.getBaudRate() + " " + comm.getParity() + " " + comm.getStopBits()
                + ", idle chars rx " + comm.getRxIdleChars() + " tx " + comm.getTxIdleChars();
        }
        return String.valueOf(config.getConfigType());
    }
}
