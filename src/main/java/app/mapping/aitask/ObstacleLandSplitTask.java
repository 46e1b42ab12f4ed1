/*
 * Splits land for the obstacle survey screen and reports the outcome on the main thread. run calls
 * the mapping delegate's onBack, then posts an Outcome with status 0. An Exception is printed
 * instead, and an Outcome with status 1 is posted. Outcome holds the task as owner so it can reach
 * the fragment and the loading dialog, and all its UI work runs on the main thread.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import app.ui.dialog.MessageDialog;
import app.executor.AppExecutors2;
import app.resource.StringResources;
import com.ralranix.agri.mapping.ui.fragment.SurveyObstacleFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ObstacleLandSplitTask implements Runnable {
    public final SurveyObstacleFragment fragment;
    public final AppExecutors2 appExecutors;
    /**
     * Loading dialog that both outcomes dismiss if it is still added.
     */
    public final MessageDialog loadingDialog;

    @Override
    public final void run() {
        // Both paths hand their result to appExecutors.mainThread, because views are only touched
        // on the main thread.
        try {
            fragment.getMappingDelegate().onBack();
            appExecutors.mainThread.execute(new Outcome(0, this));
        } catch (Exception e) {
            e.printStackTrace();
            appExecutors.mainThread.execute(new Outcome(1, this));
        }
    }

    public ObstacleLandSplitTask(SurveyObstacleFragment fragment, AppExecutors2 appExecutors, MessageDialog loadingDialog) {
        this.fragment = fragment;
        this.appExecutors = appExecutors;
        this.loadingDialog = loadingDialog;
    }

    // 0: 分割成功, 1: 分割失败
    public static final class Outcome implements Runnable {
        /**
         * Cast to ObstacleLandSplitTask in every branch; only ObstacleLandSplitTask creates an Outcome, and only
         * with status 0 or 1.
         */
        public final Object owner;
        /**
         * Selects the branch taken in run.
         */
        public final int status;

        @Override
        public final void run() {

            switch (status) {
                default:
                    throw null;
                case 0:
                    // On success the loading dialog is closed first, then the map is redrawn and
                    // the delegate's dialog dismissed.
                    if (((ObstacleLandSplitTask) owner).loadingDialog.isAdded()) {
                        ((ObstacleLandSplitTask) owner).loadingDialog.dismiss();
                    }
                    ((ObstacleLandSplitTask) owner).fragment.getMappingDelegate().getMap().redraw();
                    ((ObstacleLandSplitTask) owner).fragment.getMappingDelegate().dismissDialog();
                    break;
                case 1:
                    // On failure the toast is shown before the loading dialog is closed, and the
                    // map is not redrawn.
                    Messenger messenger = ((ObstacleLandSplitTask) owner).fragment.getKit();
                    String message = ((ObstacleLandSplitTask) owner).fragment.getString(StringResources.mapping_land_split_fail);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mapping_land_split_fail)");
                    messenger.showShortToast(message);
                    if (((ObstacleLandSplitTask) owner).loadingDialog.isAdded()) {
                        ((ObstacleLandSplitTask) owner).loadingDialog.dismiss();
                    }
            }
        }

        /**
         * id becomes status.
         */
        public Outcome(int id, Object owner) {
            this.status = id;
            this.owner = owner;
        }
    }
}
