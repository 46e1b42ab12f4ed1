/*
 * Flies the stored mission route on its own thread. It records home if the aircraft is on the
 * ground, climbs, visits each waypoint in order, optionally flies home and lands, then marks the
 * route done. config.channel shows the phase: 2 while flying, 4 while paused, 7 on the return leg
 * and 5 when finished, and stop sets it to 3; config.mode holds the index of the waypoint being
 * flown. pause, resume and stop set flags on the same controller that run uses to fly.
 */
package flight.task;

import app.drone.sim.GnssHandler;

import app.emu.frame.ModuleHandler;

import com.xa.xdk.emu.device.uav.xp.module.FCModule;
import com.xaircraft.support.geo.LatLng;

import app.geo.measure.GeoMath;

import flight.mission.MissionRoute;
import flight.mission.Waypoint2;

import java.util.Arrays;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

/**
 * 对飞航线动作控制的封装，在单独线程执行
 */
public final class MissionTask extends TaskBase implements Runnable {
    public Thread thread;
    public final FCModule module;
    public final int frequency = 10;

    public MissionTask(FCModule controller) {
        super();
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.module = controller;
        long tickInterval = 1000 / this.frequency;
        new Random(1232L);
    }

    @Override
    public void pause() {
        super.pause();
        FCModule.Config config = this.module.config;
        // Only a route in flight (channel 2) is switched to paused, so pausing during the return
        // leg or after the end leaves the channel alone.
        if (config.channel == 2) {
            config.channel = 4;
        }
    }

    @Override
    public void resume() {
        super.resume();
        FCModule.Config config = this.module.config;
        if (config.channel == 4) {
            config.channel = 2;
        }
    }

    @Override
    public void start() {
        super.start();
        Thread thread = new Thread(this);
        this.thread =  thread;
        if (thread != null) {
            thread.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        Thread thread = this.thread;
        if (thread != null) {
            thread.interrupt();
        }
        // Channel 3 is set after the interrupt, whatever phase the route was in.
        this.module.config.channel = 3;
    }

    @Override
    public void run() {
        System.currentTimeMillis();
        FCModule fcModule = this.module;
        MissionRoute missionRoute = fcModule.mission;

        ModuleHandler foundModule = fcModule.findModule(3);
        // A missing GNSS module makes this check throw before any state is changed.
        Intrinsics.checkNotNull(foundModule);
        GnssHandler gnssHandler = (GnssHandler) foundModule;

        boolean noWaypoints = missionRoute.waypoints.length == 0;
        // An empty route returns here and leaves status, roll and channel untouched.
        if (noWaypoints) {
            return;
        }

        fcModule.timestamp = 0L;
        fcModule.status = 5;
        fcModule.roll = 0.0d;

        this.dynamics.setListeners(this.listeners);
        try {
            System.out.println((Object) ("fs=" + this.module.flightMode));
            if (this.module.flightMode <= 1) {
                this.module.flightMode = 3;
                FCModule.Position position = this.module.position;
                position.homeLatitude = gnssHandler.latitude;
                position.homeLongitude = gnssHandler.longitude;
                position.radius = gnssHandler.altitude;
            }
            this.module.config.channel = 2;
            // The climb goes to 2.5 first and then to the first waypoint's altitude; for a first
            // waypoint at 10 that means two steps, 2.5 and then 10.
            this.dynamics.climbTo(this.module, 2.5d);
            this.dynamics.climbTo(this.module, missionRoute.waypoints[0].altitude);
            int length = missionRoute.waypoints.length;
            for (int i = 0; i < length; i++) {
                this.module.config.mode = i;
                Waypoint2 waypoint = missionRoute.waypoints[i];

                // The bearing is taken from the GNSS position as it stands when this leg starts.
                LatLng current = new LatLng(gnssHandler.latitude, gnssHandler.longitude);
                LatLng target = new LatLng(waypoint.latitude, waypoint.longitude);
                double bearing = GeoMath.bearing(current, target);
                GeoMath.distance(current, target);
                // Kind 2 stores the bearing in speed and kind 3 stores the reverse, so bearing 90
                // gives 270; any other kind leaves speed as it was.
                if (waypoint.kind == 2) {
                    this.module.speed = bearing;
                } else if (waypoint.kind == 3) {
                    this.module.speed = bearing + 180;
                }
                this.dynamics.flyTo(this.module, target.getLatitude(), target.getLongitude(), waypoint.speed);
                this.module.config.channel = 2;
            }
            // The return leg needs a nonempty route and a count of 7 from kotlin.collections.ArraysKt.last; it picks the
            // target by homeMode as TakeOffTask does.
            if (missionRoute.waypoints.length != 0 && kotlin.collections.ArraysKt.last(missionRoute.waypoints).count == 7) {
                FCModule homingModule = this.module;
                homingModule.config.channel = 7;
                FCModule.Position home = homingModule.position;
                if (home.mode == 1 || home.mode == 3) {
                    System.out.println((Object) "GoHome: Go to TakeOff Point");
                    String takeoffFormat = String.format("GoHome: %f, %f", Arrays.copyOf(new Object[]{Double.valueOf(home.homeLatitude), Double.valueOf(home.homeLongitude)}, 2));
                    Intrinsics.checkNotNullExpressionValue(takeoffFormat, "java.lang.String.format(format, *args)");
                    System.out.println((Object) takeoffFormat);
                    this.dynamics.flyTo(this.module, home.homeLatitude, home.homeLongitude, 8.0d);
                } else {
                    System.out.println((Object) "GoHome: Go to Custom Point");
                    String customFormat = String.format("GoHome: %f, %f", Arrays.copyOf(new Object[]{Double.valueOf(home.latitude), Double.valueOf(home.longitude)}, 2));
                    Intrinsics.checkNotNullExpressionValue(customFormat, "java.lang.String.format(format, *args)");
                    System.out.println((Object) customFormat);
                    this.dynamics.flyTo(this.module, home.latitude, home.longitude, 8.0d);
                }
                this.dynamics.climbTo(this.module, 0.0d);
            }
            this.module.roll = 0.0d;
            FCModule.Config config = this.module.config;
            // Mode ends one past the last index: a 5-waypoint route shows modes 0 to 4 during
            // flight and is left at mode 5.
            config.mode = missionRoute.waypoints.length;
            config.channel = 5;
            // flightMode 1 counts as on the ground, so a later ClimbTask or MissionTask records
            // home again.
            this.module.flightMode = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
