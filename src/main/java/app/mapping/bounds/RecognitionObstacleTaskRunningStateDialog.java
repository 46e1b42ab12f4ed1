/*
 * Bottom sheet shown for an obstacle-recognition task that offers close and delete buttons and
 * closes itself once the task leaves state 3. Its view cache and delete flow work like the
 * error-state dialog's. Delete starts a LambdaSingleTask with done and failure listeners, then
 * removes the field's ai_obstacle_history entry, resets taskStatus and dismisses. While started,
 * it is subscribed to UiEvent through ByteConverter's event-bus calls, and each event rechecks the
 * task state.
 */
package app.mapping.bounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.ui.fragment2.BaseBottomSheetFragment;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.mapping.model.AIObstacleTaskStatus;
import com.ralranix.agri.mapping.rover.model.UiEvent;
import com.ralranix.agri.mapping.ui.dialog.RecognitionTaskDeleteWork;
import com.ralranix.agri.mapping.ui.dialog.DeleteTaskDoneListener;
import com.ralranix.agri.mapping.ui.dialog.DeleteTaskFailureListener;

import java.util.HashMap;

import android.content.Context;
import android.content.SharedPreferences;

import app.task.LambdaSingleTask;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.util.ByteConverter;

public final class RecognitionObstacleTaskRunningStateDialog extends BaseBottomSheetFragment {
    public static final int initialCode = 0;
    /**
     * Id-to-view cache for findCachedView; it is built on the first lookup and emptied in
     * onDestroyView and clearFindViewByIdCache.
     */
    public HashMap viewCache;
    public String fieldGuid = "";
    /**
     * Read by onUiChange to decide whether to stay open, and reset by the delete action; while it
     * is null, events never dismiss the dialog.
     */
    public AIObstacleTaskStatus taskStatus;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.mapping_dialog_recognition_obstacle_task_running_state;
    }

    /**
     * The close and delete buttons must be in the layout and the root view must be available,
     * since the looked-up views are used without a null check.
     */
    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        ((ImageButton) findCachedView(ResourceIds.btn_ai_obstacle_task_details_close)).setOnClickListener(new DialogClickListener(0, this));
        ((Button) findCachedView(ResourceIds.btn_ai_obstacle_task_get)).setOnClickListener(new DialogClickListener(1, this));
    }

    // Looks up views once and keeps them by id
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null entry causes a fresh findViewById, so views that were not found are looked up
        // again on the next call.
        if (view == null) {
            View root = getView();
            // With no root view, null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * target is cast back to this dialog class on every click; index values other than 0 and 1 do
     * nothing.
     */
    public static final class DialogClickListener implements View.OnClickListener {
        // 0 closes the dialog, 1 deletes the current recognition task
        public final int index;
        public final Object target;
        public DialogClickListener(int i, Object o) {
            this.index = i;
            this.target = o;
        }

        @Override
        public final void onClick(View view) {
            final int action = index;

            if (action == 0) {

                RecognitionObstacleTaskRunningStateDialog recognitionObstacleTaskRunningStateDialog = (RecognitionObstacleTaskRunningStateDialog) target;
                recognitionObstacleTaskRunningStateDialog.dismiss();
            } else if (action == 1) {

                RecognitionObstacleTaskRunningStateDialog recognitionObstacleTaskRunningStateDialog = (RecognitionObstacleTaskRunningStateDialog) target;
                kotlin.jvm.functions.Function1 runnable = new RecognitionTaskDeleteWork(recognitionObstacleTaskRunningStateDialog);
                Intrinsics.checkNotNullParameter(runnable, "runnable");
                SingleTask LambdaSingleTask = new LambdaSingleTask(runnable);
                LambdaSingleTask.onSuccess(new DeleteTaskDoneListener(recognitionObstacleTaskRunningStateDialog));
                LambdaSingleTask.onError(new DeleteTaskFailureListener(recognitionObstacleTaskRunningStateDialog));
                // The steps below run once start() returns and do not check the task's outcome, so
                // cleanup happens whether the delete succeeds or fails.
                LambdaSingleTask.start();
                Context requireContext = recognitionObstacleTaskRunningStateDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String str = recognitionObstacleTaskRunningStateDialog.fieldGuid;
                Intrinsics.checkNotNullParameter(requireContext, "context");
                Intrinsics.checkNotNullParameter(str, "fieldGuid");
                Intrinsics.checkNotNullParameter(requireContext, "context");
                Intrinsics.checkNotNullParameter("ai_obstacle_history", "filename");
                Intrinsics.checkNotNullParameter(requireContext, "context");
                Context context = requireContext;
                Intrinsics.checkNotNullExpressionValue(context.getSharedPreferences("shared_user", 0), "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
                // The private (mode 0) file ai_obstacle_history holds one entry per field, keyed
                // ai_obstacle_history_ plus fieldGuid; for "f1" the key is ai_obstacle_history_f1.
                SharedPreferences sharedPreferences = context.getSharedPreferences("ai_obstacle_history", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
                String str2 = "ai_obstacle_history_" + str;
                Intrinsics.checkNotNullParameter(str2, "key");
                sharedPreferences.edit().remove(str2).apply();
                AIObstacleTaskStatus aIObstacleTaskStatus = recognitionObstacleTaskRunningStateDialog.taskStatus;
                if (aIObstacleTaskStatus != null) {
                    aIObstacleTaskStatus.reset();
                }
                recognitionObstacleTaskRunningStateDialog.dismiss();
            }
        }
    }

    /**
     * The bus delivers this on the main thread, so dismiss() can be called directly. Any UiEvent
     * triggers the check, and the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUiChange(UiEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AIObstacleTaskStatus status = this.taskStatus;
        // The dialog stays open only while the status is missing or in state 3. isAdded() keeps it
        // from dismissing a fragment that is no longer attached.
        if (status != null && status.getState() != 3 && isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so onUiChange receives events only
        // while the dialog is started.
        ByteConverter.registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ByteConverter.unregisterEventBus(this);
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
