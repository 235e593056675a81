/*
 * Implements the URCap tool I/O interface by reading output voltage, digital output mode and
 * analog input or communication settings from the injected tool I/O service. Each public getter
 * builds a join point from a static descriptor, wraps its body method in a matching closure and
 * hands it to the around advice of UncaughtExceptionAspect, which reaches the body through the
 * closure's run. The descriptors are built once in the static initializer, before any instance can
 * call a getter. The digital output lookup depends on the capability that the constructor
 * registers.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import static com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy.CLOSURE_FLAGS;

import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.system.capability.tooliointerface.ToolIOCapability;
import com.ur.view.constants.dev.ToolOutputMode;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A single shared instance means the capability is registered by one constructor call per
 * injector.
 */
@Singleton
public class ToolIOInterfaceImpl implements ToolIOInterface {

    private final ToolIOService toolIOService;
    /**
     * Read by the digital output body to assert the capability registered below.
     */
    protected final CapabilityManagerEx capabilityManager;

    // Join point descriptors for the methods advised by UncaughtExceptionAspect
    private static JoinPoint.StaticPart outputVoltageStaticPart;
    private static JoinPoint.StaticPart digitalOutputModeConfigStaticPart;
    private static JoinPoint.StaticPart analogInputModeConfigStaticPart;

    static {
        // Must run before any getter, because each getter passes one of these descriptors to
        // Factory.makeJP.
        initStaticParts();
    }

    @Inject
    public ToolIOInterfaceImpl(ToolIOService toolIOService, CapabilityManagerEx capabilityManagerEx) {
        this.toolIOService = toolIOService;
        this.capabilityManager = capabilityManagerEx;

        // Publish as a capability which output modes are supported
        capabilityManagerEx.addCapability(ToolIOCapability.DIGITAL_OUTPUT_MODE);
    }

    @Override
    public OutputVoltage getOutputVoltage() {
        // The join point records this object as both executing object and target; the closure
        // carries it in state slot 1.
        JoinPoint joinPoint = Factory.makeJP(outputVoltageStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // Whatever the advice returns is cast, so it must be an OutputVoltage or null, otherwise a
        // ClassCastException is thrown.
        return (OutputVoltage) aspect.aroundMethod(
                new OutputVoltageClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    @Override
    public DigitalOutputModeConfig getDigitalOutputModeConfig() {
        // Same pattern as getOutputVoltage, using the digital output descriptor and closure.
        JoinPoint joinPoint = Factory.makeJP(digitalOutputModeConfigStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        return (DigitalOutputModeConfig) aspect.aroundMethod(
                new DigitalOutputModeConfigClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    @Override
    public AnalogInputModeConfig getAnalogInputModeConfig() {
        // Same pattern as getOutputVoltage, using the analog input descriptor and closure.
        JoinPoint joinPoint = Factory.makeJP(analogInputModeConfigStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        return (AnalogInputModeConfig) aspect.aroundMethod(
                new AnalogInputModeConfigClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Body of getOutputVoltage, called from OutputVoltageClosure.run; converts the service's
     * voltage into the URCap API type.
     */
    static final OutputVoltage getOutputVoltageBody(ToolIOInterfaceImpl self, JoinPoint joinPoint) {
        Voltage voltage = self.toolIOService.getToolVoltage();
        return ToolIOConverter.convertVoltage(voltage);
    }

    static final DigitalOutputModeConfig getDigitalOutputModeConfigBody(ToolIOInterfaceImpl self, JoinPoint joinPoint) {
        // Runs before the service is queried, so a failed capability check stops the lookup early.
        self.capabilityManager.assertCapability(ToolIOCapability.DIGITAL_OUTPUT_MODE);

        ToolMode toolMode = self.toolIOService.getToolMode();
        final ToolOutputMode toolOutputMode = toolMode.getOutputMode();

        // POWER mode returns a config with no pin settings; any other output mode converts the pin
        // 0 and pin 1 modes separately.
        if(toolOutputMode == ToolOutputMode.POWER) {
            return new DualPinPowerOutputModeConfigImpl();
        } else {
            return new StandardDigitalOutputModeImpl(
                    ToolIOConverter.convertToolDigitalOutputMode(toolMode.getPin0Mode()),
                    ToolIOConverter.convertToolDigitalOutputMode(toolMode.getPin1Mode()));
        }
    }

    static final AnalogInputModeConfig getAnalogInputModeConfigBody(ToolIOInterfaceImpl self, JoinPoint joinPoint) {
        // When tool communication is enabled, the communication info replaces the analog readings;
        // the info is fetched again to build the config.
        if(self.toolIOService.getToolCommInfo().isEnabled()) {
            return new CommunicationInterfaceConfigImpl(self.toolIOService.getToolCommInfo());
        } else {
            // Otherwise pins TWO and THREE are read as analog inputs, in that order.
            return new AnalogInputDomainConfigImpl(
                    self.toolIOService.getAnalogInput(Pin.TWO), self.toolIOService.getAnalogInput(Pin.THREE));
        }
    }

    private static void initStaticParts() {
        // Every descriptor made by this factory is tied to this class and its source file name.
        Factory factory = new Factory("ToolIOInterfaceImpl.java", ToolIOInterfaceImpl.class);
        // Each descriptor marks a method-execution join point and names the method, its declaring
        // class and its return type.
        outputVoltageStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOutputVoltage",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface$OutputVoltage"), 31);
        digitalOutputModeConfigStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDigitalOutputModeConfig",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig"), 37);
        analogInputModeConfigStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAnalogInputModeConfig",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig"), 50);
    }
}
