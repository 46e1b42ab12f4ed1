/*
 * Confirms removing the most recent point. onConfirm asks the LandManager to drop its last record
 * point, logs the same voice prompt string used for single-point removal, and dismisses the
 * dialog.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import land.edit.LandManager;
import app.resource.StringResources;
import com.ralranix.agri.mapping.ui.fragment.SurveySegmentFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveSegmentVoiceConfirm extends DialogListener {
    public final SurveySegmentFragment fragment;

    public final LandManager landManager;

    public final ConfirmDialogFragment dialog;

    public RemoveSegmentVoiceConfirm(SurveySegmentFragment surveySegmentFragment, LandManager landManager, ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = surveySegmentFragment;
        this.landManager = landManager;
        this.dialog = confirmDialogFragment;
    }

    @Override
    public void onConfirm(SupportDialogFragment supportDialogFragment) {
        // Which record loses its point, and what happens when it has none, are left to
        // LandManager.
        this.landManager.removeLastRecordPoint();
        SurveySegmentFragment surveySegmentFragment = this.fragment;
        Messenger messenger = surveySegmentFragment.getKit();
        String string = this.fragment.getString(StringResources.mapping_survey_remove_segment_point_voice);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mappi\u2026move_segment_point_voice)");
        messenger.logInfo(string);
        // Both arguments are false, matching the other confirm listener in this package.
        this.dialog.dismissDialog(false, false);
    }
}
