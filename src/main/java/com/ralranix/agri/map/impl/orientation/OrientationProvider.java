package com.ralranix.agri.map.impl.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.map.core.MapController;

/**
 * The compass heading of the device for the map's my-location icon: azimuth from the
 * accelerometer and the magnetic field sensor, in degrees from north (0 to 360). It listens
 * between onStart and onStop while enabled, and redraws the map when the heading changes.
 */
public class OrientationProvider implements app.map.adapter.location.OrientationProvider, SensorEventListener {

    private final MapController map;
    private final SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] angles = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    private boolean enabled = true;
    private boolean started;
    private float orientation;

    public OrientationProvider(MapController map) {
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
        if (enabled) {
            register();
        }
    }

    @Override
    public void onStop() {
        started = false;
        unregister();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && started) {
            register();
        } else if (!enabled) {
            unregister();
        }
    }

    private void register() {
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetic != null) {
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        hasGravity = false;
        hasGeomagnetic = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotation, angles);
            float heading = ((float) Math.toDegrees(angles[0]) + 360f) % 360f;
            if (Math.abs(heading - orientation) >= 1f) {
                orientation = heading;
                map.redraw();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
