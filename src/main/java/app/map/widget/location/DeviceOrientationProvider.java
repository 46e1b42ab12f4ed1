package app.map.widget.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.map.adapter.location.OrientationProvider;
import app.map.core.MapController;

/**
 * The device's heading from its orientation sensor, for the my-location overlay: it listens
 * between onStart and onStop while enabled, and redraws the map at each change.
 */
public final class DeviceOrientationProvider implements OrientationProvider, SensorEventListener {
    private final MapController map;
    private final SensorManager sensorManager;
    private float orientation;
    private boolean enabled = true;
    private boolean started;

    public DeviceOrientationProvider(MapController map) {
        this.map = map;
        this.sensorManager = (SensorManager) map.getView().getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public float getOrientation() {
        return orientation;
    }

    @Override
    public void onStart() {
        started = true;
        register();
    }

    @Override
    public void onStop() {
        started = false;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            register();
        } else if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    private void register() {
        if (started && enabled && sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            orientation = event.values[0];
            map.redraw();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
