package session.transfer;

import kotlin.jvm.functions.Function1;

public abstract class RetryRunner implements TransferService {
    public final ProgressListener listener;

    public RetryRunner(ProgressListener listener) {
        this.listener = listener;
    }

    // Default-argument bridge: bit 2 of the mask selects the default interval of 50 ms
    public static void retry$default(RetryRunner runner, int maxRetries, long intervalMillis, Function1 block, int mask, Object marker) {
        if ((mask & 2) != 0) {
            intervalMillis = 50;
        }
        runner.retry(maxRetries, intervalMillis, block);
    }

    // The default interval of 50 ms, as the bridge above gives it
    public final void retry(int maxRetries, Function1<? super Integer, Boolean> block) {
        retry(maxRetries, 50, block);
    }

    // Runs the block until it returns true, sleeping after each failed attempt, at most maxRetries + 1 times
    public final void retry(int maxRetries, long intervalMillis, Function1<? super Integer, Boolean> block) {
        try {
            int attempt = 0;
            while (true) {
                // The block receives the zero-based attempt index. Returning true stops retrying.
                if (block.invoke(attempt).booleanValue()) {
                    return;
                }
                // Sleeps after every failed attempt, including the last. With maxRetries 2 there
                // are attempts 0, 1 and 2 and three sleeps, then a normal return even though all
                // attempts failed.
                Thread.sleep(intervalMillis);
                int next = attempt + 1;
                if (attempt >= maxRetries) {
                    break;
                }
                attempt = next;
            }
        } catch (Throwable thrown) {
            // Exceptions from the block, and InterruptedException from the sleep, escape
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // The updaters' trace line; like their own log functions, it writes nothing
    public void message(String text) {
    }

    // Rethrows checked exceptions (such as InterruptedException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
