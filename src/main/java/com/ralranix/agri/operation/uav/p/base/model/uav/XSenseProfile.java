/*
 * Holds one named set of six integer tuning values that Gson maps from snake_case JSON keys. The
 * field initializers supply defaults for any key missing from the JSON. isValid is the only check:
 * it requires all six numbers to be positive and does not look at name. toString prints every
 * field for logging.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import com.google.gson.annotations.SerializedName;

public class XSenseProfile {
   @SerializedName("name")
   private String name;
   @SerializedName("search_width")
   private int searchWidth = 15;
   @SerializedName("view_angle")
   private int viewAngle = 600;
   @SerializedName("upper_bound")
   private int upperBound = 5;
   @SerializedName("lower_bound")
   private int lowerBound = 3;
   @SerializedName("point_weight")
   private int pointWeight = 75;
   @SerializedName("damping_factor")
   private int dampingFactor = 980;

   public int getDampingFactor() {
      return this.dampingFactor;
   }

   public int getLowerBound() {
      return this.lowerBound;
   }

   public String getName() {
      return this.name;
   }

   public int getPointWeight() {
      return this.pointWeight;
   }

   public int getSearchWidth() {
      return this.searchWidth;
   }

   public int getUpperBound() {
      return this.upperBound;
   }

   public int getViewAngle() {
      return this.viewAngle;
   }

   /**
    * A value of 0 or below in any one of the six fields fails validation. The defaults pass, and a
    * null name never makes the profile invalid.
    */
   public boolean isValid() {
      return this.searchWidth > 0 && this.viewAngle > 0 && this.upperBound > 0 && this.lowerBound > 0 && this.pointWeight > 0 && this.dampingFactor > 0;
   }

   public void setDampingFactor(int dampingFactor) {
      this.dampingFactor = dampingFactor;
   }

   public void setLowerBound(int lowerBound) {
      this.lowerBound = lowerBound;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setPointWeight(int pointWeight) {
      this.pointWeight = pointWeight;
   }

   public void setSearchWidth(int searchWidth) {
      this.searchWidth = searchWidth;
   }

   public void setUpperBound(int upperBound) {
      this.upperBound = upperBound;
   }

   public void setViewAngle(int viewAngle) {
      this.viewAngle = viewAngle;
   }

   @Override
   public String toString() {
      // Example with defaults and name A: {name='A', searchWidth=15, viewAngle=600, upperBound=5,
      // lowerBound=3, pointWeight=75, dampingFactor=980}; a null name prints as 'null'.
      StringBuilder builder = new StringBuilder("{name='");
      builder.append(this.name).append('\'').append(", searchWidth=");
      builder.append(this.searchWidth);
      builder.append(", viewAngle=");
      builder.append(this.viewAngle);
      builder.append(", upperBound=");
      builder.append(this.upperBound);
      builder.append(", lowerBound=");
      builder.append(this.lowerBound);
      builder.append(", pointWeight=");
      builder.append(this.pointWeight);
      builder.append(", dampingFactor=");
      return builder.append(this.dampingFactor).append('}').toString();
   }
}
