/*
 * Responds to a segment being selected by having the survey fragment zoom to its current segment,
 * then refresh the segment info, overlay and record buttons, in that order.
 */
package app.mapping.aitask;

import app.mapping.bounds.SegmentDetailsFragment;
import com.ralranix.agri.mapping.ui.fragment.SurveySegmentFragment;

public final class SurveyRefreshListener implements SegmentDetailsFragment.SegmentListener {
    public final SurveySegmentFragment fragment;

    public SurveyRefreshListener(SurveySegmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSegmentSelected(int i) {
        SurveySegmentFragment.zoomToCurrentSegment(this.fragment);
        this.fragment.refreshSegmentInfo();
        this.fragment.updateSegmentOverlay();
        this.fragment.refreshRecordButtons();
    }
}
