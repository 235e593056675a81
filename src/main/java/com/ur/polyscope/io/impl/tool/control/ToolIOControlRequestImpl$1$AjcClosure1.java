package com.ur.polyscope.io.impl.tool.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class ToolIOControlRequestImpl$1$AjcClosure1 extends AroundClosure {
	public ToolIOControlRequestImpl$1$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * Reads the state in the order getControllableResource packs it: the event at 0, the join
	 * point at 1.
	 */
	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		ToolIOControlRequestImpl$1 ajc$this = (ToolIOControlRequestImpl$1) state[0];
		return ToolIOControlRequestImpl$1.getControllableResource_aroundBody0(ajc$this, (JoinPoint) state[1]);
	}
}
