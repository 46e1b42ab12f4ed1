/*
 * Turns a numeric network status code into a display string taken from the app resources, and
 * holds one shared station-info task slot. Each listed code maps to its own string resource. Any
 * other code is formatted in hexadecimal into a generic unknown-status string. Both lookups go
 * through the global ResUtils resources and fall back to a fixed error text when the lookup
 * throws.
 */
package app.uav.rtk;

import android.content.res.Resources;

import app.common.ResUtils;
import app.geo.coordinates.task.ResultTask;
import app.uav.resource.UavStringIds;

import com.ralranix.cloud.rtk.model.RTKStationInfo;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class NetStatusMessages {

  public static final NetStatusMessages INSTANCE = new NetStatusMessages();
  /**
   * Static and unsynchronized; RtkStationFetchTask sets it back to null after both a successful
   * fetch and an error.
   */
  public static ResultTask<RTKStationInfo> stationInfoTask;

  public final String getStatusMessage(int i) {
    // Returned unchanged when the lookup below throws, including when ResUtils.resources was never
    // set.
    String s = "[String Error]";
    int resId;
    switch (i) {
      case 0:
        resId = UavStringIds.p_uav_gnss_net_status_0;
        break;
      case 1:
        resId = UavStringIds.p_uav_gnss_net_status_1;
        break;
      case 200:
        resId = UavStringIds.p_uav_gnss_net_status_200;
        break;
      case 404:
        resId = UavStringIds.p_uav_gnss_net_status_404;
        break;
      case 500:
        resId = UavStringIds.p_uav_gnss_net_status_500;
        break;
      case 504:
        resId = UavStringIds.p_uav_gnss_net_status_504;
        break;
      case 505:
        resId = UavStringIds.p_uav_gnss_net_status_505;
        break;
      case 800:
        resId = UavStringIds.p_uav_gnss_net_status_800;
        break;
      case 801:
        resId = UavStringIds.p_uav_gnss_net_status_801;
        break;
      case 802:
        resId = UavStringIds.p_uav_gnss_net_status_802;
        break;
      case 804:
        resId = UavStringIds.p_uav_gnss_net_status_804;
        break;
      case 805:
        resId = UavStringIds.p_uav_gnss_net_status_805;
        break;
      case 806:
        resId = UavStringIds.p_uav_gnss_net_status_806;
        break;
      case 807:
        resId = UavStringIds.p_uav_gnss_net_status_807;
        break;
      case 810:
        resId = UavStringIds.p_uav_gnss_net_status_810;
        break;
      default:
        // unknown codes are shown in hex
        Object[] formatArgs = new Object[1];
        // Lowercase hex with no prefix or padding, e.g. status 2049 gives "801" and -1 gives
        // "ffffffff".
        String hexString = Integer.toHexString(i);
        Intrinsics.checkNotNullExpressionValue(hexString, "Integer.toHexString(status)");
        formatArgs[0] = hexString;
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        try {
          Resources resources = ResUtils.resources;
          if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
          }
          // Arrays.copyOf passes a fresh copy of the one-element array as the varargs for the
          // format string.
          String string = resources.getString(UavStringIds.p_uav_common_unknown_0x,
              Arrays.copyOf(formatArgs, formatArgs.length));
          Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId, *formatArgs)");
          s = string;
        } catch (Exception e) {
          e.printStackTrace();
        }
        return s;
    }
    // Only the listed codes reach this point, because the default branch returns on its own.
    try {
      Resources resources = ResUtils.resources;
      if (resources == null) {
        Intrinsics.throwUninitializedPropertyAccessException("resources");
        throw null;
      }
      String string = resources.getString(resId);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
      s = string;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return s;
  }
}
