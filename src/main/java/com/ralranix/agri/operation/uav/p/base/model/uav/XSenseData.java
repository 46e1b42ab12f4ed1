/*
 * Keeps the latest readings from an obstacle-sensing device in one mutable object, filled by three
 * overloaded update methods. Each update method copies the fields of one message type and returns
 * early on a null message. Because each one writes only its own fields, the object holds the
 * newest value from each message type side by side. The obstacle message's grid of cells is
 * converted into latitude/longitude points around a base position. updateTime and exist change
 * only through their setters.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;

import com.ralranix.agri.operation.session.protocol.fc.model.SlamDataResult;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.XSenseInfo;
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.XSenseObstacleResult;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;
import com.xaircraft.support.geo.Point;

import java.util.ArrayList;
import java.util.List;

import app.geo.coordinates.Timeout;

public final class XSenseData {

   private double obstacleDistance;
   /**
    * Filled by update(XSenseObstacleResult), which appends to whatever list is held here, so a
    * list given to setObstacles must be mutable.
    */
   private List<GeoPoint2> obstacles = new ArrayList<>();
   /**
    * Replaced by the obstacle result's Resolution; stays 1 until a grid with nonzero width and
    * height arrives.
    */
   private int OA_Resolution = 1;
   private int ErrorCode;
   private int obstacleAvoidEnabled;
   private int SensitivityMode;
   private int OaOpenStatus;
   private int temperature;
   private int deviceType;
   private int deviceStatus;
   private PlanPathInfo planPathInfo = new PlanPathInfo();
   private long BootVersion;
   private int Light_PWM;
   private int FanOpenStatus;
   /**
    * update(XSenseObstacleResult) mutates this object in place rather than replacing it, so an
    * object passed to setObstacleBasePoint is itself overwritten.
    */
   private GeoPoint2 obstacleBasePoint = new LatLng();
   private long updateTime;
   private boolean foundObstacle;
   private boolean exist;

   public final long getBootVersion() {
      return this.BootVersion;
   }

   public final int getDeviceStatus() {
      return this.deviceStatus;
   }

   public final int getDeviceType() {
      return this.deviceType;
   }

   public final int getErrorCode() {
      return this.ErrorCode;
   }

   public final boolean getExist() {
      return this.exist;
   }

   public final int getFanOpenStatus() {
      return this.FanOpenStatus;
   }

   public final boolean getFoundObstacle() {
      return this.foundObstacle;
   }

   public final int getLight_PWM() {
      return this.Light_PWM;
   }

   public final int getOA_Resolution() {
      return this.OA_Resolution;
   }

   public final int getOaOpenStatus() {
      return this.OaOpenStatus;
   }

   public final int getObstacleAvoidEnabled() {
      return this.obstacleAvoidEnabled;
   }

   public final GeoPoint2 getObstacleBasePoint() {
      return this.obstacleBasePoint;
   }

   public final double getObstacleDistance() {
      return this.obstacleDistance;
   }

   public final List<GeoPoint2> getObstacles() {
      return this.obstacles;
   }

   public final PlanPathInfo getPlanPathInfo() {
      return this.planPathInfo;
   }

   public final int getSensitivityMode() {
      return this.SensitivityMode;
   }

   public final int getTemperature() {
      return this.temperature;
   }

   public final long getUpdateTime() {
      return this.updateTime;
   }

   public final void setBootVersion(long bootVersion) {
      this.BootVersion = bootVersion;
   }

   public final void setDeviceStatus(int deviceStatus) {
      this.deviceStatus = deviceStatus;
   }

   public final void setDeviceType(int deviceType) {
      this.deviceType = deviceType;
   }

   public final void setErrorCode(int errorCode) {
      this.ErrorCode = errorCode;
   }

   public final void setExist(boolean exist) {
      this.exist = exist;
   }

   public final void setFanOpenStatus(int fanOpenStatus) {
      this.FanOpenStatus = fanOpenStatus;
   }

   public final void setFoundObstacle(boolean foundObstacle) {
      this.foundObstacle = foundObstacle;
   }

   public final void setLight_PWM(int lightPwm) {
      this.Light_PWM = lightPwm;
   }

   public final void setOA_Resolution(int oaResolution) {
      this.OA_Resolution = oaResolution;
   }

   public final void setOaOpenStatus(int oaOpenStatus) {
      this.OaOpenStatus = oaOpenStatus;
   }

   public final void setObstacleAvoidEnabled(int obstacleAvoidEnabled) {
      this.obstacleAvoidEnabled = obstacleAvoidEnabled;
   }

   public final void setObstacleBasePoint(GeoPoint2 obstacleBasePoint) {
      this.obstacleBasePoint = obstacleBasePoint;
   }

   public final void setObstacleDistance(double obstacleDistance) {
      this.obstacleDistance = obstacleDistance;
   }

   public final void setObstacles(List<GeoPoint2> obstacles) {
      this.obstacles = obstacles;
   }

   public final void setPlanPathInfo(PlanPathInfo planPathInfo) {
      this.planPathInfo = planPathInfo;
   }

   public final void setSensitivityMode(int sensitivityMode) {
      this.SensitivityMode = sensitivityMode;
   }

   public final void setTemperature(int temperature) {
      this.temperature = temperature;
   }

   public final void setUpdateTime(long updateTime) {
      this.updateTime = updateTime;
   }

   public final void update(SlamDataResult result) {
      if (result == null) {
         return;
      }

      this.deviceType = result.OAVersion;
      // Only a flag of exactly 1 counts as an obstacle; any other value clears foundObstacle.
      this.foundObstacle = result.ObstacleFlag == 1;
      this.deviceStatus = result.DeviceStatus;
      this.temperature = result.Temperature;
      // The raw distance is in tenths, so a raw 25 is stored as 2.5.
      this.obstacleDistance = (double)result.ObstacleDistance / 10.0D - 0.0D;
   }

   public final void update(XSenseInfo info) {
      if (info == null) {
         return;
      }

      this.OaOpenStatus = info.OaOpenStatus;
      this.Light_PWM = info.Light_PWM;
      this.FanOpenStatus = info.FanOpenStatus;
      this.SensitivityMode = info.SensitivityMode;
      this.ErrorCode = info.ErrorCode;
      this.BootVersion = info.BootVersion;
   }

   /**
    * The grid position is decoded and copied into obstacleBasePoint, and each cell's column and
    * row become east and north offsets of one planar unit per step, which are then turned into
    * degrees.
    */
   public final void update(XSenseObstacleResult result) {
      if (result == null) {
         return;
      }

      result.toString();
      // Width divides every cell index below, so a zero width would throw ArithmeticException; a
      // zero height also returns before the base point, resolution or list change.
      if (result.Width == 0) {
         return;
      }

      if (result.Height == 0) {
         return;
      }

      // Position arrives as integers in units of 1e-7 degrees
      LatLng origin = new LatLng((double)result.Latitude * 1.0E-7D, (double)result.Longitude * 1.0E-7D);
      // This is the radius of the circle of latitude through the origin, equatorial radius times
      // cos(latitude); at 30 degrees it is about 5,523,565, so east offsets cover more degrees
      // nearer the poles.
      double parallelRadius = Math.cos(origin.getLatitude() * Math.PI / 180.0D) * 6.378137E6D;
      // Project the origin into local planar coordinates
      double baseX = (origin.getLongitude() - origin.getLongitude()) * parallelRadius * Math.PI / 180.0D;
      double baseY = (origin.getLatitude() - origin.getLatitude()) * 6.378137E6D * Math.PI / 180.0D;
      PlanarPoint basePoint = new Point(baseX, baseY);
      this.obstacleBasePoint.setLatitude(origin.getLatitude());
      this.obstacleBasePoint.setLongitude(origin.getLongitude());
      // A single Point is reused for every cell, but each stored obstacle is a new LatLng, so the
      // reuse never aliases stored results.
      Point point = new Point();
      this.OA_Resolution = result.Resolution;
      int size = result.Cells.size();

      for (int i = 0; i < size; i++) {
         // Cells are indexed row by row across a grid result.Width cells wide
         int cellIndex = result.Cells.get(i).CellIndex;
         // Example: with Width 20 and CellIndex 45, column = 45 % 20 = 5 and row = 45 / 20 = 2.
         int column = cellIndex % result.Width;
         int row = cellIndex / result.Width;
         point.setX(basePoint.getX() + (double)column);
         point.setY(basePoint.getY() + (double)row);
         List<GeoPoint2> obstacles = this.obstacles;
         double x = point.getX();
         // 2.0037508342789244E7 equals pi times 6,378,137, so this converts a north offset into
         // degrees; row 2 gives about 1.797E-5 degrees.
         double latitudeOffset = point.getY() * 180.0D / 2.0037508342789244E7D;
         // The east offset uses the parallel radius; column 5 at latitude 30 adds 5 * 180 /
         // (5,523,565 * pi), about 5.19E-5 degrees.
         LatLng obstacle = new LatLng(origin.getLatitude() + latitudeOffset, origin.getLongitude() + x * 180.0D / (parallelRadius * Math.PI));
         // Points are only appended here, so points from earlier calls remain unless the caller
         // clears or replaces the list.
         obstacles.add(obstacle);
      }

   }

   /**
    * Holds a path of altitude-bearing points with page counters and a timestamp. As a non-static
    * inner class it can only be created through an XSenseData instance, as the field initializer
    * above does.
    */
   public final class PlanPathInfo {

      private long number;
      private List<LatLngAlt> points = new ArrayList<>();
      private int pathPageCount;
      private int pathPageRead;
      private Timeout updateState = new Timeout(2000L);
      private long timestamp;

      public final long getNumber() {
         return this.number;
      }

      public final int getPathPageCount() {
         return this.pathPageCount;
      }

      public final int getPathPageRead() {
         return this.pathPageRead;
      }

      public final List<LatLngAlt> getPoints() {
         return this.points;
      }

      public final long getTimestamp() {
         return this.timestamp;
      }

      public final Timeout getUpdateState() {
         return this.updateState;
      }

      public final void setNumber(long number) {
         this.number = number;
      }

      public final void setPathPageCount(int pathPageCount) {
         this.pathPageCount = pathPageCount;
      }

      public final void setPathPageRead(int pathPageRead) {
         this.pathPageRead = pathPageRead;
      }

      public final void setPoints(List<LatLngAlt> points) {
         this.points = points;
      }

      public final void setTimestamp(long timestamp) {
         this.timestamp = timestamp;
      }

      public final void setUpdateState(Timeout updateState) {
         this.updateState = updateState;
      }
   }
}
