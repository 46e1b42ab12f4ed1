/*
 * Holds the reported state of an obstacle-sensing device: obstacle distance, a base point and a
 * list of obstacle points, device type, status and error codes, fan, light and avoidance settings,
 * and a planned path tracked by page counts. Each accessor reads or writes one field with no
 * checks. Lists and the nested path object are shared by reference rather than copied.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.status;

import app.device.status.TimestampedStatus;
import app.geo2.GeoPoint2;

import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;

import java.util.ArrayList;
import java.util.List;

public final class XSenseStatus extends TimestampedStatus {


    private double obstacleDistance;
    private long updateTime;
    private long BootVersion;

    public final long getBootVersion() {
        return BootVersion;
    }

    public final void setBootVersion(long bootVersion) {
        BootVersion = bootVersion;
    }

    /**
     * Defaults to an empty LatLng, which compiles only because LatLng is a GeoPoint2. The setter
     * accepts any GeoPoint2, including null.
     */
    private GeoPoint2 obstacleBasePoint = new LatLng();
    /**
     * getObstacles returns this live list, so callers can add or clear points in place, and
     * setObstacles replaces the reference. foundObstacle is a separate flag, and nothing here
     * keeps it in step with whether this list is empty.
     */
    private List<GeoPoint2> obstacles = new ArrayList<>();
    private boolean foundObstacle;
    private int temperature;
    private int ErrorCode;
    private int FanOpenStatus;
    private boolean exist;
    private int OaOpenStatus;
    private int deviceType;
    private int deviceStatus;
    private int SensitivityMode;
    /**
     * An int rather than a boolean, so the enabled state is whatever code the caller stores; it
     * starts at 0.
     */
    private int obstacleAvoidEnabled;
    /**
     * Starts at 1, while the other int fields here start at 0.
     */
    private int OA_Resolution = 1;
    private int Light_PWM;

    public final int getLight_PWM() {
        return this.Light_PWM;
    }

    public final void setLight_PWM(int lightPwm) {
        this.Light_PWM = lightPwm;
    }

    /**
     * Created along with the status object. Because PlanPathInfo is an inner class, building a new
     * one elsewhere needs an enclosing instance, as in status.new PlanPathInfo(). setPlanPathInfo
     * accepts any instance, including one bound to another XSenseStatus, or null.
     */
    private PlanPathInfo planPathInfo = new PlanPathInfo();

    public final PlanPathInfo getPlanPathInfo() {
        return this.planPathInfo;
    }

    public final void setPlanPathInfo(PlanPathInfo planPathInfo) {
        this.planPathInfo = planPathInfo;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final double getObstacleDistance() {
        return this.obstacleDistance;
    }

    public final void setObstacleDistance(double obstacleDistance) {
        this.obstacleDistance = obstacleDistance;
    }

    public final GeoPoint2 getObstacleBasePoint() {
        return this.obstacleBasePoint;
    }

    public final void setObstacleBasePoint(GeoPoint2 obstacleBasePoint) {
        this.obstacleBasePoint = obstacleBasePoint;
    }

    public final List<GeoPoint2> getObstacles() {
        return this.obstacles;
    }

    public final void setObstacles(List<GeoPoint2> obstacles) {
        this.obstacles = obstacles;
    }

    public final boolean getFoundObstacle() {
        return this.foundObstacle;
    }

    public final void setFoundObstacle(boolean foundObstacle) {
        this.foundObstacle = foundObstacle;
    }

    public final int getTemperature() {
        return this.temperature;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public final int getErrorCode() {
        return this.ErrorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.ErrorCode = errorCode;
    }

    public final int getFanOpenStatus() {
        return this.FanOpenStatus;
    }

    public final void setFanOpenStatus(int fanOpenStatus) {
        this.FanOpenStatus = fanOpenStatus;
    }

    public final boolean getExist() {
        return this.exist;
    }

    public final void setExist(boolean exist) {
        this.exist = exist;
    }

    public final int getOaOpenStatus() {
        return this.OaOpenStatus;
    }

    public final void setOaOpenStatus(int oaOpenStatus) {
        this.OaOpenStatus = oaOpenStatus;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public final int getDeviceStatus() {
        return this.deviceStatus;
    }

    public final void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public final int getSensitivityMode() {
        return this.SensitivityMode;
    }

    public final void setSensitivityMode(int sensitivityMode) {
        this.SensitivityMode = sensitivityMode;
    }

    public final int getOA_Resolution() {
        return this.OA_Resolution;
    }

    public final void setOA_Resolution(int oaResolution) {
        this.OA_Resolution = oaResolution;
    }

    public final int getObstacleAvoidEnabled() {
        return this.obstacleAvoidEnabled;
    }

    public final void setObstacleAvoidEnabled(int obstacleAvoidEnabled) {
        this.obstacleAvoidEnabled = obstacleAvoidEnabled;
    }

    /**
     * Not static, so every instance holds a reference to the XSenseStatus that created it,
     * although none of its methods use that reference.
     */
    public final class PlanPathInfo {

        private long number;

        private long timestamp;
        /**
         * pathPageCount and pathPageRead are set independently. Nothing here ties pathPageRead to
         * pathPageCount or to the size of points, so any relation between them is up to callers.
         */
        private int pathPageCount;
        private int pathPageRead;
        private List<LatLngAlt> points = new ArrayList<>();

        public final long getNumber() {
            return this.number;
        }

        public final void setNumber(long number) {
            this.number = number;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public final int getPathPageCount() {
            return this.pathPageCount;
        }

        public final void setPathPageCount(int pathPageCount) {
            this.pathPageCount = pathPageCount;
        }

        public final int getPathPageRead() {
            return this.pathPageRead;
        }

        public final void setPathPageRead(int pathPageRead) {
            this.pathPageRead = pathPageRead;
        }

        /**
         * Returns the live list, so points can be appended in place, while setPoints swaps the
         * reference.
         */
        public final List<LatLngAlt> getPoints() {
            return this.points;
        }

        public final void setPoints(List<LatLngAlt> points) {
            this.points = points;
        }

    }

}
