/*
 * Fills a flight-options list with one switch for auto obstacle avoidance and four info rows:
 * obstacle sensor distance, ground speed, flight status and route status. onViewCreated builds the
 * rows and wires the switch. onUavUpdate writes fresh values into any row that exists. A click on
 * the switch clears canUpdate, disables the switch and runs SetAutoObstacleAvoidTask, with
 * ObstacleAvoidCallback and FailureToastHandler as its success and error handlers. findCachedView
 * keeps found views in a map that onDestroyView clears.
 */
package app.uav.detail.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.common.ResUtils;
import app.config.ConfigHolder;
import app.device.status.UavPosition;
import app.uav.maskview.InfoBottomSheetItemView;
import app.uav.maskview.InfoSwitchItemView;
import app.uav.model.Uav;
import app.uav.resource.StringResources;
import app.ui.timer.task.ResourceTask;
import app.unit.LengthUnits;
import app.unit.SpeedUnits;

import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus;
import com.ralranix.agri.operation.uav.p.base.model.uav.FCOutputStatus;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import uav.session.task.SetAutoObstacleAvoidTask;

public final class RouteOptionFragment extends BaseListFragment {
   /**
    * Time in epoch milliseconds of the last successful toggle, set by ObstacleAvoidCallback. It
    * starts at 0, so the first update refreshes the switch at once.
    */
   public long lastToggleTime;
   /**
    * This map from view id to found view is raw-typed and created on first use.
    */
   public HashMap optionViewCache;
   /**
    * Set false while a toggle task is running and set back true only by ObstacleAvoidCallback, so
    * onUavUpdate cannot overwrite the switch mid-request.
    */
   public final AtomicBoolean canUpdate = new AtomicBoolean(true);
   public InfoSwitchItemView autoAvoidView;
   public InfoBottomSheetItemView obstacleSensorView;
   public InfoBottomSheetItemView speedView;
   public InfoBottomSheetItemView routeStatusView;
   public InfoBottomSheetItemView flightStatusView;

   // Reads a string resource, falling back to "[String Error]" when it cannot be loaded.
   static String resolveString(int resId) {
      try {
         Resources resources = ResUtils.resources;
         return resources.getString(resId);
      } catch (Exception e) {
         e.printStackTrace();
         return "[String Error]";
      }
   }

   /**
    * This overload fills format arguments with the same fallback. The default branches use it to
    * show unknown codes in hex.
    */
   static String resolveString(int resId, Object... formatArgs) {
      try {
         Resources resources = ResUtils.resources;
         return resources.getString(resId, formatArgs);
      } catch (Exception e) {
         e.printStackTrace();
         return "[String Error]";
      }
   }

   /**
    * Looks the view up under the fragment root on a cache miss and stores the result. It returns
    * null without caching when the fragment has no view. A null lookup is stored but reads back as
    * a miss, so it is searched again next time.
    */
   @Override
   public View findCachedView(int viewId) {
      if (this.optionViewCache == null) {
         this.optionViewCache = new HashMap();
      }

      View cached;
      if ((cached = (View)this.optionViewCache.get(viewId)) == null) {
         View root;
         if ((root = this.getView()) == null) {
            return null;
         }

         cached = root.findViewById(viewId);
         this.optionViewCache.put(viewId, cached);
      }

      return cached;
   }

   @Override
   public int getTitleResId() {
      return StringResources.p_uav_route_option_flight;
   }

