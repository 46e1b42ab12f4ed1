/*
 * Counts seconds into a shared SprayWorker and clears its running flag after the sixth. The loop
 * ends early if running is cleared elsewhere, and any exception, such as an interrupt, ends it
 * silently.
 */
package app.drone.sim;

public final class TimeoutTask implements Runnable {
    public final SprayModule.SprayWorker state;

    @Override
    public final void run() {
        try {
            state.ticks = 0;
            while (state.running) {
                state.ticks++;
                Thread.sleep(1000);
                if (state.ticks == 6) {
                    state.running = false;
                }
            }
        } catch (Exception ex) {
        }
    }

    public TimeoutTask(SprayModule.SprayWorker state) {
        this.state = state;
    }
}
