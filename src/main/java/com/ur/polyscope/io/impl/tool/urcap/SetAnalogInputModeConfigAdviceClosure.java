/*
 * Closure that, once the not-null aspect proceeds, runs the analog input setter's middle layer
 * with the captured instance, config and join point.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetAnalogInputModeConfigAdviceClosure extends AroundClosure {

	public SetAnalogInputModeConfigAdviceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableImpl.setAnalogInputModeConfigAdvice((ToolIOInterfaceControllableImpl) state[0],
                (AnalogInputModeConfig) state[1], (JoinPoint) state[2]);
        // The setter returns void, so run always yields null to the aspect.
        return null;
    }
}
