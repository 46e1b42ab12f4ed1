/*
 * Reacts to the settings toggle. Turning it on starts the land split for the survey fragment, and
 * any Exception from that is printed and swallowed. Turning it off dismisses the mapping
 * delegate's dialog.
 */
package app.mapping.aitask;

import com.ralranix.agri.mapping.ui.fragment.SurveyBoundFragment;
import app.mapping.bounds.RoundRouteSettingFragment;

public final class SurveyBoundaryStateListener implements RoundRouteSettingFragment.SettingsChangeListener {

    @Override
    public void onSettingsChanged(boolean enabled) {
        if (enabled) {
            try {
                SurveyBoundFragment.startLandSplit(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fragment.getMappingDelegate().dismissDialog();
        }
    }

    public SurveyBoundaryStateListener(SurveyBoundFragment surveyBoundFragment) {
        this.fragment = surveyBoundFragment;
    }

    public final SurveyBoundFragment fragment;
}
