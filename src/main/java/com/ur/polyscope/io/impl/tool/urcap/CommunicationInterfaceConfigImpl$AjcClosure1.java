package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that the advice calls to run the real getConfigType body.
 */
public class CommunicationInterfaceConfigImpl$AjcClosure1 extends AroundClosure {

	public CommunicationInterfaceConfigImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// state[0] is the instance and state[1] the join point, packed by the getter. The args
		// parameter is unused.
		CommunicationInterfaceConfigImpl ajc$this = (CommunicationInterfaceConfigImpl) state[0];
		return CommunicationInterfaceConfigImpl.getConfigType_aroundBody0(ajc$this, (JoinPoint) state[1]);
	}
}
