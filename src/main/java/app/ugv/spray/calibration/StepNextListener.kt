/*
 * Click listener that asks the step fragment's parent, cast to StepDelegate, to refresh.
 */
package app.ugv.spray.calibration

import android.view.View
import ugv.ui.step.Refreshable as StepDelegate

class StepNextListener(val fragment: SprayCalibrationStep2Fragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    (fragment.parentFragment as StepDelegate).refresh()
  }
}
