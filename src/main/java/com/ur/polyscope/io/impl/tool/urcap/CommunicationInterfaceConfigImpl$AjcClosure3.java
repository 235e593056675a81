package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that the advice calls to run the real getBaudRate body.
 */
public class CommunicationInterfaceConfigImpl$AjcClosure3 extends AroundClosure {

	public CommunicationInterfaceConfigImpl$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// state[0] is the instance and state[1] the join point, packed by the getter. The args
		// parameter is unused.
		CommunicationInterfaceConfigImpl ajc$this = (CommunicationInterfaceConfigImpl) state[0];
		return CommunicationInterfaceConfigImpl.getBaudRate_aroundBody2(ajc$this, (JoinPoint) state[1]);
	}
}
