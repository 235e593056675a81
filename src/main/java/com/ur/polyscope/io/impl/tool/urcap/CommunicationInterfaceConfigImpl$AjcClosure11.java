package com.ur.polyscope.io.impl.tool.urcap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure that the advice calls to run the real getTxIdleChars body.
 */
public class CommunicationInterfaceConfigImpl$AjcClosure11 extends AroundClosure {

	public CommunicationInterfaceConfigImpl$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CommunicationInterfaceConfigImpl ajc$this = (CommunicationInterfaceConfigImpl) state[0];
		// The double is boxed so it can pass through the Object-returning advice. The getter
		// unboxes it with Conversions.doubleValue.
		return Conversions.doubleObject(
				CommunicationInterfaceConfigImpl.getTxIdleChars_aroundBody10(ajc$this, (JoinPoint) state[1]));
	}
}
