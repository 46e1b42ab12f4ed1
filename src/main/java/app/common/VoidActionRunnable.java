/*
 * Wraps a Kotlin Function0 as a Runnable whose run invokes it and ignores the result, null
 * included.
 */
package app.common;

import kotlin.jvm.functions.Function0;

public final class VoidActionRunnable implements java.lang.Runnable {

	public VoidActionRunnable(Function0 function0) {
		this.action = function0;
	}

	@Override
	public final void run() {
		this.action.invoke();
	}

	public final Function0 action;
}
