// Stand-in for the ad SDK's sensor helper (SDK internal, not served): registers a listener for the device's motion
// sensors through the SensorManager, keeps the buffers that the orientation is worked out in, and vibrates.
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class SensorHelper {
    public static final float[] accelValues = new float[3];
    public static final float[] magneticValues = new float[3];
    public static final float[] rotationMatrix = new float[9];
    public static final float[] orientationValues = new float[3];

    private static SensorManager manager(Context context) {
        return context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private static void register(Context context, SensorEventListener listener, int type, int delay) {
        SensorManager manager = manager(context);
        if (manager == null || listener == null) {
            return;
        }
        Sensor sensor = manager.getDefaultSensor(type);
        if (sensor != null) {
            manager.registerListener(listener, sensor, delay);
        }
    }

    public static void registerAccelerometer(Context context, SensorEventListener listener, int delay) {
        register(context, listener, Sensor.TYPE_ACCELEROMETER, delay);
    }

    public static void registerGyroscope(Context context, SensorEventListener listener, int delay) {
        register(context, listener, Sensor.TYPE_GYROSCOPE, delay);
    }

    public static void registerLinearAcceleration(Context context, SensorEventListener listener, int delay) {
        register(context, listener, Sensor.TYPE_LINEAR_ACCELERATION, delay);
    }

    public static void registerAccelerometerAndMagnetic(Context context, SensorEventListener listener, int delay) {
        register(context, listener, Sensor.TYPE_ACCELEROMETER, delay);
        register(context, listener, Sensor.TYPE_MAGNETIC_FIELD, delay);
    }

    public static void unregisterListener(Context context, SensorEventListener listener) {
        SensorManager manager = manager(context);
        if (manager != null && listener != null) {
            manager.unregisterListener(listener);
        }
    }

    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}
