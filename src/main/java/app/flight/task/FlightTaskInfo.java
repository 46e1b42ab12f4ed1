/*
 * Mutable record of one flight task's measurements, counts, waypoints and text fields. Every
 * String field and the waypoint list start non-null, so readers need no null checks unless a
 * caller assigns null.
 */
package app.flight.task;

import app.geo2.GeoPoint2;

import java.util.ArrayList;
import java.util.List;

public final class FlightTaskInfo {
    public double areaMu;
    public double distance;
    public double lengthMeters;

    public String name;
    public int pointCount;
    public double spacing;
    public List<GeoPoint2> waypoints;

    public String remark = "";

    public String code = "";

    public String status = "";
    public int lineCount;
    public long createdTime;

    public FlightTaskInfo() {
        ArrayList arrayList = new ArrayList();
        this.waypoints = arrayList;
        this.name = "";
    }
}
