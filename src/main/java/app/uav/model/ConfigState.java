package app.uav.model;

public final class ConfigState {
    public boolean enabled;
    /**
     * Starts at 30 for every new instance; enabled starts false.
     */
    public int timeoutSeconds = 30;
    /** The height limit in metres (the controller takes 30 to 200). */
    public int maxHeight = 30;
    /** The other limits of the controller's config (0x160): task and RC distance, height above ground. */
    public int taskLevelDistanceMax;
    public int rcLevelDistanceMax;
    public int toGroundHeightMax;
}
