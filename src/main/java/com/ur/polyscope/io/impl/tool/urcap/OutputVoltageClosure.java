/*
 * Lets AspectJ around advice run the tool output voltage lookup when it chooses to.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OutputVoltageClosure extends AroundClosure {
    public OutputVoltageClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slot 0 is the target and slot 1 the join point; run arguments are ignored.
        return ToolIOInterfaceImpl.getOutputVoltageBody((ToolIOInterfaceImpl) state[0], (JoinPoint) state[1]);
    }
}
