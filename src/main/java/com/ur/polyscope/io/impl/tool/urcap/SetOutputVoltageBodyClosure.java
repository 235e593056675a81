/*
 * Closure that, once the uncaught exception aspect proceeds, sets the captured tool voltage
 * through the setter body.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetOutputVoltageBodyClosure extends AroundClosure {

	public SetOutputVoltageBodyClosure(Object[] state) {
        super(state);
    }

    /**
     * State holds the instance, the voltage and the join point in that order; args is ignored and
     * null is returned.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        ToolIOInterfaceControllableImpl.setOutputVoltageBody((ToolIOInterfaceControllableImpl) state[0],
                (ToolIOInterface.OutputVoltage) state[1], (JoinPoint) state[2]);
        return null;
    }
}
