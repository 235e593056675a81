/*
 * Closure that, once the uncaught exception aspect proceeds, sends the captured digital output
 * config through the setter body.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.DigitalOutputModeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetDigitalOutputModeConfigBodyClosure extends AroundClosure {

	public SetDigitalOutputModeConfigBodyClosure(Object[] state) {
        super(state);
    }

    /**
     * State holds the instance, the config and the join point in that order; args is ignored and
     * null is returned.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableImpl.setDigitalOutputModeConfigBody((ToolIOInterfaceControllableImpl) state[0],
                (DigitalOutputModeConfig) state[1], (JoinPoint) state[2]);
        return null;
    }
}