   @Override
   public void onUavUpdate(Uav uav) {
      // flightMode and taskStatus are read without null checks, so the Uav must supply both.
      UavPosition flightMode = uav.getFlightMode();
      DeviceTaskStatus taskStatus = uav.getDeviceTaskStatus();
      InfoBottomSheetItemView infoView;
      if ((infoView = this.speedView) != null) {
         // The speed is formatted in the default speed unit.
         String speedText = SpeedUnits.getDefault().format(flightMode.groundSpeed);
         infoView.setValue(speedText);
      }

      InfoSwitchItemView switchItem;
      View itemView;
      // Every update forces the switch row visible and the sensor row gone, whatever visibility
      // was set before.
      if ((switchItem = this.autoAvoidView) != null && (itemView = switchItem.view) != null) {
         itemView.setVisibility(View.VISIBLE);
      }

      if ((infoView = this.obstacleSensorView) != null && (itemView = infoView.view) != null) {
         itemView.setVisibility(View.GONE);
      }

      double obstacleDistance = uav.xSenseData.getObstacleDistance();
      if ((infoView = this.obstacleSensorView) != null) {
         // Far readings are shown as not available
         String distanceText = obstacleDistance >= 19.9 ? resolveString(StringResources.p_uav_common_na) : LengthUnits.getDefault().format(obstacleDistance);
         infoView.setValue(distanceText);
      }

      // The switch is refreshed from the drone only when no toggle is pending and the last one is over 3 s old
      if (this.canUpdate.get() && System.currentTimeMillis() - this.lastToggleTime > 3000L) {
         // A missing tag, or one of another type, leaves oaMode at -1, which unchecks the switch.
         Object tag = uav.findTag("p_uav_status_fc_output");
         if (!(tag instanceof FCOutputStatus)) {
            tag = null;
         }

         int oaMode;
         FCOutputStatus fcOutputStatus;
         if ((fcOutputStatus = (FCOutputStatus)tag) != null) {
            oaMode = fcOutputStatus.getOaMode();
         } else {
            oaMode = -1;
         }

         if ((switchItem = this.autoAvoidView) != null) {
            // Example: oaMode 0 or 1 checks the switch, while 2 or -1 unchecks it.
            boolean checked = oaMode == 1 || oaMode == 0;
            SwitchCompat switchView = switchItem.switchView;
            if (switchView != null) {
               switchView.setChecked(checked);
            }
         }
      }

      if ((infoView = this.flightStatusView) != null) {
         String flightStatusText;
         int flightStatus;
         // Codes 0 to 12 each map to their own string. Any other code, for example 13, is passed
         // as hex "d" into the unknown-code string.
         switch(flightStatus = flightMode.flightStatus) {
         case 0:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_0);
            break;
         case 1:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_1);
            break;
         case 2:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_2);
            break;
         case 3:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_3);
            break;
         case 4:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_4);
            break;
         case 5:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_5);
            break;
         case 6:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_6);
            break;
         case 7:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_7);
            break;
         case 8:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_8);
            break;
         case 9:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_9);
            break;
         case 10:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_10);
            break;
         case 11:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_11);
            break;
         case 12:
            flightStatusText = resolveString(StringResources.p_uav_fc_flight_status_12);
            break;
         default:
            flightStatusText = resolveString(StringResources.p_uav_common_unknown_0x, Integer.toHexString(flightStatus));
            break;
         }

         infoView.setValue(flightStatusText);
      }

      if ((infoView = this.routeStatusView) != null) {
         String routeStatusText;
         int routeStatus;
         // Codes 0 to 9 each pick a fixed string. Any other code, for example 255, is passed as
         // hex "ff" into the unknown-code string.
         switch(routeStatus = taskStatus.getStatus()) {
         case 0:
            routeStatusText = resolveString(StringResources.p_uav_0228_343);
            break;
         case 1:
            routeStatusText = resolveString(StringResources.p_uav_0228_344);
            break;
         case 2:
            routeStatusText = resolveString(StringResources.p_uav_0228_345);
            break;
         case 3:
            routeStatusText = resolveString(StringResources.p_uav_0228_347);
            break;
         case 4:
            routeStatusText = resolveString(StringResources.p_uav_0228_346);
            break;
         case 5:
            routeStatusText = resolveString(StringResources.p_uav_0228_348);
            break;
         case 6:
            routeStatusText = resolveString(StringResources.p_uav_0228_349);
            break;
         case 7:
            routeStatusText = resolveString(StringResources.p_uav_0228_351);
            break;
         case 8:
            routeStatusText = resolveString(StringResources.p_uav_0228_350);
            break;
         case 9:
            routeStatusText = resolveString(StringResources.p_uav_0228_352);
            break;
         default:
            routeStatusText = resolveString(StringResources.p_uav_common_unknown_0x, Integer.toHexString(routeStatus));
         }

         infoView.setValue(routeStatusText);
      }

      ConfigHolder config = ConfigHolder.instance;
   }

   /**
    * Builds the rows in this order: switch, obstacle sensor, speed, flight status, route status.
    * Each is stored in its field, and onUavUpdate fills only the fields that are set.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      InfoBottomSheetItemView infoView;
      if ((infoView = this.obstacleSensorView) != null) {
         View itemView;
         if ((itemView = infoView.view) != null) {
            itemView.setVisibility(View.GONE);
         }
      }

      InfoSwitchItemView switchItem = new InfoSwitchItemView(this.getListContainer());
      String name = resolveString(StringResources.p_uav_route_option_auto_obstacle_avoid);
      TextView nameView;
      if ((nameView = switchItem.nameView) != null) {
         nameView.setText(name);
      }

      // CompoundButton toggles its checked state before it calls the click listener, so isChecked
      // here is the state the user just chose.
      View.OnClickListener clickListener = new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            InfoSwitchItemView current;
            CompoundButton switchView;
            // If the switch item or its button is missing, the request asks to disable avoidance.
            boolean enable = (current = RouteOptionFragment.this.autoAvoidView) != null && (switchView = current.switchView) != null && switchView.isChecked();
            // Clearing canUpdate and disabling the switch stop onUavUpdate from resetting the
            // switch and block repeated clicks until the task reports back.
            RouteOptionFragment.this.canUpdate.set(false);
            if ((current = RouteOptionFragment.this.autoAvoidView) != null) {
               current.setEnabled(false);
            }

            ResourceTask<kotlin.Unit> task = new SetAutoObstacleAvoidTask(RouteOptionFragment.this.getUav(), enable);
            // On success the callback re-enables the switch and reopens updates. Error handling is
            // left to FailureToastHandler.
            task.setOnSuccess(new ObstacleAvoidCallback(RouteOptionFragment.this));
            task.setOnError(new FailureToastHandler(RouteOptionFragment.this));
            task.execute();
         }
      };
      CompoundButton switchButton;
      // The listener is attached to the switch button only, not to the whole row.
      if ((switchButton = switchItem.switchView) != null) {
         switchButton.setOnClickListener(clickListener);
      }

      // The listener reads autoAvoidView at click time, so it always acts on the item stored here.
      this.autoAvoidView = switchItem;
      infoView = new InfoBottomSheetItemView(this.getListContainer());
      infoView.setName(StringResources.p_uav_info_obstacle_sensor);
      this.obstacleSensorView = infoView;
      infoView = new InfoBottomSheetItemView(this.getListContainer());
      infoView.setName(StringResources.p_uav_info_speed);
      this.speedView = infoView;
      infoView = new InfoBottomSheetItemView(this.getListContainer());
      infoView.setName(StringResources.p_uav_info_flight_status);
      this.flightStatusView = infoView;
      infoView = new InfoBottomSheetItemView(this.getListContainer());
      infoView.setName(StringResources.p_uav_info_flight_route_status);
      this.routeStatusView = infoView;
      ConfigHolder config = ConfigHolder.instance;
   }

   @Override
   public void clearCache() {
      HashMap cache;
      if ((cache = this.optionViewCache) != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // After the view is destroyed the cached views belong to the old hierarchy. Clearing the
      // cache makes findCachedView search the next view again.
      this.clearCache();
   }

}
