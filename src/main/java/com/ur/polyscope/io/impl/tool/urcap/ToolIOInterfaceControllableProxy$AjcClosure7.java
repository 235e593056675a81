package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolIOInterfaceControllableProxy$AjcClosure7 extends AroundClosure {
    public ToolIOInterfaceControllableProxy$AjcClosure7(Object[] args){
        super(args);
    }

    /**
     * Reads {proxy, config, JoinPoint} from the captured state. Returns null because the setter is
     * void and its caller discards the result.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
        ToolIOInterfaceControllableProxy.setDigitalOutputModeConfigBody(proxy,
                (DigitalOutputModeConfig)state[1], (JoinPoint)state[2]);
        return null;
    }
}
