/*
 * Keeps the latest compass azimuth in degrees, read from the orientation sensor, in a public
 * field. The constructor registers for the default orientation sensor at UI rate, and
 * onSensorChanged copies values[0]. destroy unregisters and drops the manager, so a second destroy
 * does nothing.
 */
package app.map.overlay.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class OrientationSensor implements Disposable, SensorEventListener {
    public SensorManager sensorManager;
    public float azimuth;

    @Override
    public void destroy() {
        SensorManager manager = this.sensorManager;
        if (manager != null) {
            manager.unregisterListener(this);
        }

        this.sensorManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor eventSensor;
        if (event != null) {
            eventSensor = event.sensor;
            if (eventSensor != null) {
                Sensor sensor = eventSensor;
                // 3 is Sensor.TYPE_ORIENTATION
                if (sensor.getType() == 3) {
                    float[] values = event.values;
                    if (values != null) {
                        // Only the azimuth is kept; pitch and roll in values[1] and values[2] are
                        // ignored.
                        this.azimuth = values[0];
                    }
                }
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public OrientationSensor(Context context) {
        super();
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        // getSystemService may return null, in which case no registration is made and azimuth
        // stays 0.
        if (this.sensorManager != null) {
            // 3 is Sensor.TYPE_ORIENTATION
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(3), SensorManager.SENSOR_DELAY_UI);
        }
    }

}
