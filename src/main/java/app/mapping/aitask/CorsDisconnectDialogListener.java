package app.mapping.aitask;

import androidx.fragment.app.FragmentManager;

import app.cors.ntrip.RtkManager;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.mapping.bounds.CloudStationConnectFragment;
import app.resource.StringResources;

/**
 * Same reset and report as CorsDisconnectListener, but it then opens CloudStationConnectFragment
 * before closing this dialog.
 */
public final class CorsDisconnectDialogListener extends DialogListener {
  public final RoverLocationInfoFragment fragment;
  public final RtkManager rtcmManager;

  public CorsDisconnectDialogListener(RoverLocationInfoFragment j, RtkManager c1) {
    fragment = j;
    rtcmManager = c1;
  }

  @Override
  public void onConfirm(SupportDialogFragment l) {
    rtcmManager.resetCors();
    fragment.getKit().showLongToast(fragment.getString(StringResources.mapping_cors_disconnect));
    fragment.getKit().logInfo(fragment.getString(StringResources.mapping_cors_disconnect));
    CloudStationConnectFragment dialog = new CloudStationConnectFragment();
    dialog.setCancelable(false);
    FragmentManager fragmentManager = fragment.getParentFragmentManager();
    try {
      dialog.show(fragmentManager, "DIALOG");
    } catch (IllegalStateException e) {
      // the dialog is simply not shown
    }
    // l may be null here, and then only the reset and the new dialog take place.
    if (l != null) {
      l.dismiss();
    }
  }
}
