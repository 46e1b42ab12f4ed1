/*
 * Deferred task that, when run, refreshes the Wi-Fi list of the fragment held by the given
 * WirelessConnectObserver.
 */
package app.selvemex.dialog;

public final class ReloadRunnable implements Runnable {
    public ReloadRunnable(WirelessConnectObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        observer.fragment.refreshWifiList();
    }

    public final WirelessConnectObserver observer;
}
