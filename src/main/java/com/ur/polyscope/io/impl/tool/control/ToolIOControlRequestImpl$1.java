package com.ur.polyscope.io.impl.tool.control;

import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControlEvent;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ToolIOControlRequestImpl$1 implements ToolIOInterfaceControlEvent {
	private final ToolIOControllable val$controllable;

	final ToolIOControlRequestImpl this$0;

	/**
	 * Set once by the static initializer; every call's join point shares it.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	ToolIOControlRequestImpl$1(ToolIOControlRequestImpl impl, ToolIOControllable controllable) {
		this.this$0 = impl;
		this.val$controllable = controllable;
	}

	// The body runs through UncaughtExceptionAspect's around advice.
	public ToolIOInterfaceControllable getControllableResource() {
		// Each call builds a new join point and state array, which the closure unpacks before the
		// around advice runs the body.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] state = new Object[] {this, point};
		return (ToolIOInterfaceControllable) aspect.aroundMethod(
				new ToolIOControlRequestImpl$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}

	static final ToolIOInterfaceControllable getControllableResource_aroundBody0(ToolIOControlRequestImpl$1 ajc$this,
			JoinPoint point) {
		// Throws ClassCastException if the controllable passed in does not also implement
		// ToolIOInterfaceControllable.
		return (ToolIOInterfaceControllable) ajc$this.val$controllable;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("ToolIOControlRequestImpl.java", ToolIOControlRequestImpl$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getControllableResource",
				"com.ur.polyscope.io.impl.tool.control.ToolIOControlRequestImpl$1", "", "", "",
				"com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable"), 28);
	}
}
