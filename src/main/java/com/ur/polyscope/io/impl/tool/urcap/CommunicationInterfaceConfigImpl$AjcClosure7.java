package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that the advice calls to run the real getStopBits body.
 */
public class CommunicationInterfaceConfigImpl$AjcClosure7 extends AroundClosure {

	public CommunicationInterfaceConfigImpl$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// state[0] is the instance and state[1] the join point, packed by the getter. The args
		// parameter is unused.
		CommunicationInterfaceConfigImpl ajc$this = (CommunicationInterfaceConfigImpl) state[0];
		return CommunicationInterfaceConfigImpl.getStopBits_aroundBody6(ajc$this, (JoinPoint) state[1]);
	}
}
