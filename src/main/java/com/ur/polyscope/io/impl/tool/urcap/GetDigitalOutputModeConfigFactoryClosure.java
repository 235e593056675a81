/*
 * Closure that, when an aspect proceeds, calls the digital output factory getter body with the
 * instance and join point captured in its state.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDigitalOutputModeConfigFactoryClosure extends AroundClosure {

	public GetDigitalOutputModeConfigFactoryClosure(Object[] state) {
        super(state);
    }

    /**
     * The args array is ignored; state[0] is the instance and state[1] the join point.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return ToolIOInterfaceControllableImpl.getDigitalOutputModeConfigFactoryBody((ToolIOInterfaceControllableImpl) state[0],
                (JoinPoint) state[1]);
    }
}
