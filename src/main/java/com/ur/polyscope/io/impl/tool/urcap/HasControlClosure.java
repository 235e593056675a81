/*
 * Closure that runs the hasControl body for the instance and join point captured in its state when
 * an aspect proceeds.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasControlClosure extends AroundClosure {

	public HasControlClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The body's boolean is boxed because run must hand an Object back to the aspect.
        return Conversions.booleanObject(ToolIOInterfaceControllableImpl.hasControlBody((ToolIOInterfaceControllableImpl) state[0],
                (JoinPoint) state[1]));
    }
}
