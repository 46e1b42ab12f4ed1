/*
 * Stateless helpers that map raw signal and status numbers to drawable ids and display strings;
 * each method reads only its arguments and the shared resources.
 */
package app.uav.rtk.status;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.DrawableIds;
import app.uav.resource.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class StatusTexts {
  /**
   * Maps rssi to one of five level icons or an error icon: at most 0 gives level 0, 1 to 7 level
   * 1, 8 to 15 level 2, 16 to 24 level 3, 25 to 31 level 4, and 32 or more the error icon.
   */
  public static final int getRssiIcon(int rssi) {
    if (rssi <= 0) {
      return DrawableIds.p_uav_ic_rssi_0;
    }
    if (rssi < 8) {
      return DrawableIds.p_uav_ic_rssi_1;
    }
    if (rssi < 16) {
      return DrawableIds.p_uav_ic_rssi_2;
    }
    if (rssi <= 24) {
      return DrawableIds.p_uav_ic_rssi_3;
    }
    if (rssi < 32) {
      return DrawableIds.p_uav_ic_rssi_4;
    }
    return DrawableIds.p_uav_ic_signal_err;
  }

  public static final boolean isZeroState(int first, int second) {
    return (first == 0) && (second == 0);
  }

  public static final boolean isBit6Set(int flags) {
    return ((flags >> 6) & 1) == 1;
  }

  /**
   * Uses the same rule as the not-connected branch of RtkDiagramHolder.bindRtkState. Bit 6 wins
   * over bit 3, and with neither set the second error text is returned. Example: flags = 0x48 has
   * both bits set and gives the ok text.
   */
  public static final String getStatusText(int flags) {
    String str;
    if (((flags >> 6) & 1) == 1) {
      try {
        Resources resources = ResUtils.resources;
        if (resources != null) {
          str = resources.getString(StringResources.p_uav_xlink_network_status_ok);
          Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("resources");
          throw null;
        }
      } catch (Exception e) {
        // Any lookup failure, including unset resources, returns "[String Error]" directly rather
        // than reaching the final return.
        e.printStackTrace();
        return "[String Error]";
      }
    } else if ((flags >> 3 & 1) == 1) {
      try {
        Resources resources = ResUtils.resources;
        if (resources != null) {
          str = resources.getString(StringResources.p_uav_xlink_network_status_error1);
          Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("resources");
          throw null;
        }
      } catch (Exception e) {
        e.printStackTrace();
        return "[String Error]";
      }
    } else {
      try {
        Resources resources = ResUtils.resources;
        if (resources != null) {
          str = resources.getString(StringResources.p_uav_xlink_network_status_error2);
          Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("resources");
          throw null;
        }
      } catch (Exception e) {
        e.printStackTrace();
        return "[String Error]";
      }
    }
    return str;
  }
}
