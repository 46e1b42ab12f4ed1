package app.map.adapter.location;

/**
 * The heading that the my-location overlay turns its icons by, in degrees; onStart and onStop
 * follow the screen's, and a disabled provider stops following the device.
 */
public interface OrientationProvider {
    float getOrientation();

    void onStart();

    void onStop();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
