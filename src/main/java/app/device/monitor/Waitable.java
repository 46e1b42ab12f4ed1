/*
 * A blocking wait that can end early with InterruptedException.
 */
package app.device.monitor;

public interface Waitable {
    void await() throws InterruptedException;
}
