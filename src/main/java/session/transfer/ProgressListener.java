/*
 * Callback pair that reports a failure as a code and a cause, or progress as a TransferStats
 * snapshot.
 */
package session.transfer;

public interface ProgressListener {
    void onError(int code, Throwable error);

    void onProgress(TransferStats transferScheduler);
}
