/*
 * Runs a TcpSessionCall's command on the thread that executes this task and reports the outcome.
 * The result goes to onSuccess and any Exception goes to onError; if the matching callback is
 * null, that outcome is dropped.
 */
package app.rc.session;

import com.ralranix.agri.operation.session.session.TcpSessionCall;

public final class TcpCallbackTask implements Runnable {
    @Override
    public final void run() {
        try {
            Object result = TcpSessionCall.runCommand(session);
            kotlin.jvm.functions.Function1 function1 = onSuccess;
            if (function1 != null) {
                // The cast requires the callback to return kotlin.Unit; any other return value
                // makes it throw, and the catch below then passes that exception to onError.
                kotlin.Unit r = (kotlin.Unit) function1.invoke(result);
            }
        } catch (Exception error) {
            kotlin.jvm.functions.Function1 function1 = onError;
            if (function1 != null) {
                kotlin.Unit r = (kotlin.Unit) function1.invoke(error);
            }
        }
    }

    public TcpCallbackTask(TcpSessionCall session, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function2) {
        this.session = session;
        this.onSuccess = function1;
        this.onError = function2;
    }

    public final TcpSessionCall session;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final kotlin.jvm.functions.Function1 onError;
}
