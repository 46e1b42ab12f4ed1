/*
 * Reacts to the route settings dialog on the no-spray screen. A true flag starts land splitting
 * through SurveyNoSprayFragment.startLandSplitting; a false one dismisses the mapping delegate's
 * dialog.
 */
package app.mapping.aitask;

import app.mapping.bounds.RoundRouteSettingFragment;
import com.ralranix.agri.mapping.ui.fragment.SurveyNoSprayFragment;

/**
 * @descripition 无喷洒区域路径规划设置确认分割处理监听器。
 */
public final class SurveyNoSprayConfirmListener
  implements RoundRouteSettingFragment.SettingsChangeListener
{
  public final SurveyNoSprayFragment fragment;
  
  public SurveyNoSprayConfirmListener(SurveyNoSprayFragment paramSurveyNoSprayFragment)
  {
    this.fragment = paramSurveyNoSprayFragment;
  }
  
  @Override
  public void onSettingsChanged(boolean used)
  {
    if (used)
    {
      try
      {
        SurveyNoSprayFragment.startLandSplitting(this.fragment);
      }
      catch (Exception paramException)
      {
        // Exceptions from splitting are printed and swallowed, so the screen stays as it is.
        paramException.printStackTrace();
      }
    }
    else {
      this.fragment.getMappingDelegate().dismissDialog();
    }
  }
}
