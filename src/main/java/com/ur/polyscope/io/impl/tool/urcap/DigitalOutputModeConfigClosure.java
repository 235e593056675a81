/*
 * Lets AspectJ around advice run the digital output mode lookup when it chooses to.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DigitalOutputModeConfigClosure extends AroundClosure {
    public DigitalOutputModeConfigClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slot 0 is the target and slot 1 the join point; run arguments are ignored.
        return ToolIOInterfaceImpl.getDigitalOutputModeConfigBody((ToolIOInterfaceImpl) state[0], (JoinPoint) state[1]);
    }

}
