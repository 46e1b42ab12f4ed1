package app.rc.session;

import com.ralranix.agri.operation.session.session.TcpSessionCall;

/**
 * Runs a TcpSessionCall, passing the result to onSuccess or the exception to onError. Either
 * callback may be null.
 */
public final class TcpCallbackTask implements Runnable {
    @Override
    public final void run() {
        try {
            Object result = TcpSessionCall.runCommand(session);
            o0.i.a.l function1 = onSuccess;
            if (function1 != null) {
                o0.c r = (o0.c) function1.invoke(result);
            }
        } catch (Exception error) {
            // An exception thrown by onSuccess is also caught here and passed to onError.
            o0.i.a.l function1 = onError;
            if (function1 != null) {
                o0.c r = (o0.c) function1.invoke(error);
            }
        }
    }

    public TcpCallbackTask(TcpSessionCall session, o0.i.a.l function1, o0.i.a.l function2) {
        this.session = session;
        this.onSuccess = function1;
        this.onError = function2;
    }

    public final TcpSessionCall session;
    public final o0.i.a.l onSuccess;
    public final o0.i.a.l onError;
}
