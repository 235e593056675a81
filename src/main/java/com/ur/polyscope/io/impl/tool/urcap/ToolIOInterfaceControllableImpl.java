/*
 * Lets a caller set the tool output voltage, the digital output mode and the analog input mode,
 * and hands out the config factories for those modes. Every public method builds an AspectJ join
 * point from a static part prepared once at class load, then passes a closure to an aspect; when
 * the aspect proceeds, the closure calls back into a static body method that takes the instance as
 * its first argument. Setters pass through two layers in a fixed order: the not-null argument
 * aspect first, then a middle method that wraps the body in the uncaught exception aspect. Writes
 * end in the tool I/O service, either directly or through the analog input applier.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import static com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy.CLOSURE_FLAGS;

import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.StandardDigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.DigitalOutputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.urcap.api.domain.system.capability.tooliointerface.ToolIOCapability;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ToolIOInterfaceControllableImpl extends ToolIOInterfaceImpl
		implements ToolIOInterfaceControllable, ToolIOControllable {

	/**
	 * Receives the converted voltage and the tool output mode from the setter bodies; the same
	 * service is also handed to the superclass.
	 */
	private final ToolIOService toolIOService;
	/**
	 * Injected once and returned unchanged by each getAnalogInputModeConfigFactory call, so every
	 * caller gets this same instance.
	 */
	private final AnalogInputModeConfigFactory analogInputModeConfigFactory;
	/**
	 * Does all analog input work on behalf of setAnalogInputModeConfigBody; this class converts
	 * nothing itself for analog input.
	 */
	private AnalogInputModeConfigApplier analogInputModeConfigApplier;
	/**
	 * One static part per public method, shared by all instances; each call pairs its static part
	 * with this instance and its arguments in Factory.makeJP, so these must be set before any
	 * public method runs.
	 */
	private static JoinPoint.StaticPart hasControlStaticPart;
	private static JoinPoint.StaticPart setOutputVoltageStaticPart;
	private static JoinPoint.StaticPart getDigitalOutputModeConfigFactoryStaticPart;
	private static JoinPoint.StaticPart setDigitalOutputModeConfigStaticPart;
	private static JoinPoint.StaticPart getAnalogInputModeConfigFactoryStaticPart;
	private static JoinPoint.StaticPart setAnalogInputModeConfigStaticPart;

	static {
		// Runs once when the class loads, before any constructor, which keeps the static parts
		// non-null inside the public methods.
		initStaticParts();
	}

	/**
	 * The service and capability manager also go to the superclass, which supplies the
	 * capabilityManager field that the digital output bodies use.
	 */
	@Inject
	ToolIOInterfaceControllableImpl(ToolIOService toolIOService,
			AnalogInputModeConfigFactory analogInputModeConfigFactory,
			AnalogInputModeConfigApplier analogInputModeConfigApplier,
			CapabilityManagerEx capabilityManager) {
		super(toolIOService, capabilityManager);
		this.toolIOService = toolIOService;
		this.analogInputModeConfigFactory = analogInputModeConfigFactory;
		this.analogInputModeConfigApplier = analogInputModeConfigApplier;
	}

	// The public methods run their bodies through the not-null argument check
	// and the uncaught exception handling aspects.
	public boolean hasControl() {
		// The closure carries this instance and the join point; HasControlClosure boxes the body's
		// boolean, and the aspect's Object result is unboxed here.
		JoinPoint joinPoint = Factory.makeJP(hasControlStaticPart, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { this, joinPoint };
		return Conversions.booleanValue(aspect.aroundMethod(new HasControlClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS)));
	}

	@Override
	public void setOutputVoltage(@NotNull final ToolIOInterface.OutputVoltage outputVoltage) {
		// The join point records the voltage as its argument, so the not-null aspect can inspect
		// it before anything else runs.
		JoinPoint joinPoint = Factory.makeJP(setOutputVoltageStaticPart, this, this, outputVoltage);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, outputVoltage, joinPoint };
		// This closure runs the middle layer, not the body, so the exception aspect only wraps the
		// body once the not-null aspect proceeds.
		AroundClosure closure = new SetOutputVoltageAdviceClosure(state);
		// A stack-linked closure has to be unlinked after use; pairing it with the finally below
		// means this happens even when an aspect or the body throws.
		ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
		try {
			aspect.aroundAnnotatedMethod(proceedingJoinPoint);
		} finally {
			closure.unlink();
		}
	}

	@Override
	public DigitalOutputModeConfigFactory getDigitalOutputModeConfigFactory() {
		// Getters take no argument, so they skip the not-null aspect and go straight to the
		// exception aspect.
		JoinPoint joinPoint = Factory.makeJP(getDigitalOutputModeConfigFactoryStaticPart, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { this, joinPoint };
		// The cast relies on the closure passing the body's factory through the aspect unchanged.
		return (DigitalOutputModeConfigFactory) aspect.aroundMethod(
				new GetDigitalOutputModeConfigFactoryClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
	}

	@Override
	public void setDigitalOutputModeConfig(@NotNull DigitalOutputModeConfig digitalOutputModeConfig) {
		// Follows the same two-layer path as setOutputVoltage and ends in
		// setDigitalOutputModeConfigBody.
		JoinPoint joinPoint = Factory.makeJP(setDigitalOutputModeConfigStaticPart, this, this, digitalOutputModeConfig);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, digitalOutputModeConfig, joinPoint };
		AroundClosure closure = new SetDigitalOutputModeConfigAdviceClosure(state);
		ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
		try {
			aspect.aroundAnnotatedMethod(proceedingJoinPoint);
		} finally {
			closure.unlink();
		}
	}

	@Override
	public AnalogInputModeConfigFactory getAnalogInputModeConfigFactory() {
		// Unlike the digital output getter, this path asserts no capability before returning the
		// factory.
		JoinPoint joinPoint = Factory.makeJP(getAnalogInputModeConfigFactoryStaticPart, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { this, joinPoint };
		return (AnalogInputModeConfigFactory) aspect.aroundMethod(
				new GetAnalogInputModeConfigFactoryClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
	}

	@Override
	public void setAnalogInputModeConfig(@NotNull AnalogInputModeConfig toolInputModeConfig) {
		// Follows the same two-layer path as setOutputVoltage and ends in
		// setAnalogInputModeConfigBody, which hands the config to the applier.
		JoinPoint joinPoint = Factory.makeJP(setAnalogInputModeConfigStaticPart, this, this, toolInputModeConfig);
		NotNullArgumentAspect aspect = NotNullArgumentAspect.aspectOf();
		Object[] state = new Object[] { this, toolInputModeConfig, joinPoint };
		AroundClosure closure = new SetAnalogInputModeConfigAdviceClosure(state);
		ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
		try {
			aspect.aroundAnnotatedMethod(proceedingJoinPoint);
		} finally {
			closure.unlink();
		}
	}

	/**
	 * Reports control as true for every instance, whatever the join point.
	 */
	static final boolean hasControlBody(ToolIOInterfaceControllableImpl impl, JoinPoint joinPoint) {
		return true;
	}

	static final void setOutputVoltageBody(ToolIOInterfaceControllableImpl impl,
			ToolIOInterface.OutputVoltage outputVoltage, JoinPoint joinPoint) {
		// The API voltage value is converted into the service's own form before the service is
		// told to switch the tool voltage.
		impl.toolIOService.setToolVoltage(ToolIOConverter.convertOutputVoltage(outputVoltage));
	}

	/**
	 * Middle layer for setOutputVoltage: SetOutputVoltageAdviceClosure calls it once the not-null
	 * aspect proceeds, and it wraps the body closure in the uncaught exception aspect.
	 */
	static final void setOutputVoltageAdvice(ToolIOInterfaceControllableImpl impl,
			ToolIOInterface.OutputVoltage outputVoltage, JoinPoint joinPoint) {
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { impl, outputVoltage, joinPoint };
		AroundClosure closure = new SetOutputVoltageBodyClosure(state);
		ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
		try {
			aspect.aroundMethod(proceedingJoinPoint);
		} finally {
			closure.unlink();
		}
	}

	static final DigitalOutputModeConfigFactory getDigitalOutputModeConfigFactoryBody(ToolIOInterfaceControllableImpl impl,
			JoinPoint joinPoint) {
		// The capability assertion runs before the factory is built, and a successful call creates
		// a new factory each time.
		impl.capabilityManager.assertCapability(ToolIOCapability.DIGITAL_OUTPUT_MODE);
		return new DigitalOutputModeConfigFactoryImpl();
	}

	static final void setDigitalOutputModeConfigBody(ToolIOInterfaceControllableImpl impl,
			DigitalOutputModeConfig digitalOutputModeConfig, JoinPoint joinPoint) {
		// The capability check comes first, so nothing is read from the config or sent to the
		// service when the assertion fails.
		impl.capabilityManager.assertCapability(ToolIOCapability.DIGITAL_OUTPUT_MODE);
		DigitalOutputModeConfig.ConfigType configType = digitalOutputModeConfig.getConfigType();
		ToolOutputMode toolOutputMode = ToolIOConverter.convertDigitalOutputModeConfigType(configType);
		// Both lines default to sinking and only a standard config overrides them. For example, a
		// config of any other type leaves both lines SINKING and affects only the overall mode,
		// through its converted config type.
		ToolDigitalOutputMode firstOutputLine = ToolDigitalOutputMode.SINKING;
		ToolDigitalOutputMode secondOutputLine = ToolDigitalOutputMode.SINKING;
		// The cast below happens only after the config reports the standard type, so this check
		// guards it.
		if (configType == DigitalOutputModeConfig.ConfigType.STANDARD_DIGITAL_OUTPUT_MODE) {
			StandardDigitalOutputModeConfig digitalOutputMode = (StandardDigitalOutputModeConfig) digitalOutputModeConfig;
			StandardDigitalOutputModeConfig.OutputMode outputModeForOutput0 = digitalOutputMode.getOutputModeForOutput0();
			StandardDigitalOutputModeConfig.OutputMode outputModeForOutput1 = digitalOutputMode.getOutputModeForOutput1();
			// If either output mode is null, the whole config is rejected with an
			// IllegalArgumentException naming both values, before the service sees anything.
			if (outputModeForOutput0 == null || outputModeForOutput1 == null) {
				throw new IllegalArgumentException("Unknown DigitalOutputMode enum type, DigitalOutputZeroOutputMode : "
						+ outputModeForOutput0 + ", DigitalOutputOneOutputMode : "
						+ outputModeForOutput1);
			}
			firstOutputLine = ToolIOConverter.convertStandardDigitalOutputModeConfigType(outputModeForOutput0);
			secondOutputLine = ToolIOConverter.convertStandardDigitalOutputModeConfigType(outputModeForOutput1);
		}
		// The overall mode and both line modes reach the service together as one ToolMode in a
		// single call.
		impl.toolIOService.setToolOutputMode(new ToolMode(toolOutputMode, firstOutputLine, secondOutputLine));
	}

	/**
	 * Middle layer for setDigitalOutputModeConfig, built the same way as setOutputVoltageAdvice.
	 */
	static final void setDigitalOutputModeConfigAdvice(ToolIOInterfaceControllableImpl impl,
			DigitalOutputModeConfig digitalOutputModeConfig, JoinPoint joinPoint) {
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { impl, digitalOutputModeConfig, joinPoint };
		AroundClosure closure = new SetDigitalOutputModeConfigBodyClosure(state);
		ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
		try {
			aspect.aroundMethod(proceedingJoinPoint);
		} finally {
			closure.unlink();
		}
	}

	static final AnalogInputModeConfigFactory getAnalogInputModeConfigFactoryBody(ToolIOInterfaceControllableImpl impl,
			JoinPoint joinPoint) {
		// No new factory is made; the injected one is returned.
		return impl.analogInputModeConfigFactory;
	}

	static final void setAnalogInputModeConfigBody(ToolIOInterfaceControllableImpl impl,
			AnalogInputModeConfig toolInputModeConfig, JoinPoint joinPoint) {
		// All analog input handling, including any checks on the config, is left to the applier.
		impl.analogInputModeConfigApplier.apply(toolInputModeConfig);
	}

	/**
	 * Middle layer for setAnalogInputModeConfig, built the same way as setOutputVoltageAdvice.
	 */
	static final void setAnalogInputModeConfigAdvice(ToolIOInterfaceControllableImpl impl,
			AnalogInputModeConfig toolInputModeConfig, JoinPoint joinPoint) {
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] { impl, toolInputModeConfig, joinPoint };
		AroundClosure closure = new SetAnalogInputModeConfigBodyClosure(state);
		ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(CLOSURE_FLAGS);
		try {
			aspect.aroundMethod(proceedingJoinPoint);
		} finally {
			closure.unlink();
		}
	}

	/**
	 * Builds a method-execution static part for each public method from its name, declaring type,
	 * parameter type and name, and return type. The aspects read these signatures through the join
	 * point, so they should stay in step with the methods above.
	 */
	private static void initStaticParts() {
		Factory factory = new Factory("ToolIOInterfaceControllableImpl.java", ToolIOInterfaceControllableImpl.class);
		hasControlStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "hasControl",
						"com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableImpl", "", "", "", "boolean"), 38);
		setOutputVoltageStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setOutputVoltage",
						"com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableImpl",
						"com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface$OutputVoltage", "outputVoltage", "",
						"void"), 43);
		getDigitalOutputModeConfigFactoryStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDigitalOutputModeConfigFactory",
						"com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableImpl", "", "", "",
						"com.ur.urcap.api.domain.resource.tooliointerface.control.DigitalOutputModeConfigFactory"), 48);
		setDigitalOutputModeConfigStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDigitalOutputModeConfig",
						"com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableImpl",
						"com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig", "digitalOutputModeConfig",
						"", "void"), 54);
		getAnalogInputModeConfigFactoryStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getAnalogInputModeConfigFactory",
						"com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableImpl", "", "", "",
						"com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory"), 79);
		setAnalogInputModeConfigStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setAnalogInputModeConfig",
						"com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableImpl",
						"com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig", "toolInputModeConfig", "",
						"void"), 84);
	}
}
