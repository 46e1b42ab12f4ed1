/*
 * Wraps a Kotlin Function0 as a Runnable; run invokes it and throws a null-check exception if the
 * invocation returns null.
 */
package app.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {

	public ActionRunnable(Function0 function0) {
		this.action = function0;
	}

	@Override
	public final void run() {
		Object obj = this.action.invoke();
		Intrinsics.checkNotNullExpressionValue(obj, "invoke(...)");
	}

	public final Function0 action;

}
