/*
 * A plain waypoint record. RouteMissionRunner reads latitude and longitude both to measure the
 * distance to it and as the target passed to moveTo, and it passes speed on as the leg speed.
 * toString prints every field in declaration order.
 */
package app.route;

public final class WayPointV2 {
    public int index;
    public int holdTime;
    public double longitude;
    /**
     * Stored after longitude here, but the runner builds its LatLng in latitude, longitude order.
     */
    public double latitude;
    public int height;
    public double speed;
    public int type;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WayPointV2(Index=");
        builder.append(this.index);
        builder.append(", HoldTime=");
        builder.append(this.holdTime);
        builder.append(", Longitude=");
        builder.append(this.longitude);
        builder.append(", Latitude=");
        builder.append(this.latitude);
        builder.append(", Height=");
        builder.append(this.height);
        builder.append(", Speed=");
        builder.append(this.speed);
        builder.append(", Type=");
        return builder.append(this.type).append(')').toString();
    }
}
