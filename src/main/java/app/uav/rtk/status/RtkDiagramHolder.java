/*
 * Holds the views of an RTK connection diagram and repaints them from a NetworkStatus and a
 * SettingsInfo. The constructor resolves each child view once from the given root. bindRtkState
 * then sets the station icon and name, builds a slash-joined module label from bits of rtk.delay,
 * and picks the local link text and line style from rtk.count, states.connected and the bit flags
 * of the three netStatus words. It finishes by setting the remote segment from rtk.count. isLinkOk
 * is the shared test that colours the local line green or dashed red, and every string lookup
 * falls back to "[String Error]" when it throws.
 */
package app.uav.rtk.status;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ResUtils;
import app.device.status.SettingsInfo;
import app.util.TextUtils2;
import app.uav.resource.DrawableIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.rtk.NetStatusMessages;
import app.uav.rtk.NetworkStatus;

import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData;

import kotlin.jvm.internal.Intrinsics;

public final class RtkDiagramHolder {
  /**
   * rootView is the diagram root passed in; every other field is one of its children, resolved
   * once in the constructor and reused on every bind.
   */
  public final View rootView;
  public final View networkLine;
  public final TextView linkStatusText;

  public final TextView moduleText;
  public final View remoteRtkLine;
  public final TextView remoteRtkText;
  public final ImageView rtkIcon;
  public final TextView rtkNameText;

  /**
   * Each lookup is checked for null and cast to its widget type, so a layout missing one of these
   * ids, or holding the wrong widget type, throws here rather than later in bindRtkState.
   */
  public RtkDiagramHolder(View diagramView) {
    Intrinsics.checkNotNullParameter(diagramView, "diagramView");
    this.rootView = diagramView;
    View networkLineView = diagramView.findViewById(ResourceIds.iv_local_network_line);
    Intrinsics.checkNotNullExpressionValue(networkLineView, "diagramView.findViewById…id.iv_local_network_line)");
    this.networkLine = networkLineView;
    View linkStatusView = diagramView.findViewById(ResourceIds.tv_local_network);
    Intrinsics.checkNotNullExpressionValue(linkStatusView, "diagramView.findViewById(R.id.tv_local_network)");
    this.linkStatusText = (TextView) linkStatusView;
    View moduleView = diagramView.findViewById(ResourceIds.tv_local_network_module);
    Intrinsics.checkNotNullExpressionValue(moduleView, "diagramView.findViewById….tv_local_network_module)");
    this.moduleText = (TextView) moduleView;
    View remoteLineView = diagramView.findViewById(ResourceIds.iv_remote_rtk_line);
    Intrinsics.checkNotNullExpressionValue(remoteLineView, "diagramView.findViewById(R.id.iv_remote_rtk_line)");
    this.remoteRtkLine = remoteLineView;
    View remoteTextView = diagramView.findViewById(ResourceIds.tv_remote_rtk);
    Intrinsics.checkNotNullExpressionValue(remoteTextView, "diagramView.findViewById(R.id.tv_remote_rtk)");
    this.remoteRtkText = (TextView) remoteTextView;
    View iconView = diagramView.findViewById(ResourceIds.iv_rtk);
    Intrinsics.checkNotNullExpressionValue(iconView, "diagramView.findViewById(R.id.iv_rtk)");
    this.rtkIcon = (ImageView) iconView;
    View nameView = diagramView.findViewById(ResourceIds.tv_rtk_name);
    Intrinsics.checkNotNullExpressionValue(nameView, "diagramView.findViewById(R.id.tv_rtk_name)");
    this.rtkNameText = (TextView) nameView;
  }

  // Bit 0 marks an available network, bit 6 an ok link, bit 3 an error.
  public final boolean isLinkOk(NetworkStatus networkStatus) {
    // Returns false at once when bit 0 of netStatus0 is clear. Otherwise it returns true if bit 6
    // is set in netStatus0, netStatus1 or netStatus2, checked in that order, and false in every
    // other case, including when bit 3 is set. Example: netStatus0 = 0x41 (bits 0 and 6) gives
    // true; 0x09 (bits 0 and 3) with bit 6 clear in the other two words gives false.
    int status0 = networkStatus.netStatus0;
    if ((status0 & 1) == 0) {
      return false;
    }
    if ((status0 >> 6 & 1) == 1) {
      return true;
    }
    int status1 = networkStatus.netStatus1;
    if ((status1 >> 6 & 1) == 1) {
      return true;
    }
    if ((networkStatus.netStatus2 >> 6 & 1) == 1) {
      return true;
    }
    if ((status0 >> 3 & 1) == 1) {
      return false;
    }
    int status1Error = status1 >> 3 & 1;
    return false;
  }

