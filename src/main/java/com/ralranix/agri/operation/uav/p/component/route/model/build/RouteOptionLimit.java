/*
 * Route option limits mapped to JSON by Gson: an enabled flag and minimum and maximum values for
 * height, speed and spray. The getters and setters only read and store values; nothing checks that
 * a minimum is at most its maximum, or that the limits are applied when enabled is false.
 */
package com.ralranix.agri.operation.uav.p.component.route.model.build;

import com.google.gson.annotations.SerializedName;

public final class RouteOptionLimit {
    /**
     * Defaults to false, so a JSON object with no enabled key leaves the limits off.
     */
    @SerializedName("enabled")
    private boolean enabled;
    /**
     * The height limits have no initialiser, so both are 0.0 unless the JSON or a setter provides
     * them.
     */
    @SerializedName("height_limit_max")
    private double heightLimitMax;
    @SerializedName("height_limit_min")
    private double heightLimitMin;

    /**
     * Gson builds this class through its implicit no-argument constructor, so the speed defaults
     * of 5 to 8 and the spray defaults of 300 to 600 remain whenever the JSON leaves out those
     * keys.
     */
    @SerializedName("speed_limit_min")
    private double speedLimitMin = 5.0d;
    @SerializedName("speed_limit_max")
    private double speedLimitMax = 8.0d;

    @SerializedName("spray_limit_min")
    private double sprayLimitMin = 300.0d;
    @SerializedName("spray_limit_max")
    private double sprayLimitMax = 600.0d;

    public final double getHeightLimitMax() {
        return this.heightLimitMax;
    }

    public final double getHeightLimitMin() {
        return this.heightLimitMin;
    }

    public final double getSpeedLimitMax() {
        return this.speedLimitMax;
    }

    public final double getSpeedLimitMin() {
        return this.speedLimitMin;
    }

    public final double getSprayLimitMax() {
        return this.sprayLimitMax;
    }

    public final double getSprayLimitMin() {
        return this.sprayLimitMin;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setHeightLimitMax(double heightLimitMax) {
        this.heightLimitMax = heightLimitMax;
    }

    public final void setHeightLimitMin(double heightLimitMin) {
        this.heightLimitMin = heightLimitMin;
    }

    public final void setSpeedLimitMax(double speedLimitMax) {
        this.speedLimitMax = speedLimitMax;
    }

    public final void setSpeedLimitMin(double speedLimitMin) {
        this.speedLimitMin = speedLimitMin;
    }

    public final void setSprayLimitMax(double sprayLimitMax) {
        this.sprayLimitMax = sprayLimitMax;
    }

    public final void setSprayLimitMin(double sprayLimitMin) {
        this.sprayLimitMin = sprayLimitMin;
    }
}
