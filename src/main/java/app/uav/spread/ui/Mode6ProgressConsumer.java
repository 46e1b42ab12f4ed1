/*
 * Reports the elapsed time of a polling task to the progress listener in whole seconds. It reads
 * timeMillis from each GranuleState the task publishes.
 */
package app.uav.spread.ui;

import app.geo.coordinates.task.BaseTask;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

public final class Mode6ProgressConsumer<T> implements BaseTask.Callback {

    public final SpreadCommandOperation.ProgressCallback listener;

    public Mode6ProgressConsumer(SpreadCommandOperation.ProgressCallback progressCallback) {
        this.listener = progressCallback;
    }

    @Override
    public void onResult(Object obj) {
        SpreadCommandOperation.GranuleState granuleState = (SpreadCommandOperation.GranuleState) obj;
        SpreadCommandOperation.ProgressCallback progressCallback = this.listener;
        if (progressCallback != null) {
            // Integer division truncates: 1999 ms reports 1, and 500 ms reports 0.
            progressCallback.onProgress(granuleState.timeMillis / ((long) 1000));
        }
    }
}
