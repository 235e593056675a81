/*
 * Closure that, once the not-null aspect proceeds, runs the output voltage setter's middle layer
 * with the captured instance, voltage and join point.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetOutputVoltageAdviceClosure extends AroundClosure {

	public SetOutputVoltageAdviceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableImpl.setOutputVoltageAdvice((ToolIOInterfaceControllableImpl) state[0],
                (ToolIOInterface.OutputVoltage) state[1], (JoinPoint) state[2]);
        // The setter returns void, so run always yields null to the aspect.
        return null;
    }
}
