/*
 * When the order popup is dismissed, posts a runnable through the activity kit that clears the
 * picker activity's orderPopup reference 500 ms later.
 */
package app.mapping.ui.listener;

import android.widget.PopupWindow;

import com.ralranix.agri.base.BaseActivity;
import com.ralranix.agri.mapping.ui.activity.LandPickerActivity;

public final class LandPickerPopupDismissListener implements PopupWindow.OnDismissListener {
   public final LandPickerActivity activity;

   @Override
   public final void onDismiss() {
      BaseActivity baseActivity = this.activity;
      // Until this delayed runnable runs, orderPopup still points at the dismissed popup.
      baseActivity.getKit().postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            LandPickerPopupDismissListener.this.activity.orderPopup = null;
         }
      }), 500L);
   }

   public LandPickerPopupDismissListener( LandPickerActivity activity) {
      this.activity = activity;
   }
}
