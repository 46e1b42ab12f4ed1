/*
 * Reacts to a spot being chosen in the spot details list: it refreshes the survey fragment's spot
 * info, centres on the current spot and updates whether recording is enabled. The pos argument is
 * not used.
 */
package app.mapping.aitask;

import app.mapping.bounds.SpotDetailsFragment;

import com.ralranix.agri.mapping.ui.fragment.SurveySpotFragment;

public final class SurveySpotListener implements SpotDetailsFragment.SpotSelectedListener {
   public final SurveySpotFragment fragment;

   @Override
   public void onSpotSelected(int pos) {
      this.fragment.refreshSpotInfo();
      SurveySpotFragment.centerOnCurrentSpot(this.fragment);
      this.fragment.updateRecordEnabled();
   }

   public SurveySpotListener( SurveySpotFragment fragment) {
      this.fragment = fragment;
   }
}
