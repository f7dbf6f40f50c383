// Stand-in for the ad SDK's motion trigger of interactive ads (SDK internal, not served): while started it listens to
// the device's motion (type 1 the accelerometer, a shake; type 2 the gyroscope, a twist) and tells its listener the
// type once `times` readings in a row went past the threshold.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.json.JSONObject;

public class TriggerDetector implements SensorEventListener {
    public interface Listener {
        void onTriggered(int type);
    }

    private final Context context;
    private final int type;
    private final Object settings;
    private Listener listener;
    private float threshold = 15f;
    private float sensitivity;
    private int times = 1;
    private int count;
    private JSONObject config;
    private JSONObject extraConfig;
    private JSONObject fallbackConfig;
    private int hits;
    private boolean started;

    public TriggerDetector(Context context, int type, Object settings) {
        this.context = context;
        this.type = type;
        this.settings = settings;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setTimes(int times) {
        this.times = Math.max(1, times);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    public void setExtraConfig(JSONObject extraConfig) {
        this.extraConfig = extraConfig;
    }

    public void setFallbackConfig(JSONObject fallbackConfig) {
        this.fallbackConfig = fallbackConfig;
    }

    public void start(int seconds) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null
                : manager.getDefaultSensor(type == 2 ? Sensor.TYPE_GYROSCOPE : Sensor.TYPE_ACCELEROMETER);
        if (sensor == null || started) {
            return;
        }
        hits = 0;
        started = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop(int seconds) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager != null && started) {
            manager.unregisterListener(this);
        }
        started = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        hits = magnitude >= threshold ? hits + 1 : 0;
        if (hits >= times && listener != null) {
            hits = 0;
            listener.onTriggered(type);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