  /**
   * Updates three sections in order: the station header, the module label, and the local link. The
   * remote segment is updated last and may return early.
   */
  public final void bindRtkState(NetworkStatus states, SettingsInfo rtk) {
    String str;
    Intrinsics.checkNotNullParameter(states, "states");
    Intrinsics.checkNotNullParameter(rtk, "rtk");
    // rtk.pulse equal to SetRTKConfigData.FLAGS_NET selects the remote station icon and cloud
    // name; any other value gets the local icon and rover name.
    if (rtk.pulse == SetRTKConfigData.FLAGS_NET) {
      this.rtkIcon.setImageResource(DrawableIds.p_uav_ic_uav_detail_gnss_station_remote);
      rtkNameText.setText(StringResources.p_uav_detail_gnss_ralreto_cloud);
    } else {
      this.rtkIcon.setImageResource(DrawableIds.p_uav_ic_uav_detail_gnss_station_local);
      rtkNameText.setText(StringResources.p_uav_detail_gnss_ralreto_rover);
    }

    int flags = rtk.delay;
    String modules = "";
    // The module label is shown only when at least one of bits 1, 2 or 3 of rtk.delay is set; each
    // set bit appends its own string in bit order. Example: delay = 10 (bits 1 and 3) gives the
    // net1 text, "/", then the net3 text; delay = 1 hides the label.
    if ((2 & flags) == 2 || (flags & 4) == 4 || (flags & 8) == 8) {
      if ((rtk.delay & 2) == 2) {
        StringBuilder builder = TextUtils2.newBuilder(modules);
        try {
          Resources resources = ResUtils.resources;
          if (resources != null) {
            str = resources.getString(StringResources.p_uav_gnss_rtk_cloud_net1);
            Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
          } else {
            // Throws when resources is unset; the catch below turns that into "[String Error]" as
            // well, so the label still gets built.
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
          }
        } catch (Exception e) {
          e.printStackTrace();
          str = "[String Error]";
        }
        builder.append(str);
        modules = builder.toString();
      }
      if ((rtk.delay & 4) == 4) {
        // The separator is added only when earlier text exists, so a label holding only the bit-2
        // entry has no leading slash.
        if (modules.length() > 0) {
          modules = TextUtils2.concat(modules, "/");
        }
        StringBuilder builder = TextUtils2.newBuilder(modules);
        try {
          Resources resources = ResUtils.resources;
          if (resources != null) {
            str = resources.getString(StringResources.p_uav_gnss_rtk_cloud_net2);
            Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
          }
        } catch (Exception e) {
          e.printStackTrace();
          str = "[String Error]";
        }
        builder.append(str);
        modules = builder.toString();
      }
      if ((rtk.delay & 8) == 8) {
        if (modules.length() > 0) {
          modules = TextUtils2.concat(modules, "/");
        }
        StringBuilder builder = TextUtils2.newBuilder(modules);
        try {
          Resources resources = ResUtils.resources;
          if (resources != null) {
            str = resources.getString(StringResources.p_uav_gnss_rtk_cloud_net3);
            Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
          }
        } catch (Exception e) {
          e.printStackTrace();
          str = "[String Error]";
        }
        builder.append(str);
        modules = builder.toString();
      }
      this.moduleText.setText(modules);
      this.moduleText.setVisibility(View.VISIBLE);
    } else {
      this.moduleText.setVisibility(View.GONE);
    }
    int code = rtk.count;
    // A rtk.count of 504 or below 200 overrides the bit flags and states.connected. The link text
    // comes from NetStatusMessages for that code and the line is dashed red. The same test is
    // repeated at the end for the remote segment.
    if (code == 504 || code < 200) {
      this.linkStatusText.setText(NetStatusMessages.INSTANCE.getStatusMessage(code));
      this.linkStatusText.setVisibility(View.VISIBLE);
      this.networkLine.setBackgroundResource(DrawableIds.p_uav_shape_line_dash_red);
    } else if (states.connected) {
      TextView textView = this.linkStatusText;
      Intrinsics.checkNotNullParameter(states, "result");
      int status0 = states.netStatus0;
      if ((status0 & 1) == 0) {
        try {
          Resources resources = ResUtils.resources;
          if (resources != null) {
            str = resources.getString(StringResources.p_uav_gnss_cloud_network_no);
            Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
          }
        } catch (Exception e) {
          e.printStackTrace();
          str = "[String Error]";
        }
      } else if ((status0 >> 6 & 1) == 1) {
        try {
          Resources resources = ResUtils.resources;
          if (resources != null) {
            str = resources.getString(StringResources.p_uav_common_status_ok);
            Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
          }
        } catch (Exception e) {
          e.printStackTrace();
          str = "[String Error]";
        }
      } else {
        int status1 = states.netStatus1;
        if ((status1 >> 6 & 1) == 1) {
          try {
            Resources resources = ResUtils.resources;
            if (resources != null) {
              str = resources.getString(StringResources.p_uav_common_status_ok);
              Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("resources");
              throw null;
            }
          } catch (Exception e) {
            e.printStackTrace();
            str = "[String Error]";
          }
        } else {
          int status2 = states.netStatus2;
          if ((status2 >> 6 & 1) == 1) {
            try {
              Resources resources = ResUtils.resources;
              if (resources != null) {
                str = resources.getString(StringResources.p_uav_common_status_ok);
                Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
              }
            } catch (Exception e) {
              e.printStackTrace();
              str = "[String Error]";
            }
          } else if ((status0 >> 3 & 1) == 1) {
            try {
              Resources resources = ResUtils.resources;
              if (resources != null) {
                str = resources.getString(StringResources.p_uav_gnss_cloud_network_error);
                Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
              }
            } catch (Exception e) {
              e.printStackTrace();
              str = "[String Error]";
            }
          } else if ((status1 >> 3 & 1) == 1) {
            try {
              Resources resources = ResUtils.resources;
              if (resources != null) {
                str = resources.getString(StringResources.p_uav_gnss_cloud_network_error);
                Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
              }
            } catch (Exception e) {
              e.printStackTrace();
              str = "[String Error]";
            }
          } else if ((status2 >> 3 & 1) == 1) {
            try {
              Resources resources = ResUtils.resources;
              if (resources != null) {
                str = resources.getString(StringResources.p_uav_gnss_cloud_network_error);
                Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
              }
            } catch (Exception e) {
              e.printStackTrace();
              str = "[String Error]";
            }
          } else {
            try {
              Resources resources = ResUtils.resources;
              if (resources != null) {
                str = resources.getString(StringResources.p_uav_gnss_cloud_network_error);
                Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
              }
            } catch (Exception e) {
              e.printStackTrace();
              str = "[String Error]";
            }
          }
        }
      }
      textView.setText(str);
      this.linkStatusText.setVisibility(View.VISIBLE);
      // isLinkOk applies the same bit-0 and bit-6 tests as the chain above, so the ok text always
      // pairs with a green line and every other text with dashed red.
      this.networkLine.setBackgroundResource(
          isLinkOk(states) ? DrawableIds.p_uav_shape_line_green : DrawableIds.p_uav_shape_line_dash_red);
    } else {
      // When not connected, only netStatus0 is read and bit 0 is not checked for the text. Bit 6
      // gives the link-ok text; otherwise bit 3 gives the first error text, and anything else the
      // second error text.
      TextView textView = this.linkStatusText;
      int status0 = states.netStatus0;
      if ((status0 >> 6 & 1) == 1) {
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
          e.printStackTrace();
          str = "[String Error]";
        }
      } else if ((status0 >> 3 & 1) == 1) {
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
          str = "[String Error]";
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
          str = "[String Error]";
        }
      }
      textView.setText(str);
      this.linkStatusText.setVisibility(View.VISIBLE);
      // The colour still comes from isLinkOk, which also requires bit 0, so text and line can
      // differ here: netStatus0 = 0x40 shows the ok text on a dashed red line.
      this.networkLine.setBackgroundResource(
          isLinkOk(states) ? DrawableIds.p_uav_shape_line_green : DrawableIds.p_uav_shape_line_dash_red);
    }
    // The remote text is hidden with a dashed red line for the same codes as the local check.
    // Otherwise it is visible with that code's message and the line is green only at exactly 200,
    // so 201 shows its message on a dashed red line.
    int remoteCode = rtk.count;
    if (remoteCode == 504 || remoteCode < 200) {
      this.remoteRtkText.setVisibility(View.GONE);
      this.remoteRtkLine.setBackgroundResource(DrawableIds.p_uav_shape_line_dash_red);
      return;
    }
    this.remoteRtkText.setVisibility(View.VISIBLE);
    this.remoteRtkText.setText(NetStatusMessages.INSTANCE.getStatusMessage(rtk.count));
    this.remoteRtkLine.setBackgroundResource(
        rtk.count == 200 ? DrawableIds.p_uav_shape_line_green : DrawableIds.p_uav_shape_line_dash_red);
  }
}
