/*
 * Handles the result of a spread route upload dialog. On success it removes the spread designer
 * fragment from its FragmentKit, but only when the fragment is still added, so a detached fragment
 * is not removed twice. It then clears the route's break point by wrapping it in a
 * ClearBreakPointTask and starting that through LambdaSingleTask. Cancelling does nothing.
 */
package app.ugv.task.map;

import agri.ugv.route.task.DeviceTask;

import app.mission.route.upload.RouteStarterDialog;
import app.task.LambdaSingleTask;

import com.ralranix.agri.operation.ugv.r.mission.route.ClearBreakPointTask;
import com.ralranix.agri.operation.ugv.r.mission.route.DesignerCustomFieldSpreadTaskFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadClearBreakPointCallback implements RouteStarterDialog.UploadCallback {
    public final DesignerCustomFieldSpreadTaskFragment fragment;

    public SpreadClearBreakPointCallback(DesignerCustomFieldSpreadTaskFragment designerCustomFieldSpreadTaskFragment) {
        this.fragment = designerCustomFieldSpreadTaskFragment;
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
            ClearBreakPointTask clearTask = new ClearBreakPointTask(task);
            Intrinsics.checkNotNullParameter(clearTask, "runnable");
            new LambdaSingleTask(clearTask).start();
        }
    }
}
