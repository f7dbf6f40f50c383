// Stand-in for the ad SDK's motion detector (not served): listens to one sensor type and calls back when a reading
// moves past the detection level from the first reading.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LayerParser implements SensorEventListener {
    public interface Callback {
        void onTriggered();
    }

    private final SensorManager sensorManager;
    private final int sensorType;
    private final float level;
    private float[] first;
    private Callback callback;

    public LayerParser(Context context, int sensorType, float level) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorType = sensorType;
        this.level = level;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean start(int delay) {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(sensorType);
        return sensor != null && sensorManager.registerListener(this, sensor, delay);
    }

    public void stop(int delay) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (first == null) {
            first = event.values.clone();
            return;
        }
        for (int i = 0; i < Math.min(first.length, event.values.length); i++) {
            if (Math.abs(event.values[i] - first[i]) > level && callback != null) {
                callback.onTriggered();
                return;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
