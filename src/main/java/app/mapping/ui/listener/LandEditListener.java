/*
 * Maps the filter popup's two buttons to the land list order. Confirm sorts by "modify_at" and
 * cancel by "create_at"; both then call observeLands so the list reloads in the new order.
 */
package app.mapping.ui.listener;

import app.mapping.landfilter.LandFilterPopup;

import com.ralranix.agri.mapping.ui.activity.LandPickerActivity;

public final class LandEditListener implements LandFilterPopup.OnFilterListener {
   public final LandPickerActivity activity;

   @Override
   public void onConfirm() {
      this.activity.landFilter.orderBy("modify_at");
      this.activity.observeLands();
   }

   @Override
   public void onCancel() {
      this.activity.landFilter.orderBy("create_at");
      this.activity.observeLands();
   }

   public LandEditListener( LandPickerActivity activity) {
      this.activity = activity;
   }
}
