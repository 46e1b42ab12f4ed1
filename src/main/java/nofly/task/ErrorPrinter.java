package nofly.task;

/**
 * Shared error consumer that prints the stack trace of any error it receives.
 */
public final class ErrorPrinter<T> implements n0.a.v.c {

    public static final ErrorPrinter instance = new ErrorPrinter<>();

    @Override
    public void a(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
