/*
 * Takes a one-shot reading from the type-1 (accelerometer) and type-2 (magnetic field) sensors,
 * turns it into an orientation record and reports a JSON summary of stored history to a callback.
 * startSensors registers this listener on both sensors. onSensorChanged keeps the first reading of
 * each type and calls tryUpload on later events. tryUpload either abandons the round after more
 * than three events without both readings, or unregisters and hands the buffers to a background
 * task. That task stores the orientation through RecordStore, builds histograms with SensorMath,
 * adds network figures from NetworkStats and bin widths from SensorConfig, then calls the
 * callback, clears the buffers and clears running.
 */
package com.bytedance.sdk.component.panglearmor.stats;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadHelper;
import com.bytedance.sdk.component.panglearmor.AppContextHolder;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.encoded.strings.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import textcodec.runtime.strings.secondary.decoder.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single lazily created instance acts as the listener for both sensors, so register and
 * unregister calls always pass this same object.
 */
public class SensorCollector implements SensorEventListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SensorCollector instance;
    /**
     * Bit values ORed into errorFlags by startSensors: 1 when no SensorManager is available, 2 and
     * 16 for a missing sensor, 32 when registration fails or throws, and 0 when there was no
     * error.
     */
    private final int STATE_REGISTER_FAILED;
    private final int STATE_NONE;
    private final int STATE_NO_ACCEL;
    private final int STATE_NO_GYRO;
    private final int STATE_WAITING;
    /**
     * Per-axis sample buffers, aligned by index across X, Y and Z; onSensorChanged puts at most
     * one entry in each before a round ends.
     */
    private final List<Float> accelXValues;
    private final List<Float> accelYValues;
    private final List<Float> accelZValues;
    /**
     * Filled from sensor type 2 events, and passed as the second vector to
     * SensorMath.computeAverageOrientation.
     */
    private final List<Float> gyroXValues;
    private final List<Float> gyroYValues;
    private final List<Float> gyroZValues;
    /**
     * Volatile because it is set by callers and read on the background thread that delivers the
     * result.
     */
    private volatile ResultCallback callback;
    private Sensor accelSensor;
    /**
     * Counts every event, including the first buffered readings; releaseSensors replaces it with a
     * fresh zero counter so each round starts from zero.
     */
    private volatile AtomicInteger eventCount;
    private Sensor gyroSensor;
    /**
     * Wall-clock milliseconds, set just before each orientation record is stored; 0 until the
     * first record.
     */
    private long lastSampleTime;
    private volatile boolean running;
    /**
     * Set when a round hands off to the background task, so events already queued do not start a
     * second task; only a successful startSensors resets it.
     */
    private volatile boolean uploading;
    /**
     * Zeroed at the start of each startSensors call and left holding that call's failure bits.
     */
    private volatile int errorFlags;

    public interface ResultCallback {
        void onResult(JSONObject result);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Looks up both default sensors once; if the manager is null or the lookup throws, they stay
     * null and every later startSensors reports a missing sensor.
     */
    private SensorCollector() {
        this.uploading = false;
        this.accelXValues = new ArrayList(1);
        this.accelYValues = new ArrayList(1);
        this.accelZValues = new ArrayList(1);
        this.gyroXValues = new ArrayList(1);
        this.gyroYValues = new ArrayList(1);
        this.gyroZValues = new ArrayList(1);
        this.STATE_NONE = 0;
        this.STATE_WAITING = 1;
        this.STATE_NO_GYRO = 2;
        this.STATE_NO_ACCEL = 16;
        this.STATE_REGISTER_FAILED = 32;
        this.accelSensor = null;
        this.gyroSensor = null;
        this.lastSampleTime = 0L;
        this.running = false;
        this.eventCount = new AtomicInteger(0);
        this.errorFlags = 0;
        SensorManager sensorManager = (SensorManager) AppContextHolder.getContext().getApplicationContext().getSystemService(SecondaryStringDecoder.decode(new byte[0], 166));
        if (sensorManager != null) {
            try {
                this.accelSensor = sensorManager.getDefaultSensor(1);
                this.gyroSensor = sensorManager.getDefaultSensor(2);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads from both constructing it.
     */
    public static SensorCollector getInstance() {
        if (instance == null) {
            synchronized (SensorCollector.class) {
                if (instance == null) {
                    instance = new SensorCollector();
                }
            }
        }
        return instance;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        this.eventCount.incrementAndGet();
        int sensorType = event.sensor.getType();
        if (sensorType != 1) {
            if (sensorType == 2) {
                if (this.gyroXValues.size() <= 0) {
                    this.gyroXValues.add(Float.valueOf(event.values[0]));
                    this.gyroYValues.add(Float.valueOf(event.values[1]));
                    this.gyroZValues.add(Float.valueOf(event.values[2]));
                    return;
                }
                tryUpload();
                return;
            }
            // Events from other sensor types are counted but not buffered.
            return;
        }
        if (this.accelXValues.size() <= 0) {
            this.accelXValues.add(Float.valueOf(event.values[0]));
            this.accelYValues.add(Float.valueOf(event.values[1]));
            this.accelZValues.add(Float.valueOf(event.values[2]));
        } else {
            tryUpload();
        }
    }

    private void releaseSensors() {
        // The counter is reset before unregistering so the give-up test in tryUpload counts only
        // the next round's events.
        this.eventCount = new AtomicInteger(0);
        SensorManager sensorManager = (SensorManager) AppContextHolder.getContext().getApplicationContext().getSystemService(SecondaryStringDecoder.decode(new byte[0], 230));
        if (sensorManager != null) {
            if (this.accelSensor != null) {
                sensorManager.unregisterListener(this, this.accelSensor);
            }
            if (this.gyroSensor != null) {
                sensorManager.unregisterListener(this, this.gyroSensor);
            }
        }
    }

    private void clearBuffers() {
        this.accelXValues.clear();
        this.accelYValues.clear();
        this.accelZValues.clear();
        this.gyroXValues.clear();
        this.gyroYValues.clear();
        this.gyroZValues.clear();
    }

    /**
     * Stamps lastSampleTime, stores the orientation with it in RecordStore and also records the
     * current network type. A JSONException is rethrown unchecked, and the background task turns
     * it into a null result.
     */
    private void uploadOrientation(float[] orientation) {
        this.lastSampleTime = System.currentTimeMillis();
        try {
            JSONObject sample = new JSONObject();
            sample.put(StringDecoder.decode(new byte[0], 169), getLastSampleTime());
            sample.put(StringDecoder.decode(new byte[0], 75), new JSONArray(orientation));
            RecordStore.getInstance().addRecord(sample, StringDecoder.decode(new byte[0], 151));
            RecordStore.getInstance().recordNetworkState(NetworkUtils.getNetworkType(AppContextHolder.getContext()));
        } catch (JSONException exception) {
            throw new RuntimeException(exception);
        }
    }

    // Once both sensors delivered a sample, stops listening and builds the report in the background;
    // gives up after more than three events without a complete sample set.
    private synchronized void tryUpload() {
        // Either reading still missing, or a hand-off already done: once more than three events
        // have arrived, the round ends without a report, the listener is unregistered, the buffers
        // are dropped and the callback is not called.
        if (this.uploading || this.accelXValues.size() <= 0 || this.gyroXValues.size() <= 0) {
            if (this.eventCount.get() > 3) {
                releaseSensors();
                clearBuffers();
                this.running = false;
            }
        } else {
            // Set before unregistering so that events already delivered cannot launch a second
            // task.
            this.uploading = true;
            releaseSensors();
            ThreadHelper.execute(new NamedRunnable(SecondaryStringDecoder.decode(new byte[0], 51)) {
                @Override
                public void run() {
                    JSONObject result = new JSONObject();
                    try {
                        // With one buffered reading per type, the average equals the orientation
                        // of that single reading.
                        float[] orientation = SensorMath.computeAverageOrientation(getAccelXValues(SensorCollector.this), getAccelYValues(SensorCollector.this), getAccelZValues(SensorCollector.this), getGyroXValues(SensorCollector.this), getGyroYValues(SensorCollector.this), getGyroZValues(SensorCollector.this));
                        // The new record is stored before any of the history queries below.
                        uploadSamples(SensorCollector.this, orientation);
                        long nowMs = System.currentTimeMillis();
                        long primaryBinDegrees = SensorConfig.getInstance().getPrimaryBinDegrees();
                        long secondaryBinDegrees = SensorConfig.getInstance().getSecondaryBinDegrees();
                        // Report interval converted to whole hours by integer division: 43,200,000
                        // ms gives 43,200 s, then 720 min, then 12 hours; anything under 3,600,000
                        // ms gives 0 and is raised to 1.
                        int window = (int) ((SensorConfig.getInstance().getReportIntervalMs() / 1000) / 60 / 60);
                        if (window <= 0) {
                            window = 1;
                        }
                        result.put(SecondaryStringDecoder.decode(new byte[0], 182), primaryBinDegrees);
                        result.put(StringDecoder.decode(new byte[0], 209), secondaryBinDegrees);
                        // The records fetched with argument 0 feed both the hourly counts and the
                        // first set of angle histograms.
                        LinkedList<JSONObject> allRecords = RecordStore.getInstance().getRecordsSince(0L);
                        result.put(SecondaryStringDecoder.decode(new byte[0], 140), Arrays.toString(SensorMath.buildHourlyHistogram(allRecords, window)));
                        NetworkStats.getInstance().setWindowHours(window);
                        result.put(SecondaryStringDecoder.decode(new byte[0], 116), Arrays.toString(NetworkStats.getInstance().getHourlyCounts()));
                        result.put(StringDecoder.decode(new byte[0], 224), Arrays.toString(NetworkStats.getInstance().getDailyCounts()));
                        result.put(SecondaryStringDecoder.decode(new byte[0], 156), NetworkStats.getInstance().refreshNetworkType());
                        result.put(SecondaryStringDecoder.decode(new byte[0], 81), NetworkStats.getInstance().getSimState());
                        int[][] allHistograms = SensorMath.buildHistograms(allRecords, primaryBinDegrees, secondaryBinDegrees);
                        result.put(SecondaryStringDecoder.decode(new byte[0], 152), Arrays.toString(allHistograms[0]));
                        result.put(SecondaryStringDecoder.decode(new byte[0], 126), Arrays.toString(allHistograms[1]));
                        result.put(StringDecoder.decode(new byte[0], 38), Arrays.toString(allHistograms[2]));
                        // 10,800,000 ms is three hours and 21,600,000 ms is six hours, matching
                        // the variable names.
                        int[][] histograms3h = SensorMath.buildHistograms(RecordStore.getInstance().getRecordsSince(10800000L), primaryBinDegrees, secondaryBinDegrees);
                        result.put(SecondaryStringDecoder.decode(new byte[0], 154), Arrays.toString(histograms3h[0]));
                        result.put(StringDecoder.decode(new byte[0], 182), Arrays.toString(histograms3h[1]));
                        result.put(StringDecoder.decode(new byte[0], 50), Arrays.toString(histograms3h[2]));
                        int[][] histograms6h = SensorMath.buildHistograms(RecordStore.getInstance().getRecordsSince(21600000L), primaryBinDegrees, secondaryBinDegrees);
                        result.put(SecondaryStringDecoder.decode(new byte[0], 31), Arrays.toString(histograms6h[0]));
                        result.put(SecondaryStringDecoder.decode(new byte[0], 119), Arrays.toString(histograms6h[1]));
                        result.put(SecondaryStringDecoder.decode(new byte[0], 130), Arrays.toString(histograms6h[2]));
                        result.put(StringDecoder.decode(new byte[0], 44), Arrays.toString(orientation));
                        result.put(StringDecoder.decode(new byte[0], 215), nowMs);
                    } catch (Exception exception) {
                        // Any failure while building the report, including the rethrown
                        // JSONException, is delivered as a null result, so a callback must accept
                        // null.
                        result = null;
                    }
                    if (getCallback(SensorCollector.this) != null) {
                        getCallback(SensorCollector.this).onResult(result);
                    }
                    // Cleanup runs after the callback. running is cleared here, but uploading
                    // stays true until the next successful startSensors.
                    clearSensorBuffers(SensorCollector.this);
                    setRunning(SensorCollector.this, false);
                }
            });
        }
    }

    /**
     * These static accessors let the anonymous background task reach private state; they return
     * the live buffers, not copies.
     */
    public static List getAccelXValues(SensorCollector collector) {
        return collector.accelXValues;
    }

    public static List getAccelYValues(SensorCollector collector) {
        return collector.accelYValues;
    }

    public static List getAccelZValues(SensorCollector collector) {
        return collector.accelZValues;
    }

    public static List getGyroXValues(SensorCollector collector) {
        return collector.gyroXValues;
    }

    public static List getGyroYValues(SensorCollector collector) {
        return collector.gyroYValues;
    }

    public static List getGyroZValues(SensorCollector collector) {
        return collector.gyroZValues;
    }

    public static void clearSensorBuffers(SensorCollector collector) {
        collector.clearBuffers();
    }

    public static void uploadSamples(SensorCollector collector, float[] orientation) {
        collector.uploadOrientation(orientation);
    }

    public static ResultCallback getCallback(SensorCollector collector) {
        return collector.callback;
    }

    public boolean isRunning() {
        return this.running;
    }

    public long getLastSampleTime() {
        return this.lastSampleTime;
    }

    // Registers both sensors; on failure the reason is kept as bit flags in errorFlags.
    public synchronized boolean startSensors() {
        // A call while a round is already running returns false and leaves no error bits.
        this.errorFlags = 0;
        if (this.running) {
            return false;
        }
        if (this.accelSensor == null || this.gyroSensor == null) {
            // With one sensor missing, the round is refused: a missing type-1 sensor ORs in 2 and
            // a missing type-2 sensor ORs in 16, so both missing gives 18.
            this.errorFlags |= this.accelSensor == null ? this.STATE_NO_GYRO : 0;
            this.errorFlags |= this.gyroSensor == null ? this.STATE_NO_ACCEL : 0;
        } else {
            this.running = false;
            SensorManager manager = (SensorManager) AppContextHolder.getContext().getApplicationContext().getSystemService(StringDecoder.decode(new byte[0], 59));
            if (manager != null) {
                try {
                    // Rate 1 is SENSOR_DELAY_GAME. Both registrations are attempted before the
                    // results are checked.
                    boolean result1 = manager.registerListener(this, this.accelSensor, 1);
                    boolean result2 = manager.registerListener(this, this.gyroSensor, 1);
                    if (result1 && result2) {
                        this.running = true;
                        this.uploading = false;
                    } else {
                        // If either registration failed, both are unregistered and the buffers are
                        // cleared, so no half-registered listener stays active.
                        this.errorFlags |= this.STATE_REGISTER_FAILED;
                        releaseSensors();
                        clearBuffers();
                    }
                } catch (Exception e) {
                    // If registration throws, bit 32 is set and running stays false.
                    this.errorFlags |= this.STATE_REGISTER_FAILED;
                }
            } else {
                this.errorFlags |= this.STATE_WAITING;
            }
        }
        return this.running;
    }

    /**
     * Used by the background task to end a round; returns the value it stored.
     */
    public static boolean setRunning(SensorCollector collector, boolean running) {
        collector.running = running;
        return running;
    }
}
