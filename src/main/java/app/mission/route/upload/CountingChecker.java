/*
 * Tallies device samples: each update counts one sample, plus one match when the subclass's
 * isSatisfied accepts it.
 */
package app.mission.route.upload;

import app.talvevex.RugvDevice;

import kotlin.jvm.internal.Intrinsics;

public abstract class CountingChecker extends Checker {
    public int matchCount;
    public int totalCount;
    public boolean ready;

    public abstract String getMessage();

    public abstract boolean isSatisfied(RugvDevice rugvDevice);

    @Override
    public void update(RugvDevice rugv) {
        Intrinsics.checkNotNullParameter(rugv, "rugv");
        this.totalCount++;
        if (isSatisfied(rugv)) {
            this.matchCount++;
        }
    }

    // passes when every sample so far satisfied the condition and the check is ready
    @Override
    public boolean isPassed() {
        // update only increments, so one miss keeps this false; with no samples yet 0 - 0 is below
        // 1 and it passes once ready.
        return this.totalCount - this.matchCount < 1 && this.ready;
    }
}
