// Stand-in for the rotation detector of the Kuaishou ad SDK (com.kwad), which is not served: adds up
// the gyroscope's turn about each axis and reports the first axis that passes the degrees that the
// ad's rotate info sets for it, then starts counting again.
package com.kwad.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.kwad.sdk.core.response.model.AdMatrixInfo;

public class RotateSensor implements SensorEventListener {
    private static final String[] AXES = {"x", "y", "z"};
    private AdMatrixInfo.RotateInfo rotateInfo;
    private RotateSensorListener listener;
    private final double[] angles = new double[3];
    private long lastTimestamp;

    public RotateSensor(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    public void setListener(RotateSensorListener listener) {
        this.listener = listener;
    }

    public synchronized void updateRotateInfo(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    public void register(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null) {
            manager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregister(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            manager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String passed = null;
        synchronized (this) {
            if (lastTimestamp != 0 && rotateInfo != null) {
                AdMatrixInfo.RotateDegreeInfo[] limits = {rotateInfo.x, rotateInfo.y, rotateInfo.z};
                for (int i = 0; i < 3; i++) {
                    angles[i] += Math.toDegrees(event.values[i] * (event.timestamp - lastTimestamp) / 1e9);
                    if (passed == null && limits[i] != null && limits[i].rotateDegree > 0
                            && Math.abs(angles[i]) >= limits[i].rotateDegree) {
                        passed = AXES[i];
                    }
                }
                if (passed != null) {
                    angles[0] = angles[1] = angles[2] = 0;
                }
            }
            lastTimestamp = event.timestamp;
        }
        if (passed != null && listener != null) {
            listener.onTriggered(passed);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
