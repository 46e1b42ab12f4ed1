/*
 * When the user confirms the dialog, removes the last recorded survey point through LandManager.
 * It then logs the localized removal message through the fragment's Messenger and dismisses the
 * dialog.
 */
package app.mapping.aitask;

import com.ralranix.agri.mapping.ui.fragment.SurveySpotFragment;

import app.contract.Messenger;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import land.edit.LandManager;
import app.resource.StringResources;
import app.ui.fragment2.BaseFragment2;
import kotlin.jvm.internal.Intrinsics;

public final class SurveySpotRemoveListener extends DialogListener {
    public final SurveySpotFragment fragment;
    public final LandManager spotController;
    public final ConfirmDialogFragment loadingHelper;


    public SurveySpotRemoveListener(SurveySpotFragment fragment2, LandManager landManager2, ConfirmDialogFragment confirmDialogFragment2) {
        this.fragment = fragment2;
        this.spotController = landManager2;
        this.loadingHelper = confirmDialogFragment2;
    }

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        // The point is removed before the message is logged and the dialog is closed.
        this.spotController.removeLastRecordPoint();
        BaseFragment2 baseFragment = this.fragment;
        Messenger messenger = baseFragment.getKit();
        String text = this.fragment.getString(StringResources.mapping_survey_remove_spot_point_voice);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.mappi…_remove_spot_point_voice)");
        // The text goes to logInfo rather than a toast.
        messenger.logInfo(text);
        this.loadingHelper.dismiss();
    }
}
