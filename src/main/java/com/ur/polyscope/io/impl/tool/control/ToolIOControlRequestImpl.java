package com.ur.polyscope.io.impl.tool.control;

import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;
import com.ur.util.logging.Log;

/**
 * Wraps a contributed ToolIOInterfaceController. Exceptions it throws are logged and passed to the
 * exception handler instead of propagating to the caller.
 */
public class ToolIOControlRequestImpl extends ToolIOControlRequest {
    private final ToolIOInterfaceController controller;
    private final ExceptionHandler exceptionHandler;

    public ToolIOControlRequestImpl(ResourceControllerInfo info, ToolIOInterfaceController abstractController, ExceptionHandler exceptionHandler) {
        super(ToolIOControlServiceImpl.RESOURCE_ID, info);
        this.controller = abstractController;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public void onControlGranted(ToolIOControllable controllable) {
        ToolIOInterfaceControlEvent event = new ToolIOControlRequestImpl$1(this, controllable);

        try {
            controller.onControlGranted(event);
        } catch (Exception contributionEx) {
            Log.error("Can't grant control", contributionEx);
            // Index 0 is the getStackTrace frame, so index 1 records this method as the exit
            // point.
            StackTraceElement exitPoint = Thread.currentThread().getStackTrace()[1];
            // The failure is reported against the contribution's class, not this wrapper.
            Class classInBundle = controller.getClass();
            exceptionHandler.handleException(contributionEx, exitPoint, classInBundle);
        }
    }

    @Override
    public void onControlRevoked(ToolIOControllable controllable) {
        ToolIOInterfaceControlEvent namingEvent = new ToolIOControlRequestImpl$2(this, controllable);

        try {
            controller.onControlToBeRevoked(namingEvent);
        } catch (Exception contributionEx) {
            Log.error("Can't revoke control", contributionEx);
            // Same reporting as in onControlGranted, with this method as the exit point.
            StackTraceElement exitPoint = Thread.currentThread().getStackTrace()[1];
            Class classInBundle = controller.getClass();
            exceptionHandler.handleException(contributionEx, exitPoint, classInBundle);
        }
    }
}
