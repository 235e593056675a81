/*
 * Adapts serial tool-communication settings into an immutable CommunicationInterfaceConfig, built
 * either from a ToolCommInfo or from explicit values. The ToolCommInfo constructor maps view-layer
 * enums onto the API enums and uses the ToolAnalogInputViewModel defaults when a value is UNKNOWN.
 * Each getter builds a JoinPoint from a static part prepared in the static initializer and wraps
 * the instance and that point in a closure. It then passes the closure to
 * UncaughtExceptionAspect.aroundMethod. The closure's run calls a static Body method that reads
 * the field, so the static parts must be assigned before the first getter call, which class
 * initialization ensures.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import static com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy.CLOSURE_FLAGS;

import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;
import com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implementation of {@link CommunicationInterfaceConfig}.
 */
public class CommunicationInterfaceConfigImpl implements CommunicationInterfaceConfig {

    /**
     * Immutable once constructed; every getter returns one of these fields through its Body method.
     */
    private final BaudRate baudRate;
    private final Parity parity;
    private final StopBits stopBits;
    /**
     * The idle-character counts are copied as given by either constructor, with no range or sign
     * check.
     */
    private final double rxIdleChars;
    private final double txIdleChars;

    /**
     * Filled once by initStaticParts in the static initializer, so they are set before any getter
     * passes them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart configTypeStaticPart;
    private static JoinPoint.StaticPart baudRateStaticPart;
    private static JoinPoint.StaticPart parityStaticPart;
    private static JoinPoint.StaticPart stopBitsStaticPart;
    private static JoinPoint.StaticPart rxIdleCharsStaticPart;
    private static JoinPoint.StaticPart txIdleCharsStaticPart;

    static {
        // This runs once during class initialization, before any instance exists, so no getter can
        // reach Factory.makeJP with an unassigned static part.
        initStaticParts();
    }

    /**
     * Each enum goes through its converter with its view-model default. An unmapped value throws
     * IllegalArgumentException, so construction fails instead of storing an unusable field. A null
     * toolCommInfo, or a null enum returned from it, throws NullPointerException here (the switch
     * on null).
     */
    public CommunicationInterfaceConfigImpl(ToolCommInfo toolCommInfo) {
        baudRate = convertBaudRate(toolCommInfo.getBaudRate(), ToolAnalogInputViewModel.DEFAULT_BAUD_RATE);
        parity = convertParity(toolCommInfo.getParity(), ToolAnalogInputViewModel.DEFAULT_PARITY);
        stopBits = convertStopBits(toolCommInfo.getStopBits(), ToolAnalogInputViewModel.DEFAULT_STOP_BITS);
        rxIdleChars = toolCommInfo.getRxIdleChars();
        txIdleChars = toolCommInfo.getTxIdleChars();
    }

    /**
     * These values are stored exactly as passed, with no conversion, default substitution or null
     * check, unlike the ToolCommInfo constructor.
     */
    public CommunicationInterfaceConfigImpl(BaudRate baudRate, Parity parity, StopBits stopBits, double rxIdleChars, double txIdleChars) {
        this.baudRate = baudRate;
        this.parity = parity;
        this.stopBits = stopBits;
        this.rxIdleChars = rxIdleChars;
        this.txIdleChars = txIdleChars;
    }

