package app.land.model;

/**
 * One cloud RTK base station as the station list and the station map show it. The loader fills
 * height with the latitude, width with the longitude and ratio with the distance in metres to the
 * rover; mode is the station id, level the SIM signal in dBm, visible marks a private station
 * (a password is asked before connecting).
 */
public final class TaskParams {
    public double height;
    public double width;
    public double ratio;
    public String label = "";
    public int level;
    public int mode;
    public boolean enabled;
    public boolean visible;
    /** The two entries of the password dialog asked before a private station is connected. */
    public String remark = "";
    public String note = "";
}
