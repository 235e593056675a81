/*
 * Wraps a ToolIOInterfaceControllable so that each public call goes through
 * UncaughtExceptionAspect.aroundMethod before it reaches a static body method that delegates to
 * the wrapped object. Each public method builds a JoinPoint from a static part prepared once in
 * initJoinPoints. It packs the proxy, any argument and that join point into a state array, then
 * hands the aspect an AroundClosure subclass that unpacks the array by index and calls the body.
 * The three setters first call assertControl, which asks the HasControl source and throws
 * IllegalStateException when control is not held. The five getters read without that check.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.polyscope.installation.resource.HasControl;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.DigitalOutputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every public method runs through {@link UncaughtExceptionAspect}; the actual work is done
 * in the matching static body method, which the closures call back into.
 */
public class ToolIOInterfaceControllableProxy implements ToolIOInterfaceControllable, ToolIOControllable {

    // closure flags as emitted by the AspectJ weaver
    public static final int CLOSURE_FLAGS = 69648;

    /**
     * The wrapped interface that every get and set body delegates to; the proxy keeps no copy of
     * its values.
     */
    private final ToolIOInterfaceControllable controllable;
    /**
     * The only source of the control decision. hasControlBody asks it on every call, so the answer
     * is never cached and can change between calls.
     */
    private final HasControl hasControl;

    /**
     * Each StaticPart describes one public method and is shared by all instances. They are
     * assigned once in initJoinPoints and afterwards only read, by Factory.makeJP.
     */
    private static StaticPart hasControlPart;
    private static StaticPart setOutputVoltagePart;
    private static StaticPart getDigitalOutputModeConfigFactoryPart;
    private static StaticPart setDigitalOutputModeConfigPart;
    private static StaticPart getAnalogInputModeConfigFactoryPart;
    private static StaticPart setAnalogInputModeConfigPart;
    private static StaticPart getOutputVoltagePart;
    private static StaticPart getDigitalOutputModeConfigPart;
    private static StaticPart getAnalogInputModeConfigPart;

    static {
        // Runs at class initialization, before any constructor or method, so the static parts are
        // non-null by the time a public method passes them to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Neither argument is checked for null. A null surfaces only as a NullPointerException when a
     * body method dereferences it, for instance in hasControlBody for a null hasControl.
     */
    public ToolIOInterfaceControllableProxy(ToolIOInterfaceControllable controllable, HasControl hasControl) {
        this.controllable = controllable;
        this.hasControl = hasControl;
    }

    public boolean hasControl() {
        // The proxy fills both the this and the target slot of the join point; hasControl takes no
        // arguments, so none are recorded.
        JoinPoint point = Factory.makeJP(hasControlPart, this, this);
        // The state layout is {proxy, JoinPoint}, and HasControlClosure reads it by index, so the
        // order must stay in step with the closure.
        Object[] state = new Object[] {this, point};
        // The aspect returns Object. HasControlClosure boxes the boolean and it is unboxed here.
        return Conversions.booleanValue(UncaughtExceptionAspect.aspectOf().aroundMethod(
                new HasControlClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS)));
    }

