/*
 * Forwards point edits from a segment details view to the survey fragment. Adding a point goes
 * straight to the fragment. Removing one first shows a warning confirmation, and its
 * RemoveSegmentPointConfirm listener performs the deletion.
 */
package app.mapping.aitask;

import app.dialog.ConfirmDialogFragment;
import land.edit.LandManager;
import app.mapping.bounds.SegmentDetailsFragment;
import app.resource.MappingDrawableRes;
import app.resource.StringResources;
import com.ralranix.agri.mapping.ui.fragment.SurveySegmentFragment;

public final class SurveyPointActionListener implements SegmentDetailsFragment.PointListener {
    public final SurveySegmentFragment fragment;

    public SurveyPointActionListener(SurveySegmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPointRemoved(int i) {
        SurveySegmentFragment surveyFragment = this.fragment;
        LandManager presenter = surveyFragment.getPresenter();
        // A dialog is shown only when a record is selected and the fragment is attached. It is
        // also skipped if the parent manager already holds a fragment tagged
        // "ConfirmDialogFragment".
        if (presenter != null && presenter.getSelectedRecord() != null && surveyFragment.isAdded() && surveyFragment.getParentFragmentManager().findFragmentByTag("ConfirmDialogFragment") == null) {
            // Nothing is removed here; the index is passed along and checked again against the
            // point list when the user confirms.
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setIconRes(MappingDrawableRes.xdk_ic_warning);
            dialog.setMessage(surveyFragment.getString(StringResources.mapping_survey_remove_last_segment_point));
            dialog.listener = new RemoveSegmentPointConfirm(this.fragment, presenter, i, dialog);
            // The tag matches the lookup above, so a second removal request while this dialog is
            // showing is ignored.
            dialog.show(surveyFragment.getParentFragmentManager(), "ConfirmDialogFragment");
        }
    }

    @Override
    public void onPointAdded(int i) {
        this.fragment.recordSegmentPointAt(i);
    }
}
