/*
 * Callbacks for an upgrade's start, its failure with the cause, and its success.
 */
package app.device.upgrade;

public interface UpgradeListener {
    void onStart();

    void onError(Throwable t);

    void onSuccess();
}
