/*
 * Applies a contribution's analog input mode config to the installation through ToolIOService.
 * apply picks one of two paths by config type and casts the config to the matching subtype. The
 * domain path sets both pin domains and then turns communication off. The communication path turns
 * communication on with the given settings. Each service setter also sends its value to the
 * controller and reports the installation as modified, so a domain config causes two such rounds.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;

import javax.inject.Inject;

/**
 * Applies an analog input mode config from a contribution, the reverse of
 * ToolIOInterfaceImpl.getAnalogInputModeConfig.
 */
public class AnalogInputModeConfigApplierImpl implements AnalogInputModeConfigApplier {

    private final ToolIOService toolIOService;

    @Inject
    public AnalogInputModeConfigApplierImpl(ToolIOService toolIOService) {
        this.toolIOService = toolIOService;
    }

    @Override
    public void apply(AnalogInputModeConfig analogInputModeConfig) {
        // A type with no case throws IllegalArgumentException. A config whose object is not of the
        // subtype its type names throws ClassCastException at the cast.
        switch (analogInputModeConfig.getConfigType()) {
        case ANALOG_INPUT_DOMAIN:
            applyDomains((AnalogInputDomainConfig) analogInputModeConfig);
            break;
        case TOOL_COMMUNICATION_INTERFACE:
            applyCommunicationInterface((CommunicationInterfaceConfig) analogInputModeConfig);
            break;
        default:
            throw new IllegalArgumentException("Unknown AnalogInputModeConfig type: "
                    + analogInputModeConfig.getConfigType());
        }
    }

    /**
     * The pins become analog inputs again, so communication is turned off. Its other settings are
     * kept for when it is turned on again.
     */
    private void applyDomains(AnalogInputDomainConfig config) {
        // The config's input 0 and input 1 become the pin2 and pin3 arguments.
        toolIOService.setAnalogInputDomains(ToolIOConverter.convertAnalogDomain(config.getAnalogDomainForInput0()),
                ToolIOConverter.convertAnalogDomain(config.getAnalogDomainForInput1()));
        // The domain setter does not touch the communication info, so this read returns the
        // settings in force before this call.
        ToolCommInfo current = toolIOService.getToolCommInfo();
        toolIOService.setToolCommInfo(new ToolCommInfo(false, current.getBaudRate(), current.getParity(),
                current.getStopBits(), current.getRxIdleChars(), current.getTxIdleChars()));
    }

    private void applyCommunicationInterface(CommunicationInterfaceConfig config) {
        // Communication is turned on whatever its state before, and the idle character counts are
        // cast to float.
        toolIOService.setToolCommInfo(new ToolCommInfo(true, ToolIOConverter.convertBaudRate(config.getBaudRate()),
                ToolIOConverter.convertParity(config.getParity()), ToolIOConverter.convertStopBits(config.getStopBits()),
                (float) config.getRxIdleChars(), (float) config.getTxIdleChars()));
    }
}
