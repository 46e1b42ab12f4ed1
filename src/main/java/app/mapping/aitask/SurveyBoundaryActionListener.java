/*
 * Connects boundary point edits in the details panel to the survey fragment. Insert records a
 * point at the given index at once. Delete first asks for confirmation, and
 * BoundaryPointDeleteListener removes the point at that same index only if the user confirms.
 */
package app.mapping.aitask;

import androidx.fragment.app.FragmentManager;
import com.ralranix.agri.mapping.ui.fragment.SurveyBoundFragment;
import app.mapping.bounds.BoundDetailsFragment;
import app.dialog.ConfirmDialogFragment;
import app.resource.MappingDrawableRes;
import app.resource.StringResources;

import java.util.Objects;

public final class SurveyBoundaryActionListener implements BoundDetailsFragment.BoundEditListener {

    @Override
    public void onInsert(int index) {
        SurveyBoundFragment fragment = this.fragment;
        // Inserts need no confirmation.
        fragment.recordBoundPoint(index);
    }

    @Override
    public void onDelete(int index) {
        SurveyBoundFragment fragment = this.fragment;

        Objects.requireNonNull(fragment);
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setIconRes(MappingDrawableRes.xdk_ic_warning);
        dialog.setMessage(fragment.getString(StringResources.mapping_survey_confirm_to_delete_boundary_point));
        // The index is fixed now and looked up again on confirm, so it names whatever point holds
        // that position at that time.
        dialog.listener = new BoundaryPointDeleteListener(fragment, index);
        FragmentManager manager = fragment.getParentFragmentManager();

        try {
            // An IllegalStateException from show is dropped, and the point stays.
            dialog.show(manager, "DIALOG");
        } catch (IllegalStateException e) {
        }
    }

    public SurveyBoundaryActionListener(SurveyBoundFragment surveyBoundFragment) {
        this.fragment = surveyBoundFragment;
    }

    public final SurveyBoundFragment fragment;
}
