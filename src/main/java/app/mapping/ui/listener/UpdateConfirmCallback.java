/*
 * Answers the confirm dialog shown before a land with local changes is updated. Confirm dismisses
 * the dialog and calls updateLand with the land's code, and cancel only dismisses it. A null
 * dialog skips the dismiss, but confirm still updates.
 */
package app.mapping.ui.listener;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.land.model.LandDraft;

public final class UpdateConfirmCallback extends DialogListener {
   public UpdateConfirmCallback(LandsActivity activity, LandDraft land) {
      this.activity = activity;
      this.land = land;
   }

   public final LandsActivity activity;
   public final LandDraft land;

   @Override
   public void onConfirm(SupportDialogFragment dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }

      this.activity.updateLand(this.land.code);
   }

   @Override
   public void onCancel(SupportDialogFragment dialog) {
      if (dialog != null) {
         dialog.dismiss();
      }
   }
}
