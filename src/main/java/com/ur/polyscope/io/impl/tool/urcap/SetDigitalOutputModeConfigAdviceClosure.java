/*
 * Closure that, once the not-null aspect proceeds, runs the digital output setter's middle layer
 * with the captured instance, config and join point.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetDigitalOutputModeConfigAdviceClosure extends AroundClosure {

	public SetDigitalOutputModeConfigAdviceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableImpl.setDigitalOutputModeConfigAdvice((ToolIOInterfaceControllableImpl) state[0],
                (DigitalOutputModeConfig) state[1], (JoinPoint) state[2]);
        // The setter returns void, so run always yields null to the aspect.
        return null;
    }
}
