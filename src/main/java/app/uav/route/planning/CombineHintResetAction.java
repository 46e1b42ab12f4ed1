/*
 * When the hint dialog finishes, stores a timestamp under HINTS_COMBINE_FIELD in the
 * guide_check_list preferences. If ResUtils.application is unset, it throws an
 * uninitialized-property exception naming app.
 */
package app.uav.route.planning;

import android.app.Application;

import app.common.ResUtils;
import app.hint.HintDialogFragment.Callback;
import app.prefs.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class CombineHintResetAction implements Callback {
  @Override
  public void onFinished() {
    Application application = ResUtils.application;
    if (application != null) {
      SharedPrefs props = new SharedPrefs(application, "guide_check_list");
      props.putTimestamp("HINTS_COMBINE_FIELD");
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("app");
      throw null;
    }
  }
}
