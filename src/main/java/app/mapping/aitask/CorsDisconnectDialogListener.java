/*
 * Handles the confirm button of a CORS disconnect prompt. It resets the CORS state held by the
 * RtkManager and reports the disconnect by toast and log with one string. It then opens a
 * non-cancelable CloudStationConnectFragment on the fragment's parent manager before it closes the
 * confirming dialog.
 */
package app.mapping.aitask;

import androidx.fragment.app.FragmentManager;

import app.cors.ntrip.RtkManager;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.mapping.bounds.CloudStationConnectFragment;
import app.resource.StringResources;

public final class CorsDisconnectDialogListener extends DialogListener {
  public final RoverLocationInfoFragment fragment;
  public final RtkManager rtcmManager;

  public CorsDisconnectDialogListener(RoverLocationInfoFragment fragment, RtkManager rtcmManager) {
    this.fragment = fragment;
    this.rtcmManager = rtcmManager;
  }

  @Override
  public void onConfirm(SupportDialogFragment dialog) {
    rtcmManager.resetCors();
    fragment.getKit().showLongToast(fragment.getString(StringResources.mapping_cors_disconnect));
    fragment.getKit().logInfo(fragment.getString(StringResources.mapping_cors_disconnect));
    CloudStationConnectFragment connectDialog = new CloudStationConnectFragment();
    // The connect dialog cannot be closed by back press or by a touch outside it.
    connectDialog.setCancelable(false);
    FragmentManager fragmentManager = fragment.getParentFragmentManager();
    try {
      // show throws IllegalStateException once the fragment manager has saved its state. The catch
      // keeps the reset and the toast in effect, and the confirming dialog is still dismissed.
      connectDialog.show(fragmentManager, "DIALOG");
    } catch (IllegalStateException e) {
      // the dialog is simply not shown
    }
    // dialog may be null here, and then only the reset and the new dialog take place.
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
