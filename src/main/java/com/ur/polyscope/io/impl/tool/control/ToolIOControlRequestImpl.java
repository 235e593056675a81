/*
 * Adapts a URCap ToolIOInterfaceController contribution to ToolIOControlRequest. When the control
 * service grants or revokes control, it wraps the controllable in an event and forwards it to the
 * controller's onControlGranted or onControlToBeRevoked. An exception thrown by the contribution
 * is logged and handed to the ExceptionHandler along with the controller's class, and is not
 * rethrown to the caller. Each event class sends getControllableResource through
 * UncaughtExceptionAspect's around advice, using a join point and closure whose static part is
 * built once in that class's static initializer.
 */
package com.ur.polyscope.io.impl.tool.control;

import static com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableProxy.CLOSURE_FLAGS;

import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;
import com.ur.util.logging.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ToolIOControlRequestImpl extends ToolIOControlRequest {
    private final ToolIOInterfaceController controller;
    private final ExceptionHandler exceptionHandler;

    public ToolIOControlRequestImpl(ResourceControllerInfo info, ToolIOInterfaceController controller, ExceptionHandler exceptionHandler) {
        // Every request targets RESOURCE_ID, so it competes with all other tool I/O requests for
        // the single resource in ToolIOControlServiceImpl.
        super(ToolIOControlServiceImpl.RESOURCE_ID, info);
        this.controller = controller;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public void onControlGranted(ToolIOControllable controllable) {
        // The event carries both this request and the controllable; the contribution obtains the
        // controllable through the event.
        ToolIOInterfaceControlEvent event = new ControlGrantedEvent(this, controllable);

        try {
            controller.onControlGranted(event);
        } catch (Exception contributionEx) {
            Log.error("Can't grant control", contributionEx);
            // Index 0 of the trace is normally getStackTrace itself, so index 1 is the frame of
            // this method, which is reported as the exit point.
            StackTraceElement exitPoint = Thread.currentThread().getStackTrace()[1];
            // The controller's class lets the handler attribute the failure to the contribution
            // that threw it.
            Class classInBundle = controller.getClass();
            exceptionHandler.handleException(contributionEx, exitPoint, classInBundle);
        }
    }

    @Override
    public void onControlRevoked(ToolIOControllable controllable) {
        ToolIOInterfaceControlEvent event = new ControlRevokedEvent(this, controllable);

        try {
            // Revocation is forwarded to onControlToBeRevoked, the contribution's revoke hook.
            controller.onControlToBeRevoked(event);
        } catch (Exception contributionEx) {
            Log.error("Can't revoke control", contributionEx);
            StackTraceElement exitPoint = Thread.currentThread().getStackTrace()[1];
            Class classInBundle = controller.getClass();
            exceptionHandler.handleException(contributionEx, exitPoint, classInBundle);
        }
    }

    private static class ControlGrantedEvent implements ToolIOInterfaceControlEvent {
        private final ToolIOControllable controllable;

        final ToolIOControlRequestImpl request;

        /**
         * Filled by the static initializer before any instance exists; getControllableResource
         * reads it for every call.
         */
        private static JoinPoint.StaticPart getControllableResourceStaticPart;

        static {
            initStaticParts();
        }

        ControlGrantedEvent(ToolIOControlRequestImpl request, ToolIOControllable controllable) {
            this.request = request;
            this.controllable = controllable;
        }

        // The body runs through UncaughtExceptionAspect's around advice.
        public ToolIOInterfaceControllable getControllableResource() {
            // A fresh join point per call, with this event as both the executing object and the
            // target, and no arguments.
            JoinPoint point = Factory.makeJP(getControllableResourceStaticPart, this, this);
            UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
            // Layout is fixed: index 0 holds the event and index 1 the join point; the closure's
            // run reads them at exactly these positions.
            Object[] state = new Object[] {this, point};
            // The advice receives the closure and decides when to call run; its return value is
            // cast back to the API type.
            return (ToolIOInterfaceControllable) aspect.aroundMethod(
                    new GetControllableResourceClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        }

        /**
         * The actual method body: casts the stored ToolIOControllable to
         * ToolIOInterfaceControllable, which fails with ClassCastException if the object doesn't
         * implement that interface.
         */
        static final ToolIOInterfaceControllable getControllableResourceBody(ControlGrantedEvent event,
                JoinPoint point) {
            return (ToolIOInterfaceControllable) event.controllable;
        }

        private static void initStaticParts() {
            Factory factory = new Factory("ToolIOControlRequestImpl.java", ControlGrantedEvent.class);
            // Describes getControllableResource as a public method of this class with no
            // parameters that returns ToolIOInterfaceControllable; it must match the method's real
            // signature.
            getControllableResourceStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getControllableResource",
                    "com.ur.polyscope.io.impl.tool.control.ToolIOControlRequestImpl$ControlGrantedEvent", "", "", "",
                    "com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable"), 28);
        }

        private static class GetControllableResourceClosure extends AroundClosure {
            GetControllableResourceClosure(Object[] args) {
                super(args);
            }

            /**
             * The args parameter is ignored; everything comes from the state array captured at
             * construction.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                ControlGrantedEvent event = (ControlGrantedEvent) state[0];
                return ControlGrantedEvent.getControllableResourceBody(event, (JoinPoint) state[1]);
            }
        }
    }

    /**
     * Mirrors ControlGrantedEvent exactly except for its own class names; changes to one should be
     * made to both.
     */
    private static class ControlRevokedEvent implements ToolIOInterfaceControlEvent {
        private final ToolIOControllable controllable;

        final ToolIOControlRequestImpl request;

        /**
         * Separate from ControlGrantedEvent's static part because it names this class as the
         * declaring type.
         */
        private static JoinPoint.StaticPart getControllableResourceStaticPart;

        static {
            initStaticParts();
        }

        ControlRevokedEvent(ToolIOControlRequestImpl request, ToolIOControllable controllable) {
            this.request = request;
            this.controllable = controllable;
        }

        // The body runs through UncaughtExceptionAspect's around advice.
        public ToolIOInterfaceControllable getControllableResource() {
            JoinPoint point = Factory.makeJP(getControllableResourceStaticPart, this, this);
            UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
            // Same two-slot layout as in ControlGrantedEvent: the event first, then the join
            // point.
            Object[] state = new Object[] {this, point};
            return (ToolIOInterfaceControllable) aspect.aroundMethod(
                    new GetControllableResourceClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        }

        static final ToolIOInterfaceControllable getControllableResourceBody(ControlRevokedEvent event,
                JoinPoint point) {
            return (ToolIOInterfaceControllable) event.controllable;
        }

        private static void initStaticParts() {
            Factory factory = new Factory("ToolIOControlRequestImpl.java", ControlRevokedEvent.class);
            getControllableResourceStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getControllableResource",
                    "com.ur.polyscope.io.impl.tool.control.ToolIOControlRequestImpl$ControlRevokedEvent", "", "", "",
                    "com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable"), 45);
        }

        private static class GetControllableResourceClosure extends AroundClosure {
            GetControllableResourceClosure(Object[] args) {
                super(args);
            }

            /**
             * Reads the event and join point from the captured state and ignores args.
             */
            public Object run(Object[] args) {
                Object[] state = this.state;
                ControlRevokedEvent event = (ControlRevokedEvent) state[0];
                return ControlRevokedEvent.getControllableResourceBody(event, (JoinPoint) state[1]);
            }
        }
    }
}
