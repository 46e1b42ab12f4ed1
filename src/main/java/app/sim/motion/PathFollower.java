/*
 * Moves a simulated vehicle's GNSS position toward a target in timed steps: moveTo first turns the
 * heading kept in fc.targetSpeed by bounded increments, then steps along that bearing until less
 * than 0.2 remains. Every step calls waitWhilePaused, checks stopRequested, notifies every
 * StepListener and sleeps stepIntervalMs. stopRequested starts true, so it has to be cleared
 * before moveTo or nothing moves.
 */
package app.sim.motion;

import app.drone.sim.GnssHandler;
import app.geo2.GeoPoint2;
import app.geo.measure.GeoMath;

import com.xa.xdk.emu.device.rover.module.MCModule;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Random;

public final class PathFollower {
    public long stepIntervalMs = 100;
    /**
     * 步骤监听器列表
     */
    public ArrayList<StepListener> listeners = new ArrayList<>();
    /**
     * 停止标志
     */
    public boolean stopRequested = true;
    public boolean paused = false;

    public PathFollower() {
        // 创建后未保留
        new Random(1232L);
    }

    // ==================== 核心移动方法 ====================

    /**
     * 移动到目标位置（带航向调整）
     */
    public void moveTo(MCModule fc, double targetLat, double targetLon, double speed) throws InterruptedException {
        GnssHandler gps = (GnssHandler) fc.getModuleById(3);
        if (gps == null) return;
        LatLng current = new LatLng(gps.latitude, gps.longitude);
        LatLng target = new LatLng(targetLat, targetLon);
        double targetHeading = GeoMath.bearing(current, target);

        // This is a per-step turn limit: 360 / (1000 / 100) = 36 degrees at the default interval.
        double maxTurnDegPerSec = 360 / (1000.0 / stepIntervalMs);

        // 持续调整航向，直到角度差小于0.1度
        while (Math.abs(targetHeading - fc.targetSpeed) > 0.1) {
            waitWhilePaused(fc);
            if (stopRequested) break;
            fc.stage = 7;

            double heading = fc.targetSpeed;
            // Wraps the difference into -180..180 for the shorter turn: target 10, heading 350
            // gives ((-340 % 360) + 540) % 360 - 180 = 20.
            double diff = ((targetHeading - heading) % 360 + 540) % 360 - 180;
            if (Math.abs(diff) <= maxTurnDegPerSec) {
                fc.targetSpeed = targetHeading;
            } else {
                // From 0 toward 90 the heading goes 36, 72, then snaps to 90 on the third step.
                fc.targetSpeed = ((heading + Math.signum(diff) * maxTurnDegPerSec) % 360 + 360) % 360;
            }

            notifyListeners();
            Thread.sleep(stepIntervalMs);
        }

        double totalDistance = GeoMath.distance(current, target);
        // Speed 5 at 100 ms moves 0.5 per step; with speed 0 each step moves nothing and only a
        // stop ends the loop.
        double distanceStep = speed / (1000.0 / stepIntervalMs);
        double remainingDistance = totalDistance;

        while (remainingDistance >= 0.2) {
            waitWhilePaused(fc);
            if (stopRequested) return;

            double moveDist = Math.min(distanceStep, remainingDistance);
            // The last short step travels 0.05 less than what remains, so 0.3 left with a 0.5 step
            // moves 0.25 and ends under 0.2.
            if (moveDist < distanceStep) {
                moveDist = remainingDistance - 0.05;
            }

            // Each step starts from the live GNSS position on the fixed bearing, and remaining
            // distance is measured again rather than subtracted.
            GeoPoint2 next = GeoMath.destination(new LatLng(gps.latitude, gps.longitude), moveDist, targetHeading);
            gps.latitude = (next.getLatitude());
            gps.longitude = (next.getLongitude());
            current.setLatitude(gps.latitude);
            current.setLongitude(gps.longitude);

            remainingDistance = GeoMath.distance(current, target);
            notifyListeners();
            Thread.sleep(stepIntervalMs);
        }
    }

    /**
     * 暂停时等待，期间将大于1的阶段置为9
     */
    public void waitWhilePaused(MCModule fc) throws InterruptedException {
        int resumeStage = fc.stage;
        while (paused) {
            Thread.sleep(50);
            // The stage held before the pause is restored on resume.
            if (fc.stage > 1) {
                fc.stage = 9;
            }
        }
        // Stages 0 and 1 are left alone while paused, and a stage already 9 before the pause stays
        // 9.
        if (fc.stage == 9) {
            fc.stage = resumeStage;
        }
    }

    /**
     * 通知所有监听器
     */
    public void notifyListeners() {
        // Listeners run synchronously before each sleep, so slow ones lengthen every step.
        for (StepListener listener : listeners) {
            listener.onStep(stepIntervalMs);
        }
    }

    // ==================== 监听器接口 ====================
    public interface StepListener {
        /**
         * Receives the configured interval, not the measured elapsed time.
         */
        void onStep(long stepIntervalMs);
    }

}
