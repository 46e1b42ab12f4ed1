/*
 * Reports a fixed progress value to the RefLineBuilder's route callback: id 0 reports 10 and id 1
 * reports 30. The callback is fetched on each run and skipped when null, and any other id throws a
 * NullPointerException.
 */
package unnamed;

import app.land.geometry.RefLineBuilder;

public final class ProgressReportRunnable implements Runnable {
    public final int id;
    public final Object target;
    public ProgressReportRunnable(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void run() {
        if(this.id != 0) {
            if(this.id != 1) {
                throw null;
            }

            RefLineBuilder.RouteCallback callback = ((RefLineBuilder)this.target).getListener();
            if(callback != null) {
                callback.onProgress(30);
            }

            return;
        }

        RefLineBuilder.RouteCallback callback = ((RefLineBuilder)this.target).getListener();
        if(callback != null) {
            callback.onProgress(10);
        }
    }
}
