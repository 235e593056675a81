package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolIOInterfaceControllableProxy$AjcClosure17 extends AroundClosure {
    public ToolIOInterfaceControllableProxy$AjcClosure17(Object[] args){
        super(args);
    }

    /**
     * Ignores its args and uses the captured {proxy, JoinPoint}. The result is returned uncast,
     * and the caller casts it.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
        return ToolIOInterfaceControllableProxy.getAnalogInputModeConfigBody(proxy, (JoinPoint)state[1]);
    }
}
