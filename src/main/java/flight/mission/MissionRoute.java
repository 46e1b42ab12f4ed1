/*
 * Holds a flight route's waypoints, empty unless set, and a timestamp.
 */
package flight.mission;

/**
 * 航线，包含航点列表
 */
public final class MissionRoute {
    
    public Waypoint2[] waypoints = new Waypoint2[0];
    public long timestamp;
}
