package app.mapping.aitask;

import app.contract.Messenger;
import app.ui.dialog.MessageDialog;
import app.executor.AppExecutors2;
import app.resource.StringResources;
import com.ralranix.agri.mapping.ui.fragment.SurveyObstacleFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the land split off the main thread and posts an Outcome to appExecutors.mainThread, so the
 * UI steps after the split run on the main thread.
 */
public final class LandSplitTask2 implements Runnable {
    public final SurveyObstacleFragment fragment;
    public final AppExecutors2 appExecutors;
    public final MessageDialog loadingDialog;

    @Override
    public final void run() {
        try {
            fragment.getMappingDelegate().onBack();
            appExecutors.mainThread.execute(new Outcome(0, this));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from requireMappingDelegate or splitLand is reported as status 1; the
            // exception itself goes only to the stack trace.
            appExecutors.mainThread.execute(new Outcome(1, this));
        }
    }

    public LandSplitTask2(SurveyObstacleFragment fragment, AppExecutors2 appExecutors, MessageDialog loadingDialog) {
        this.fragment = fragment;
        this.appExecutors = appExecutors;
        this.loadingDialog = loadingDialog;
    }

    // 0: 分割成功, 1: 分割失败
    public static final class Outcome implements Runnable {
        /**
         * Cast to LandSplitTask2 in every branch; only LandSplitTask2 creates an Outcome, and only
         * with status 0 or 1.
         */
        public final Object owner;
        public final int status;

        @Override
        public final void run() {

            switch (status) {
                default:
                    throw null;
                case 0:
                    // Both statuses run the same loadingDialog check. On success the map is
                    // refreshed before refreshUi.
                    if (((LandSplitTask2) owner).loadingDialog.isAdded()) {
                        ((LandSplitTask2) owner).loadingDialog.dismiss();
                    }
                    ((LandSplitTask2) owner).fragment.getMappingDelegate().getMap().redraw();
                    ((LandSplitTask2) owner).fragment.getMappingDelegate().dismissDialog();
                    break;
                case 1:
                    Messenger messenger = ((LandSplitTask2) owner).fragment.getKit();
                    String message = ((LandSplitTask2) owner).fragment.getString(StringResources.mapping_land_split_fail);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mapping_land_split_fail)");
                    messenger.showShortToast(message);
                    if (((LandSplitTask2) owner).loadingDialog.isAdded()) {
                        ((LandSplitTask2) owner).loadingDialog.dismiss();
                    }
            }
        }

        public Outcome(int id, Object owner) {
            this.status = id;
            this.owner = owner;
        }
    }
}
