/*
 * Runs after a spray route upload dialog reports its result. On success it removes the spray
 * designer fragment if it is still attached, then clears the route's break point by starting a
 * ClearBreakPointTask through LambdaSingleTask. Cancelling leaves everything as it was.
 */
package app.ugv.task.map;

import agri.ugv.route.task.DeviceTask;

import app.mission.route.upload.RouteStarterDialog;
import app.task.LambdaSingleTask;

import com.ralranix.agri.operation.ugv.r.mission.route.ClearBreakPointTask;
import com.ralranix.agri.operation.ugv.r.mission.route.DesignerCustomFieldSprayTaskFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SprayClearBreakPointCallback implements RouteStarterDialog.UploadCallback {
    public final DesignerCustomFieldSprayTaskFragment fragment;

    public SprayClearBreakPointCallback(DesignerCustomFieldSprayTaskFragment designerCustomFieldSprayTaskFragment) {
        this.fragment = designerCustomFieldSprayTaskFragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess() {
        if (this.fragment.isAdded()) {
            this.fragment.getFragmentKit().remove(this.fragment);
        }
        // The route is read after the fragment is removed, so its task context must still hold it;
        // with no route, nothing is cleared.
        DeviceTask task = this.fragment.getTaskContext().getRoute();
        if (task != null) {
            ClearBreakPointTask clearTask = new ClearBreakPointTask(task);
            Intrinsics.checkNotNullParameter(clearTask, "runnable");
            new LambdaSingleTask(clearTask).start();
        }
    }
}
