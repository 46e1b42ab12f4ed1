/*
 * Reacts to the route settings dialog on the obstacle screen. True calls splitLand on the
 * fragment; false dismisses the mapping delegate's dialog.
 */
package app.mapping.aitask;

import app.mapping.bounds.RoundRouteSettingFragment;
import com.ralranix.agri.mapping.ui.fragment.SurveyObstacleFragment;

public final class SurveyObstacleConfirmListener
  implements RoundRouteSettingFragment.SettingsChangeListener
{
  public final SurveyObstacleFragment fragment;
  
  public SurveyObstacleConfirmListener(SurveyObstacleFragment paramSurveyObstacleFragment)
  {
    this.fragment = paramSurveyObstacleFragment;
  }
  
  @Override
  public void onSettingsChanged(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      try
      {
        this.fragment.splitLand();
      }
      catch (Exception paramException)
      {
        // Exceptions from splitLand are printed and not rethrown.
        paramException.printStackTrace();
      }
    }
    else {
      this.fragment.getMappingDelegate().dismissDialog();
    }
  }
}
