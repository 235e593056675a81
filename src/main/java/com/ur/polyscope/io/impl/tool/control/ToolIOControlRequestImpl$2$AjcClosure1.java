package com.ur.polyscope.io.impl.tool.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class ToolIOControlRequestImpl$2$AjcClosure1 extends AroundClosure {
	public ToolIOControlRequestImpl$2$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * Reads the state in the order getControllableResource packs it: the event at 0, the join
	 * point at 1.
	 */
	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		ToolIOControlRequestImpl$2 ajc$this = (ToolIOControlRequestImpl$2) state[0];
		return ToolIOControlRequestImpl$2.getControllableResource_aroundBody0(ajc$this, (JoinPoint) state[1]);
	}
}
