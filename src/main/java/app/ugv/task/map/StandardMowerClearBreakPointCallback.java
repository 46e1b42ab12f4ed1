/*
 * Handles the result of a route upload for the standard-field mower designer. On success it
 * removes the fragment if it is still added. It then starts a ClearLocalBreakPointTask through
 * LambdaSingleTask, unlike the custom-field callbacks, which use ClearBreakPointTask. Cancelling
 * does nothing, so the fragment stays open and the break point is kept.
 */
package app.ugv.task.map;

import agri.ugv.route.task.DeviceTask;

import app.mission.route.upload.RouteStarterDialog;
import app.task.LambdaSingleTask;

import com.ralranix.agri.operation.ugv.r.mission.route.ClearLocalBreakPointTask;
import com.ralranix.agri.operation.ugv.r.mission.route.DesignerStandardFieldMowerTaskFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StandardMowerClearBreakPointCallback implements RouteStarterDialog.UploadCallback {
    public final DesignerStandardFieldMowerTaskFragment fragment;

    public StandardMowerClearBreakPointCallback(DesignerStandardFieldMowerTaskFragment designerStandardFieldMowerTaskFragment) {
        this.fragment = designerStandardFieldMowerTaskFragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess() {
        if (this.fragment.isAdded()) {
            this.fragment.getFragmentKit().remove(this.fragment);
        }
        // The task is read after the fragment is removed, so its task context must still hold it. If
        // there is no task, nothing is cleared.
        DeviceTask task = this.fragment.getTaskContext().getRoute();
        if (task != null) {
            ClearLocalBreakPointTask clearTask = new ClearLocalBreakPointTask(task);
            Intrinsics.checkNotNullParameter(clearTask, "runnable");
            new LambdaSingleTask(clearTask).start();
        }
    }
}
