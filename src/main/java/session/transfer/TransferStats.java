/*
 * Tracks the byte counts of one transfer and a speed figure measured over windows of just over
 * three seconds.
 */
package session.transfer;

public final class TransferStats {
    public long total;
    public long transferred;
    public long windowBytes;
    public long windowStartMillis;
    public long lastProgress;
    public long speed;

    public final int percent() {
        if (this.total == 0) {
            return 0;
        }
        // Integer division truncates: 999 of 1000 gives 99, and a zero total gives 0.
        return (int) ((this.transferred * 100) / this.total);
    }

    public final void reset() {
        this.total = 0;
        this.transferred = 0;
        this.windowBytes = 0;
        this.windowStartMillis = 0;
        this.lastProgress = 0;
        this.speed = 0;
    }

    // Recomputes the speed in bytes per second once more than 3 s have passed since the window started
    public final void addBytes(int bytes) {
        // Only windowBytes grows here; transferred and total are left for the caller to update.
        this.windowBytes += (long) bytes;
        // After reset windowStartMillis is 0, so the first call closes a window stretching back to
        // the epoch, giving a speed near 0 and starting a fresh window.
        if (System.currentTimeMillis() - this.windowStartMillis > 3000) {
            long timeDiff = System.currentTimeMillis() - this.windowStartMillis;
            if (timeDiff == 0) {
                this.speed = 0;
            } else {
                // E.g. 150000 bytes over 4000 ms gives 37500 bytes per second.
                this.speed = (long) ((((double) this.windowBytes) * 1000.0d) / ((double) timeDiff));
            }
            this.windowBytes = 0;
            this.windowStartMillis = System.currentTimeMillis();
        }
    }
}
