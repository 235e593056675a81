/*
 * Closure that, when an aspect proceeds, calls the analog input factory getter body with the
 * instance and join point captured in its state.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetAnalogInputModeConfigFactoryClosure extends AroundClosure {

	public GetAnalogInputModeConfigFactoryClosure(Object[] state) {
        super(state);
    }

    /**
     * The args array is ignored; state[0] is the instance and state[1] the join point.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return ToolIOInterfaceControllableImpl.getAnalogInputModeConfigFactoryBody((ToolIOInterfaceControllableImpl) state[0],
                (JoinPoint) state[1]);
    }
}
