/*
 * When the lands filter popup is dismissed, posts a runnable through the activity kit that sets
 * the activity's land filter popup to null 500 ms later. Until then the activity still holds the
 * dismissed popup.
 */
package app.mapping.ui.listener;

import android.widget.PopupWindow;

import com.ralranix.agri.base.BaseActivity;
import com.ralranix.agri.mapping.ui.activity.LandsActivity;

public final class LandsPopupDismissListener implements PopupWindow.OnDismissListener {
   public final LandsActivity activity;

   @Override
   public final void onDismiss() {
      BaseActivity baseActivity = this.activity;
      baseActivity.getKit().postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            LandsPopupDismissListener.this.activity.setLandFilterPopup(null);
         }
      }), 500L);
   }

   public LandsPopupDismissListener( LandsActivity activity) {
      this.activity = activity;
   }
}
