package app.ugv.task.map;

import agri.ugv.route.task.DeviceTask;

import app.mission.route.upload.RouteStarterDialog;
import app.task.LambdaSingleTask;

import com.ralranix.agri.operation.ugv.r.mission.route.ClearStandardBreakPointTask;
import com.ralranix.agri.operation.ugv.r.mission.route.DesignerStandardFieldMowerTaskFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * After a successful upload, closes the standard mower designer and clears the current task's
 * standard break point. Cancel does nothing.
 */
public final class StandardMowerClearBreakPointCallback implements RouteStarterDialog.UploadCallback {
    public final DesignerStandardFieldMowerTaskFragment fragment;

    public StandardMowerClearBreakPointCallback(DesignerStandardFieldMowerTaskFragment designerStandardFieldMowerTaskFragment) {
        this.fragment = designerStandardFieldMowerTaskFragment;
    }

    @Override
    public void onCancel3() {
    }

    @Override
    public void onSuccess() {
        if (this.fragment.isAdded()) {
            this.fragment.getFragmentKit().remove(this.fragment);
        }
        // The task is read after the fragment is removed, so its view model must still hold it. If
        // there is no task, nothing is cleared.
        DeviceTask task = this.fragment.getTaskViewModel().getCurrentTask();
        if (task != null) {
            ClearStandardBreakPointTask clearTask = new ClearStandardBreakPointTask(task);
            Intrinsics.checkNotNullParameter(clearTask, "runnable");
            new LambdaSingleTask(clearTask).start();
        }
    }
}
