package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolIOInterfaceControllableProxy$AjcClosure3 extends AroundClosure {
    public ToolIOInterfaceControllableProxy$AjcClosure3(Object[] args){
        super(args);
    }

    /**
     * Reads {proxy, voltage, JoinPoint} from the captured state. Returns null because the setter
     * is void and its caller ignores the result.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableProxy proxy = (ToolIOInterfaceControllableProxy)state[0];
        ToolIOInterfaceControllableProxy.setOutputVoltageBody(proxy,
                (ToolIOInterface.OutputVoltage)state[1], (JoinPoint)state[2]);
        return null;
    }
}
