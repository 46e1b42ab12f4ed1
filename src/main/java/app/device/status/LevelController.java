/*
 * Tracks an integer level between 0 and 20 that rises by 5 and falls by 2; each change turns the
 * output on when the level is above zero and appends the new level to levelLog. setOutputOn stamps
 * startMillis whenever the output switches, so getElapsedMillis measures the time since the last
 * on or off transition.
 */
package app.device.status;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LevelController extends TimestampedStatus {
    public boolean active;
    public final int maxLevel;
    public int level;
    public final int incrementStep;
    public final int decrementStep;
    public long startMillis;
    public final RingBuffer<Integer> recentLevels;
    public final RingBuffer<Integer> levelLog;

    public LevelController(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.maxLevel = 20;
        this.incrementStep = 5;
        this.decrementStep = 2;
        this.recentLevels = new RingBuffer<>(50);
        this.levelLog = new RingBuffer<>(50);
    }

    public final void decrease() {
        // From 3 the level drops to 1 and the output stays on; from 1 it would be -1, clamped to
        // 0, which turns the output off.
        setOutputOn((this.level = clamp(this.level - this.decrementStep)) > 0);
        this.levelLog.add(this.level);
    }

    public final long getElapsedMillis() {
        return System.currentTimeMillis() - this.startMillis;
    }

    public final void reset() {
        setOutputOn((this.level = clamp(0)) > 0);
        this.levelLog.add(this.level);
    }

    public final void increase() {
        setOutputOn((this.level = clamp(this.level + this.incrementStep)) > 0);
        this.levelLog.add(this.level);
    }

    /**
     * Pins values to 0..maxLevel: 23 becomes 20 and -1 becomes 0.
     */
    public final int clamp(int level) {
        if (level <= 0) {
            return 0;
        }
        int i = this.maxLevel;
        return level >= i ? i : level;
    }

    /**
     * startMillis changes only on a transition, on to off or off to on; setting the same state
     * again keeps the earlier start time.
     */
    public final void setOutputOn(boolean isOutputOn) {
        this.outputOn = isOutputOn;
        if (this.active && !isOutputOn) {
            this.startMillis = System.currentTimeMillis();
        } else if (!this.active && isOutputOn) {
            this.startMillis = System.currentTimeMillis();
        }
        this.active = isOutputOn;
    }

    public static final class RingBuffer<T> {
        public final Object lock;
        public final List<Sample<T>> samples;

        public static final class Sample<T> {
            public T value;

            public Sample(long timestamp, T value) {
                this.value = value;
            }
        }

        public RingBuffer(int capacity) {
            this.lock = new Object();
            this.samples = new ArrayList<Sample<T>>(capacity);
        }

        public final synchronized void add(T value) {
            synchronized(lock) {
                int currentSize = this.samples.size();
                // The cap is the literal 50, while the constructor capacity only presizes the
                // list; once full, the oldest sample at index 0 is removed before the new one is
                // appended.
                int maxSize = 50;
                if (currentSize >= maxSize) {
                    this.samples.remove(0);
                }
                this.samples.add(new Sample<T>(System.currentTimeMillis(), value));
            }
        }
    }
    public boolean outputOn;
}
