package app.mapping.aitask;

import app.cors.ntrip.RtkManager;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.resource.StringResources;

/**
 * Confirm handler that resets CORS, reports the disconnect by both toast and log, and then closes
 * the dialog.
 */
public final class CorsDisconnectListener extends DialogListener {
  public final RoverLocationInfoFragment fragment;
  public final RtkManager rtcmManager;

  public CorsDisconnectListener(RoverLocationInfoFragment j, RtkManager c1) {
    fragment = j;
    rtcmManager = c1;
  }

  @Override
  public void onConfirm(SupportDialogFragment l) {
    rtcmManager.resetCors();
    fragment.getKit().showLongToast(fragment.getString(StringResources.mapping_cors_disconnect));
    fragment.getKit().logInfo(fragment.getString(StringResources.mapping_cors_disconnect));
    // Here l is dereferenced without a null check.
    l.dismiss();
  }
}
