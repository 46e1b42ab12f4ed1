/*
 * Consumer that prints the stack trace of each Throwable it receives; its shared instance handles
 * errors on the progress stream.
 */
package nofly.task;

import io.reactivex.functions.Consumer;

public final class ErrorPrinter<T> implements Consumer {

    public static final ErrorPrinter instance = new ErrorPrinter<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
