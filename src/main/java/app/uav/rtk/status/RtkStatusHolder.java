/*
 * Holds the views of an RTK radio link diagram and fills them from a SettingsInfo. The constructor
 * resolves the status text, link line, channel text, icon and name once from the given root.
 * bindRtkInfo then sets the station icon and name from rtk.pulse and the link status from
 * rtk.width.
 */
package app.uav.rtk.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.status.SettingsInfo;
import app.uav.resource.DrawableIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData;

import kotlin.jvm.internal.Intrinsics;

public final class RtkStatusHolder {
  public final View rootView;
  public final TextView statusText;
  public final View rfLine;
  public final TextView channelText;
  public final ImageView rtkIcon;
  public final TextView rtkNameText;

  /**
   * Each lookup is null-checked and cast to its widget type, so a missing id or a mismatched
   * widget throws here instead of during binding.
   */
  public RtkStatusHolder(View diagramView) {
    Intrinsics.checkNotNullParameter(diagramView, "diagramView");
    this.rootView = diagramView;
    View statusView = diagramView.findViewById(ResourceIds.tv_status);
    Intrinsics.checkNotNullExpressionValue(statusView, "diagramView.findViewById(R.id.tv_status)");
    this.statusText = (TextView) statusView;
    View lineView = diagramView.findViewById(ResourceIds.line_rf);
    Intrinsics.checkNotNullExpressionValue(lineView, "diagramView.findViewById(R.id.line_rf)");
    this.rfLine = lineView;
    View channelView = diagramView.findViewById(ResourceIds.tv_channel);
    Intrinsics.checkNotNullExpressionValue(channelView, "diagramView.findViewById(R.id.tv_channel)");
    this.channelText = (TextView) channelView;
    View iconView = diagramView.findViewById(ResourceIds.iv_rtk);
    Intrinsics.checkNotNullExpressionValue(iconView, "diagramView.findViewById(R.id.iv_rtk)");
    this.rtkIcon = (ImageView) iconView;
    View nameView = diagramView.findViewById(ResourceIds.tv_rtk_name);
    Intrinsics.checkNotNullExpressionValue(nameView, "diagramView.findViewById(R.id.tv_rtk_name)");
    this.rtkNameText = (TextView) nameView;
  }

  public final void bindRtkInfo(SettingsInfo rtk) {
    Intrinsics.checkNotNullParameter(rtk, "rtk");
    if (rtk.pulse == SetRTKConfigData.FLAGS_NET) {
      this.rtkIcon.setImageResource(DrawableIds.p_uav_ic_uav_detail_gnss_station_remote);
      rtkNameText.setText(StringResources.p_uav_detail_gnss_ralreto_cloud);
    } else {
      this.rtkIcon.setImageResource(DrawableIds.p_uav_ic_uav_detail_gnss_station_local);
      rtkNameText.setText(StringResources.p_uav_detail_gnss_ralreto_rover);
    }
    // The channel text is cleared on every bind, before either status branch, so no value from an
    // earlier binding remains visible.
    this.channelText.setText("");
    // A width of exactly 0 shows the no-data text with a dashed red line. Any other value,
    // negative included, shows the ok text with a green line.
    if (rtk.width == 0) {
      this.statusText.setText(StringResources.p_uav_gnss_rf_nodata);
      this.rfLine.setBackgroundResource(DrawableIds.p_uav_shape_line_dash_red);
      return;
    }
    this.statusText.setText(StringResources.p_uav_common_status_ok);
    this.rfLine.setBackgroundResource(DrawableIds.p_uav_shape_line_green);
  }
}
