/*
 * Averages raw sensor readings into yaw, pitch and roll angles in degrees and turns stored
 * orientation records into count arrays. computeAverageOrientation produces the triple that
 * SensorCollector stores. buildHistograms splits stored triples into three angle histograms
 * through buildHistogram, and buildHourlyHistogram counts records by hour.
 */
package com.bytedance.sdk.component.panglearmor.stats;

import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

import textcodec.runtime.strings.secondary.decoder.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorMath {
    // Counts records per hour, going back from the hour of the newest record.
    @NonNull
    public static int[] buildHourlyHistogram(LinkedList<JSONObject> records, int windowHours) {
        // An empty list yields windowHours zeros.
        int[] counts = new int[windowHours];
        if (records.size() <= 0) {
            return counts;
        }
        // The reference hour comes from the last record in the list, with 0 used when the key is
        // absent.
        long nowMs = records.getLast().optLong(SecondaryStringDecoder.decode(new byte[0], 219), 0L);
        int centerHour = (int) ((nowMs / 1000) / 60 / 60);
        for (JSONObject record : records) {
            // Index 0 is the reference hour and index k is k hours earlier. For example, reference
            // at 10:05 and a record at 07:59 give 10 − 7 = 3. Records later than the reference or
            // older than the window fall outside the array and are skipped.
            int hour = centerHour - ((int) ((record.optLong(SecondaryStringDecoder.decode(new byte[0], 143), 0L) / 1000) / 60 / 60));
            if (hour >= 0 && hour < windowHours) {
                counts[hour] = counts[hour] + 1;
            }
        }
        return counts;
    }

    @NonNull
    public static int[][] buildHistograms(List<JSONObject> records, long primaryBinDegrees, long secondaryBinDegrees) throws JSONException {
        int size = records.size();
        double[] gyroYs = new double[size];
        double[] gyroXs = new double[size];
        double[] gyroZs = new double[size];
        for (int i = 0; i < size; i++) {
            JSONArray orientation = records.get(i).optJSONArray(SecondaryStringDecoder.decode(new byte[0], 222));
            // A record without a three-element array leaves 0.0 in all three arrays, so it is
            // counted in bin 0.
            if (orientation != null && orientation.length() == 3) {
                gyroYs[i] = orientation.getDouble(0);
                gyroXs[i] = orientation.getDouble(1);
                gyroZs[i] = orientation.getDouble(2);
            }
        }
        return new int[][]{buildHistogram(gyroYs, primaryBinDegrees), buildHistogram(gyroXs, secondaryBinDegrees), buildHistogram(gyroZs, secondaryBinDegrees)};
    }

    @NonNull
    public static int[] buildHistogram(double[] values, long binDegrees) {
        // A bin width outside 1 to 360 gives an empty histogram.
        if (binDegrees <= 0 || binDegrees > 360) {
            return new int[0];
        }
        // Bin count is 360 divided by the width in integer division: 30 gives 12 bins and 15 gives
        // 24. A value lands in the bin given by truncated division, so 200° at width 30 falls in
        // bin 6.
        int[] counts = new int[(int) (360 / binDegrees)];
        for (double v : values) {
            int bin = (int) (v / binDegrees);
            counts[bin] = counts[bin] + 1;
        }
        return counts;
    }

    public static float[] computeAverageOrientation(List<Float> accelXValues, List<Float> accelYValues, List<Float> accelZValues, List<Float> gyroXValues, List<Float> gyroYValues, List<Float> gyroZValues) {
        // Pairs readings by index up to the shorter of the two X lists; the Y and Z lists must be
        // at least that long.
        int size = Math.min(accelXValues.size(), gyroXValues.size());
        float sumYaw = 0.0f;
        float sumPitch = 0.0f;
        float sumRoll = 0.0f;
        for (int count = 0; count < size; count++) {
            Float ax = accelXValues.get(count);
            Float ay = accelYValues.get(count);
            Float az = accelZValues.get(count);
            Float gx = gyroXValues.get(count);
            Float gy = gyroYValues.get(count);
            Float gz = gyroZValues.get(count);
            if (ax == null || ay == null || az == null || gx == null || gy == null || gz == null) {
                break;
            }
            float[] accel = {ax.floatValue(), ay.floatValue(), az.floatValue()};
            float[] gyro = {gx.floatValue(), gy.floatValue(), gz.floatValue()};
            float[] rotation = new float[9];
            float[] orientation = new float[3];
            // getRotationMatrix takes the first triple as gravity and the second as the
            // geomagnetic field, and getOrientation then writes azimuth, pitch and roll in
            // radians.
            SensorManager.getRotationMatrix(rotation, null, accel, gyro);
            SensorManager.getOrientation(rotation, orientation);
            // Angles are normalized to [0, 360) degrees before averaging.
            sumYaw += ((float) Math.toDegrees(orientation[0]) + 360.0f) % 360.0f;
            sumPitch += ((float) Math.toDegrees(orientation[1]) + 360.0f) % 360.0f;
            sumRoll += ((float) Math.toDegrees(orientation[2]) + 360.0f) % 360.0f;
        }
        // With no pairs, zeros are returned instead of dividing by zero.
        if (size == 0) {
            return new float[]{0.0f, 0.0f, 0.0f};
        }
        float divisor = size;
        // Plain arithmetic mean of the normalized angles. For example, a single azimuth of −30°
        // was stored as (−30 + 360) % 360 = 330 and comes back as 330.
        return new float[]{sumYaw / divisor, sumPitch / divisor, sumRoll / divisor};
    }
}
