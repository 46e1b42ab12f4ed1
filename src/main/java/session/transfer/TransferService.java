/*
 * Start-and-stop contract for a transfer; start declares InterruptedException, so callers must
 * handle interruption.
 */
package session.transfer;

public interface TransferService {
    void start() throws InterruptedException;

    void stop();
}
