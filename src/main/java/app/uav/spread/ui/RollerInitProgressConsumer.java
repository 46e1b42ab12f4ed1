/*
 * Forwards each GranuleState published by a polling task to the progress listener as elapsed whole
 * seconds.
 */
package app.uav.spread.ui;

import app.geo.coordinates.task.BaseTask;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

public final class RollerInitProgressConsumer<T> implements BaseTask.Callback {

    public final SpreadCommandOperation.ProgressCallback listener;

    public RollerInitProgressConsumer(SpreadCommandOperation.ProgressCallback progressCallback) {
        this.listener = progressCallback;
    }

    @Override
    public void onResult(Object obj) {
        SpreadCommandOperation.GranuleState granuleState = (SpreadCommandOperation.GranuleState) obj;
        SpreadCommandOperation.ProgressCallback progressCallback = this.listener;
        if (progressCallback != null) {
            // Long division drops the remainder, so 2500 ms is reported as 2 and the first half
            // second is reported as 0.
            progressCallback.onProgress(granuleState.timeMillis / ((long) 1000));
        }
    }
}