    @Override
    public AnalogInputModeConfig.ConfigType getConfigType() {
        // Every getter runs through UncaughtExceptionAspect.aroundMethod. The closure carries
        // {this, point}, and the field read happens in the matching Body method.
        JoinPoint point = Factory.makeJP(configTypeStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        return (AnalogInputModeConfig.ConfigType) aspect.aroundMethod(
                new GetConfigTypeClosure(new Object[] {this, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    @Override
    public BaudRate getBaudRate() {
        // This getter is routed the same way as getConfigType. Only the static part and closure
        // class differ, and both must stay paired with this getter.
        JoinPoint point = Factory.makeJP(baudRateStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // aroundMethod returns Object, so the result is cast back to the getter's declared type.
        return (BaudRate) aspect.aroundMethod(
                new GetBaudRateClosure(new Object[] {this, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    @Override
    public Parity getParity() {
        JoinPoint point = Factory.makeJP(parityStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        return (Parity) aspect.aroundMethod(
                new GetParityClosure(new Object[] {this, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    @Override
    public StopBits getStopBits() {
        JoinPoint point = Factory.makeJP(stopBitsStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        return (StopBits) aspect.aroundMethod(
                new GetStopBitsClosure(new Object[] {this, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS));
    }

    @Override
    public double getRxIdleChars() {
        JoinPoint point = Factory.makeJP(rxIdleCharsStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // A primitive double cannot pass through aroundMethod's Object result.
        // GetRxIdleCharsClosure boxes the value with doubleObject, and Conversions.doubleValue
        // unboxes it here.
        return Conversions.doubleValue(aspect.aroundMethod(
                new GetRxIdleCharsClosure(new Object[] {this, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS)));
    }

    @Override
    public double getTxIdleChars() {
        JoinPoint point = Factory.makeJP(txIdleCharsStaticPart, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // Boxing and unboxing work as in getRxIdleChars, but with the tx static part and closure.
        return Conversions.doubleValue(aspect.aroundMethod(
                new GetTxIdleCharsClosure(new Object[] {this, point}).linkClosureAndJoinPoint(CLOSURE_FLAGS)));
    }

    /**
     * At most one substitution is made: BAUD_UNKNOWN becomes the default, and the result is
     * switched on. For example, BAUD_1000000 maps to BaudRate.BAUD_1M. If the default is itself
     * BAUD_UNKNOWN, it reaches the default branch and throws.
     */
    private BaudRate convertBaudRate(com.ur.view.constants.toolcomm.BaudRate baudRate, com.ur.view.constants.toolcomm.BaudRate defaultBaudRate) {
        // The parameter is reassigned so that the switch below handles the default and an explicit
        // value in the same way.
        if (baudRate == com.ur.view.constants.toolcomm.BaudRate.BAUD_UNKNOWN) {
            baudRate = defaultBaudRate;
        }
        switch (baudRate) {
        case BAUD_9600:
            return BaudRate.BAUD_9600;
        case BAUD_19200:
            return BaudRate.BAUD_19200;
        case BAUD_38400:
            return BaudRate.BAUD_38400;
        case BAUD_57600:
            return BaudRate.BAUD_57600;
        case BAUD_115200:
            return BaudRate.BAUD_115200;
        case BAUD_1000000:
            return BaudRate.BAUD_1M;
        case BAUD_2000000:
            return BaudRate.BAUD_2M;
        case BAUD_5000000:
            return BaudRate.BAUD_5M;
        default:
            // This branch catches any view-enum constant without a case above, including
            // BAUD_UNKNOWN when it came in as the default.
            throw new IllegalArgumentException("Unknown BaudRate enum: " + baudRate);
        }
    }

    /**
     * The rules match convertBaudRate. UNKNOWN is replaced once by the default, NONE, ODD and EVEN
     * map by name, and anything else throws IllegalArgumentException.
     */
    private Parity convertParity(com.ur.view.constants.toolcomm.Parity parity, com.ur.view.constants.toolcomm.Parity defaultParity) {
        if (parity == com.ur.view.constants.toolcomm.Parity.UNKNOWN) {
            parity = defaultParity;
        }
        switch (parity) {
        case NONE:
            return Parity.NONE;
        case ODD:
            return Parity.ODD;
        case EVEN:
            return Parity.EVEN;
        default:
            throw new IllegalArgumentException("Unknown Parity enum: " + parity);
        }
    }

    /**
     * Only ONE and TWO are mapped. UNKNOWN is swapped for the default first, and any other
     * constant, or an UNKNOWN default, throws IllegalArgumentException.
     */
    private StopBits convertStopBits(com.ur.view.constants.toolcomm.StopBits stopBits, com.ur.view.constants.toolcomm.StopBits defaultStopBits) {
        if (stopBits == com.ur.view.constants.toolcomm.StopBits.UNKNOWN) {
            stopBits = defaultStopBits;
        }
        switch (stopBits) {
        case ONE:
            return StopBits.ONE;
        case TWO:
            return StopBits.TWO;
        default:
            throw new IllegalArgumentException("Unknown StopBits enum: " + stopBits);
        }
    }

    /**
     * The real getter bodies, reached only through the closures. They are static and take the
     * instance explicitly.
     */
    static final AnalogInputModeConfig.ConfigType getConfigTypeBody(CommunicationInterfaceConfigImpl config, JoinPoint point) {
        // The config type is a constant, so the config and point arguments are not read here.
        return AnalogInputModeConfig.ConfigType.TOOL_COMMUNICATION_INTERFACE;
    }

    static final BaudRate getBaudRateBody(CommunicationInterfaceConfigImpl config, JoinPoint point) {
        // This reads the field directly, bypassing the aspect; the public getter is the routed
        // entry point.
        return config.baudRate;
    }

    static final Parity getParityBody(CommunicationInterfaceConfigImpl config, JoinPoint point) {
        return config.parity;
    }

    static final StopBits getStopBitsBody(CommunicationInterfaceConfigImpl config, JoinPoint point) {
        return config.stopBits;
    }

    static final double getRxIdleCharsBody(CommunicationInterfaceConfigImpl config, JoinPoint point) {
        return config.rxIdleChars;
    }

    static final double getTxIdleCharsBody(CommunicationInterfaceConfigImpl config, JoinPoint point) {
        return config.txIdleChars;
    }

    private static void initStaticParts() {
        // Each static part describes one getter's signature. It must be the field used in that
        // getter, or the advice sees the wrong method.
        Factory factory = new Factory("CommunicationInterfaceConfigImpl.java", CommunicationInterfaceConfigImpl.class);
        configTypeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfigType",
                "com.ur.polyscope.io.impl.tool.urcap.CommunicationInterfaceConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig$ConfigType"), 32);
        baudRateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getBaudRate",
                "com.ur.polyscope.io.impl.tool.urcap.CommunicationInterfaceConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig$BaudRate"), 37);
        parityStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getParity",
                "com.ur.polyscope.io.impl.tool.urcap.CommunicationInterfaceConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig$Parity"), 42);
        stopBitsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStopBits",
                "com.ur.polyscope.io.impl.tool.urcap.CommunicationInterfaceConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.resource.tooliointerface.CommunicationInterfaceConfig$StopBits"), 47);
        // The return type is given as the primitive name double, matching the declared return of
        // getRxIdleChars. The closure supplies the boxing that this signature leaves out.
        rxIdleCharsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getRxIdleChars",
                "com.ur.polyscope.io.impl.tool.urcap.CommunicationInterfaceConfigImpl", "", "", "", "double"), 52);
        txIdleCharsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTxIdleChars",
                "com.ur.polyscope.io.impl.tool.urcap.CommunicationInterfaceConfigImpl", "", "", "", "double"), 57);
    }

    /**
     * Each closure class holds the state array built by its getter. Index 0 is the instance and
     * index 1 is the JoinPoint, and run depends on that order.
     */
    private static class GetConfigTypeClosure extends AroundClosure {

        GetConfigTypeClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            // run reads the array captured at construction and ignores its own args parameter, so
            // the instance read is always the one that built the closure.
            Object[] state = super.state;
            CommunicationInterfaceConfigImpl config = (CommunicationInterfaceConfigImpl) state[0];
            return CommunicationInterfaceConfigImpl.getConfigTypeBody(config, (JoinPoint) state[1]);
        }
    }

    /**
     * This closure is the same as GetConfigTypeClosure, but it calls getBaudRateBody and returns
     * the stored BaudRate.
     */
    private static class GetBaudRateClosure extends AroundClosure {

        GetBaudRateClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = super.state;
            CommunicationInterfaceConfigImpl config = (CommunicationInterfaceConfigImpl) state[0];
            return CommunicationInterfaceConfigImpl.getBaudRateBody(config, (JoinPoint) state[1]);
        }
    }

    /**
     * This closure forwards to getParityBody with the instance and JoinPoint from its state array.
     */
    private static class GetParityClosure extends AroundClosure {

        GetParityClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = super.state;
            CommunicationInterfaceConfigImpl config = (CommunicationInterfaceConfigImpl) state[0];
            return CommunicationInterfaceConfigImpl.getParityBody(config, (JoinPoint) state[1]);
        }
    }

    /**
     * This closure forwards to getStopBitsBody with the instance and JoinPoint from its state
     * array.
     */
    private static class GetStopBitsClosure extends AroundClosure {

        GetStopBitsClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = super.state;
            CommunicationInterfaceConfigImpl config = (CommunicationInterfaceConfigImpl) state[0];
            return CommunicationInterfaceConfigImpl.getStopBitsBody(config, (JoinPoint) state[1]);
        }
    }

    /**
     * run must return Object, so the double from getRxIdleCharsBody is boxed before it goes back
     * through the aspect. getRxIdleChars unboxes it again.
     */
    private static class GetRxIdleCharsClosure extends AroundClosure {

        GetRxIdleCharsClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = super.state;
            CommunicationInterfaceConfigImpl config = (CommunicationInterfaceConfigImpl) state[0];
            return Conversions.doubleObject(
                    CommunicationInterfaceConfigImpl.getRxIdleCharsBody(config, (JoinPoint) state[1]));
        }
    }

    /**
     * This closure mirrors GetRxIdleCharsClosure for the tx value. It boxes the double so
     * getTxIdleChars can unbox the aspect's result.
     */
    private static class GetTxIdleCharsClosure extends AroundClosure {

        GetTxIdleCharsClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = super.state;
            CommunicationInterfaceConfigImpl config = (CommunicationInterfaceConfigImpl) state[0];
            return Conversions.doubleObject(
                    CommunicationInterfaceConfigImpl.getTxIdleCharsBody(config, (JoinPoint) state[1]));
        }
    }
}
