/*
 * Handles the confirm button of a CORS disconnect prompt without offering a reconnect. It resets
 * the RtkManager's CORS state, reports the disconnect by toast and log with the same string, then
 * dismisses the confirming dialog.
 */
package app.mapping.aitask;

import app.cors.ntrip.RtkManager;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.resource.StringResources;

public final class CorsDisconnectListener extends DialogListener {
  public final RoverLocationInfoFragment fragment;
  public final RtkManager rtcmManager;

  public CorsDisconnectListener(RoverLocationInfoFragment fragment, RtkManager rtcmManager) {
    this.fragment = fragment;
    this.rtcmManager = rtcmManager;
  }

  @Override
  public void onConfirm(SupportDialogFragment dialog) {
    rtcmManager.resetCors();
    fragment.getKit().showLongToast(fragment.getString(StringResources.mapping_cors_disconnect));
    fragment.getKit().logInfo(fragment.getString(StringResources.mapping_cors_disconnect));
    // Here dialog is dereferenced without a null check.
    dialog.dismiss();
  }
}
