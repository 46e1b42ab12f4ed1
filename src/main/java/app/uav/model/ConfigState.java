package app.uav.model;

public final class ConfigState {
    public boolean enabled;
    /**
     * Starts at 30 for every new instance; enabled starts false.
     */
    public int timeoutSeconds = 30;
}
