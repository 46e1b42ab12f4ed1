/*
 * Walks the simulated aircraft along the current route's waypoints on a worker thread. run reads
 * the route from the controller's task and the position from module 3. It sets running state, then
 * for each waypoint records the index, stores the distance to it in targetSpeed and hands the
 * target to PathFollower.moveTo. On completion it writes the finished task fields. The controller
 * always ends in status 3, unless the route is empty. stop shares the follower's stop flag with
 * the run in progress and interrupts the worker.
 */
package app.mission;

import app.drone.sim.GnssHandler;
import app.emu.frame.ModuleHandler;
import app.geo2.GeoPoint2;
import app.geo.measure.GeoMath;
import app.route.RouteV2;
import app.route.WayPointV2;
import app.sim.motion.PathFollower;

import com.xa.xdk.emu.device.rover.module.MCModule;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class RouteMissionRunner implements Runnable {
    public final MCModule controller;
    public final PathFollower state;
    public Thread worker;

    public RouteMissionRunner(MCModule controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        new Random(1232L);
        this.state = new PathFollower();
        new ArrayList<>();
        this.controller = controller;
        new Random(1232L);
    }

    public final void stop() {
        // Sets the follower's shared stop flag, then interrupts the worker thread only when one
        // has been stored.
        this.state.stopRequested = true;
        Thread thread = this.worker;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void run() {
        MCModule mCModule = this.controller;
        RouteV2 routeV2 = mCModule.task.route;
        ModuleHandler moduleById = mCModule.getModuleById(3);
        // Module 3 must exist; otherwise this throws before any controller state changes.
        Intrinsics.checkNotNull(moduleById);
        GnssHandler gnssHandler = (GnssHandler) moduleById;
        WayPointV2[] wayPointV2Arr = routeV2.waypoints;
        // An empty route returns at once, leaving status and task fields as they were; the final
        // status 3 is not applied.
        if ((wayPointV2Arr.length == 0 ? 1 : 0) != 0) {
            return;
        }
        mCModule.timeStamp = 0L;
        mCModule.status = 5;
        mCModule.rollAngle = 0.0d;
        mCModule.task.taskStatus = 2;
        try {
            int length = wayPointV2Arr.length;
            for (int i = 0; i < length; i++) {
                WayPointV2 wayPointV2 = routeV2.waypoints[i];
                mCModule.task.currentWpIndex = i;
                // The position is read fresh for every waypoint, so each distance is measured from
                // wherever the aircraft is when that leg starts.
                LatLng latLng = new LatLng(gnssHandler.latitude, gnssHandler.longitude);
                GeoPoint2 geoPoint2 = new LatLng(wayPointV2.latitude, wayPointV2.longitude);
                mCModule.targetSpeed = GeoMath.distance(latLng, geoPoint2);
                this.state.moveTo(mCModule, geoPoint2.getLatitude(), geoPoint2.getLongitude(), wayPointV2.speed);
            }
            mCModule.rollAngle = 0.0d;
            MCModule.RouteTask routeTask = mCModule.task;
            // The task id becomes the waypoint count, so a 4-point route gives 4.
            routeTask.taskId = routeV2.waypoints.length;
            routeTask.taskStatus = 5;
            mCModule.stage = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finished or stopped: back to the idle control mode
        mCModule.status = 3;
    }
}
