/*
 * One waypoint: its position, altitude and speed, plus the kind and count fields that MissionTask
 * checks.
 */
package flight.mission;

/**
 * 航点数据点
 */
public final class Waypoint2 {
    
    public int index;
    public double latitude;
    public double longitude;
    public double altitude;
    public double speed;
    public int count;
    public int kind;
    public int extra;
}
