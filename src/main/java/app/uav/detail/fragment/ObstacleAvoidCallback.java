/*
 * Completes a successful auto obstacle-avoid toggle started by RouteOptionFragment. It reopens
 * switch refresh through canUpdate, stamps lastToggleTime, re-enables the switch and shows a 500
 * ms success toast through the application that KitUtil holds.
 */
package app.uav.detail.fragment;

import android.app.Application;

import app.geo.coordinates.kit.KitUtil;
import app.uav.maskview.InfoSwitchItemView;
import app.uav.resource.StringResources;
import app.ui.timer.task.ResourceTask;

import java.util.Objects;
import es.dmoral.toasty.Toasty;

public final class ObstacleAvoidCallback implements ResourceTask.ResultCallback {
   public final RouteOptionFragment owner;

   public ObstacleAvoidCallback(RouteOptionFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onResult(Object result) {
      // When isAdded() is false nothing runs, so canUpdate stays false and the switch stays disabled.
      if (this.owner.isAdded()) {
         this.owner.canUpdate.set(true);
         // This stamp makes onUavUpdate leave the switch alone for another 3000 ms, so a drone
         // reading taken before the change cannot flip the switch back right after success.
         this.owner.lastToggleTime = System.currentTimeMillis();
         InfoSwitchItemView switchItem;
         if ((switchItem = this.owner.autoAvoidView) != null) {
            switchItem.setEnabled(true);
         }

         String message = RouteOptionFragment.resolveString(StringResources.p_uav_common_op_ok);
         Application application = KitUtil.application;
         // This throws a NullPointerException with this message when KitUtil.application is unset,
         // so the toast is never attempted with a null context.
         Objects.requireNonNull(application, "KitUtil must preDeploy!");
         Toasty.success(application, message, 500).show();
      }

   }
}
