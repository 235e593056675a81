/*
 * Lets AspectJ around advice run the analog input mode lookup when it chooses to.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnalogInputModeConfigClosure extends AroundClosure {
    public AnalogInputModeConfigClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slot 0 is the target and slot 1 the join point; run arguments are ignored.
        return ToolIOInterfaceImpl.getAnalogInputModeConfigBody((ToolIOInterfaceImpl) state[0], (JoinPoint) state[1]);
    }
}
