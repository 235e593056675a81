/*
 * Closure that, once the uncaught exception aspect proceeds, applies the captured analog input
 * config through the setter body.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetAnalogInputModeConfigBodyClosure extends AroundClosure {

	public SetAnalogInputModeConfigBodyClosure(Object[] state) {
        super(state);
    }

    /**
     * State holds the instance, the config and the join point in that order; args is ignored and
     * null is returned.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableImpl.setAnalogInputModeConfigBody((ToolIOInterfaceControllableImpl) state[0],
                (AnalogInputModeConfig) state[1], (JoinPoint) state[2]);
        return null;
    }
}