    public void setOutputVoltage(ToolIOInterface.OutputVoltage output) {
        // The argument is recorded on the join point and also placed in the state array; the
        // closure reads it only from the state array.
        JoinPoint point = Factory.makeJP(setOutputVoltagePart, this, this, output);
        // The layout is {proxy, argument, JoinPoint}, and SetOutputVoltageClosure expects the
        // argument at index 1 and the join point at index 2.
        Object[] state = new Object[] {this, output, point};
        // The aspect's return value is dropped because the method is void, and
        // SetOutputVoltageClosure.run returns null after the body completes.
        UncaughtExceptionAspect.aspectOf().aroundMethod(
                new SetOutputVoltageClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Getters build a two-slot state array and never call assertControl, so they read through
     * whether or not control is held.
     */
    public DigitalOutputModeConfigFactory getDigitalOutputModeConfigFactory() {
        JoinPoint point = Factory.makeJP(getDigitalOutputModeConfigFactoryPart, this, this);
        Object[] state = new Object[] {this, point};
        // The Object from the aspect is cast back to the declared type. A null passes the cast,
        // while a value of any other type would throw ClassCastException here.
        return (DigitalOutputModeConfigFactory) UncaughtExceptionAspect.aspectOf().aroundMethod(
                new GetDigitalOutputModeConfigFactoryClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * A setter goes through the aspect twice: once for this call, and again when
     * setDigitalOutputModeConfigBody calls assertControl, which calls the public hasControl with
     * its own join point.
     */
    public void setDigitalOutputModeConfig(DigitalOutputModeConfig config) {
        JoinPoint point = Factory.makeJP(setDigitalOutputModeConfigPart, this, this, config);
        // The layout matches setOutputVoltage and is read by SetDigitalOutputModeConfigClosure.
        Object[] state = new Object[] {this, config, point};
        UncaughtExceptionAspect.aspectOf().aroundMethod(
                new SetDigitalOutputModeConfigClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Same shape as getDigitalOutputModeConfigFactory, paired with
     * GetAnalogInputModeConfigFactoryClosure, with state {proxy, JoinPoint}.
     */
    public AnalogInputModeConfigFactory getAnalogInputModeConfigFactory() {
        JoinPoint point = Factory.makeJP(getAnalogInputModeConfigFactoryPart, this, this);
        Object[] state = new Object[] {this, point};
        return (AnalogInputModeConfigFactory) UncaughtExceptionAspect.aspectOf().aroundMethod(
                new GetAnalogInputModeConfigFactoryClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * When control is not held, the IllegalStateException is thrown from inside the closure, so it
     * passes back out through the aroundMethod call, and controllable is never touched.
     */
    public void setAnalogInputModeConfig(AnalogInputModeConfig config) {
        JoinPoint point = Factory.makeJP(setAnalogInputModeConfigPart, this, this, config);
        // The layout matches setOutputVoltage and is read by SetAnalogInputModeConfigClosure.
        Object[] state = new Object[] {this, config, point};
        UncaughtExceptionAspect.aspectOf().aroundMethod(
                new SetAnalogInputModeConfigClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Reads the current voltage straight from controllable on each call; nothing is stored on the
     * proxy.
     */
    public ToolIOInterface.OutputVoltage getOutputVoltage() {
        JoinPoint point = Factory.makeJP(getOutputVoltagePart, this, this);
        Object[] state = new Object[] {this, point};
        return (ToolIOInterface.OutputVoltage) UncaughtExceptionAspect.aspectOf().aroundMethod(
                new GetOutputVoltageClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Same {proxy, JoinPoint} layout as the other getters, read by
     * GetDigitalOutputModeConfigClosure.
     */
    public DigitalOutputModeConfig getDigitalOutputModeConfig() {
        JoinPoint point = Factory.makeJP(getDigitalOutputModeConfigPart, this, this);
        Object[] state = new Object[] {this, point};
        return (DigitalOutputModeConfig) UncaughtExceptionAspect.aspectOf().aroundMethod(
                new GetDigitalOutputModeConfigClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Same {proxy, JoinPoint} layout as the other getters, read by
     * GetAnalogInputModeConfigClosure.
     */
    public AnalogInputModeConfig getAnalogInputModeConfig() {
        JoinPoint point = Factory.makeJP(getAnalogInputModeConfigPart, this, this);
        Object[] state = new Object[] {this, point};
        return (AnalogInputModeConfig) UncaughtExceptionAspect.aspectOf().aroundMethod(
                new GetAnalogInputModeConfigClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    /**
     * Guard used by the three setter bodies. It calls the public hasControl, not hasControlBody,
     * so the check itself runs through the aspect. A false answer throws before the setter reaches
     * controllable.
     */
    void assertControl() {
        if(!hasControl()) {
            throw new IllegalStateException("Access denied");
        }
    }

    /**
     * The body methods are static and package-visible so the closure classes below can
     * call them with the proxy passed explicitly.
     */
    static final boolean hasControlBody(ToolIOInterfaceControllableProxy proxy, JoinPoint point) {
        // Control is decided by HasControl alone; controllable is not asked.
        return proxy.hasControl.hasControl();
    }

    static final void setOutputVoltageBody(ToolIOInterfaceControllableProxy proxy,
            ToolIOInterface.OutputVoltage output, JoinPoint point) {
        // The check has to come first. If the two lines were swapped, the voltage would already be
        // written when the call then failed with IllegalStateException.
        proxy.assertControl();
        proxy.controllable.setOutputVoltage(output);
    }

    static final DigitalOutputModeConfigFactory getDigitalOutputModeConfigFactoryBody(ToolIOInterfaceControllableProxy proxy,
            JoinPoint point) {
        // No control check, so the factory is returned to any caller.
        return proxy.controllable.getDigitalOutputModeConfigFactory();
    }

    static final void setDigitalOutputModeConfigBody(ToolIOInterfaceControllableProxy proxy,
            DigitalOutputModeConfig config, JoinPoint point) {
        // Same check-then-delegate order as setOutputVoltageBody, for the same reason.
        proxy.assertControl();
        proxy.controllable.setDigitalOutputModeConfig(config);
    }

    static final AnalogInputModeConfigFactory getAnalogInputModeConfigFactoryBody(ToolIOInterfaceControllableProxy proxy,
            JoinPoint point) {
        // Like the digital factory body, returns the wrapped object's factory without a control
        // check.
        return proxy.controllable.getAnalogInputModeConfigFactory();
    }

    static final void setAnalogInputModeConfigBody(ToolIOInterfaceControllableProxy proxy,
            AnalogInputModeConfig config, JoinPoint point) {
        // Same check-then-delegate order as setOutputVoltageBody.
        proxy.assertControl();
        proxy.controllable.setAnalogInputModeConfig(config);
    }

    static final ToolIOInterface.OutputVoltage getOutputVoltageBody(ToolIOInterfaceControllableProxy proxy,
            JoinPoint point) {
        // Delegates directly; the read is allowed without control.
        return proxy.controllable.getOutputVoltage();
    }

    static final DigitalOutputModeConfig getDigitalOutputModeConfigBody(ToolIOInterfaceControllableProxy proxy,
            JoinPoint point) {
        // Delegates directly; the read is allowed without control.
        return proxy.controllable.getDigitalOutputModeConfig();
    }

    static final AnalogInputModeConfig getAnalogInputModeConfigBody(ToolIOInterfaceControllableProxy proxy,
            JoinPoint point) {
        // Delegates directly; the read is allowed without control.
        return proxy.controllable.getAnalogInputModeConfig();
    }

    /**
     * Builds one method-execution StaticPart per public method. Each signature gives the method
     * name, the declaring proxy class, the parameter type and name for setters (empty strings when
     * there are none) and the return type. The trailing integer is passed to makeSJP unchanged.
     */
    private static void initJoinPoints() {
        // The factory is bound to this class and a source file name, which the static parts carry
        // as their location.
        Factory factory = new Factory("ToolIOInterfaceControllableProxy.java", ToolIOInterfaceControllableProxy.class);
        // When a public method is renamed or its signature changes, the matching strings here need
        // the same edit, so the join point keeps describing the real method.
        hasControlPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasControl",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy", "", "", "", "boolean"), 24);
        // The nested parameter type uses its binary name with a dollar sign,
        // ToolIOInterface$OutputVoltage, and the same form appears in getOutputVoltagePart.
        setOutputVoltagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setOutputVoltage",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy",
                "com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface$OutputVoltage", "outputVoltage", "",
                "void"), 29);
        getDigitalOutputModeConfigFactoryPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDigitalOutputModeConfigFactory",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.control.DigitalOutputModeConfigFactory"), 35);
        setDigitalOutputModeConfigPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDigitalOutputModeConfig",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy",
                "com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig", "digitalOutputModeConfig",
                "", "void"), 40);
        getAnalogInputModeConfigFactoryPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAnalogInputModeConfigFactory",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory"), 46);
        setAnalogInputModeConfigPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setAnalogInputModeConfig",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy",
                "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig", "analogInputModeConfig", "",
                "void"), 51);
        getOutputVoltagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOutputVoltage",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface$OutputVoltage"), 57);
        getDigitalOutputModeConfigPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDigitalOutputModeConfig",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig"), 62);
        getAnalogInputModeConfigPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAnalogInputModeConfig",
                "com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig"), 67);
    }

    /**
     * Closure for hasControl; its state is {proxy, JoinPoint}.
     */
    private static class HasControlClosure extends AroundClosure {
        HasControlClosure(Object[] args) {
            super(args);
        }

        /**
         * The args parameter is not read. The proxy and join point come from the state captured at
         * construction, so any arguments passed to run are ignored.
         */
        public Object run(Object[] args) {
            Object[] state = super.state;
            ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
            // Boxes the boolean because run must return Object; hasControl unboxes it with
            // Conversions.booleanValue.
            return Conversions.booleanObject(ToolIOInterfaceControllableProxy.hasControlBody(proxy, (JoinPoint)state[1]));
        }
    }

    private static class SetOutputVoltageClosure extends AroundClosure {
        SetOutputVoltageClosure(Object[] args) {
            super(args);
        }

        /**
         * Reads the argument from state[1] and the join point from state[2], matching the array
         * built in setOutputVoltage. Slots in the wrong order would fail here with
         * ClassCastException.
         */
        public Object run(Object[] args) {
            Object[] state = super.state;
            ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
            ToolIOInterfaceControllableProxy.setOutputVoltageBody(proxy,
                    (ToolIOInterface.OutputVoltage)state[1], (JoinPoint)state[2]);
            // The body is void, so null is returned and setOutputVoltage drops it.
            return null;
        }
    }

    private static class GetDigitalOutputModeConfigFactoryClosure extends AroundClosure {
        GetDigitalOutputModeConfigFactoryClosure(Object[] args) {
            super(args);
        }

        /**
         * Returns the factory as Object, and getDigitalOutputModeConfigFactory casts it back.
         */
        public Object run(Object[] args) {
            Object[] state = super.state;
            ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
            return ToolIOInterfaceControllableProxy.getDigitalOutputModeConfigFactoryBody(proxy, (JoinPoint)state[1]);
        }
    }

    private static class SetDigitalOutputModeConfigClosure extends AroundClosure {
        SetDigitalOutputModeConfigClosure(Object[] args) {
            super(args);
        }

        /**
         * Expects {proxy, DigitalOutputModeConfig, JoinPoint}, as built in
         * setDigitalOutputModeConfig.
         */
        public Object run(Object[] args) {
            Object[] state = super.state;
            ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
            ToolIOInterfaceControllableProxy.setDigitalOutputModeConfigBody(proxy,
                    (DigitalOutputModeConfig)state[1], (JoinPoint)state[2]);
            // Returns null because the body is void.
            return null;
        }
    }

    private static class GetAnalogInputModeConfigFactoryClosure extends AroundClosure {
        GetAnalogInputModeConfigFactoryClosure(Object[] args) {
            super(args);
        }

        /**
         * Returns the factory as Object for getAnalogInputModeConfigFactory to cast back.
         */
        public Object run(Object[] args) {
            Object[] state = super.state;
            ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
            return ToolIOInterfaceControllableProxy.getAnalogInputModeConfigFactoryBody(proxy, (JoinPoint)state[1]);
        }
    }

    private static class SetAnalogInputModeConfigClosure extends AroundClosure {
        SetAnalogInputModeConfigClosure(Object[] args) {
            super(args);
        }

        /**
         * Expects {proxy, AnalogInputModeConfig, JoinPoint}, as built in setAnalogInputModeConfig.
         */
        public Object run(Object[] args) {
            Object[] state = super.state;
            ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
            ToolIOInterfaceControllableProxy.setAnalogInputModeConfigBody(proxy, (AnalogInputModeConfig)state[1],
                    (JoinPoint)state[2]);
            // Returns null because the body is void.
            return null;
        }
    }

    private static class GetOutputVoltageClosure extends AroundClosure {
        GetOutputVoltageClosure(Object[] args) {
            super(args);
        }

        /**
         * Passes the voltage back as Object; getOutputVoltage casts it to
         * ToolIOInterface.OutputVoltage.
         */
        public Object run(Object[] args) {
            Object[] state = super.state;
            ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
            return ToolIOInterfaceControllableProxy.getOutputVoltageBody(proxy, (JoinPoint)state[1]);
        }
    }

    private static class GetDigitalOutputModeConfigClosure extends AroundClosure {
        GetDigitalOutputModeConfigClosure(Object[] args) {
            super(args);
        }

        /**
         * Passes the config back as Object; getDigitalOutputModeConfig casts it to
         * DigitalOutputModeConfig.
         */
        public Object run(Object[] args) {
            Object[] state = super.state;
            ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
            return ToolIOInterfaceControllableProxy.getDigitalOutputModeConfigBody(proxy, (JoinPoint)state[1]);
        }
    }

    private static class GetAnalogInputModeConfigClosure extends AroundClosure {
        GetAnalogInputModeConfigClosure(Object[] args) {
            super(args);
        }

        /**
         * Passes the config back as Object; getAnalogInputModeConfig casts it to
         * AnalogInputModeConfig.
         */
        public Object run(Object[] args) {
            Object[] state = super.state;
            ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
            return ToolIOInterfaceControllableProxy.getAnalogInputModeConfigBody(proxy, (JoinPoint)state[1]);
        }
    }
}
