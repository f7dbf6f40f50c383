// Stand-in for the tilt detector of the Kuaishou ad SDK (com.kwad), which is not served: adds up the
// gyroscope's turn about the device's x axis and reports once when it passes the threshold (in
// degrees), until it is reset.
package com.kwad.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AngleSensor implements SensorEventListener {
    private float threshold;
    private AngleSensorListener listener;
    private double angle;
    private long lastTimestamp;
    private boolean triggered;

    public AngleSensor(float threshold) {
        this.threshold = threshold;
    }

    public void setListener(AngleSensorListener listener) {
        this.listener = listener;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void register(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null) {
            manager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public synchronized void reset() {
        angle = 0;
        triggered = false;
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        AngleSensorListener target;
        double ratio;
        synchronized (this) {
            if (lastTimestamp != 0) {
                angle += Math.toDegrees(event.values[0] * (event.timestamp - lastTimestamp) / 1e9);
            }
            lastTimestamp = event.timestamp;
            if (triggered || threshold <= 0 || Math.abs(angle) < threshold) {
                return;
            }
            triggered = true;
            target = listener;
            ratio = angle / threshold;
        }
        if (target != null) {
            target.onTriggered(ratio);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
