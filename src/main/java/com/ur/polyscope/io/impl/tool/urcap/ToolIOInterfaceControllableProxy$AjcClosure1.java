package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ToolIOInterfaceControllableProxy$AjcClosure1 extends AroundClosure{
    public ToolIOInterfaceControllableProxy$AjcClosure1(Object[] args){
        super(args);
    }

    /**
     * Ignores its args and uses the state captured at construction, {proxy, JoinPoint}. The
     * boolean is boxed because run returns Object.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
        return Conversions.booleanObject(ToolIOInterfaceControllableProxy.hasControlBody(proxy, (JoinPoint)state[1]));
    }
}
