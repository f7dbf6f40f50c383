/*
 * Holds the sensor-collection settings as a lazily created singleton, starting from built-in
 * defaults until update overwrites them from a JSON object. SensorCollector reads the report
 * interval and both bin widths from it.
 */
package com.bytedance.sdk.component.panglearmor.stats;

import com.encoded.strings.runtime.StringDecoder;

import textcodec.runtime.strings.secondary.decoder.SecondaryStringDecoder;

import org.json.JSONObject;

public class SensorConfig {
    private static SensorConfig instance;
    private boolean enabled = false;
    /**
     * Defaults: 180,000 ms between samples, 43,200,000 ms (12 hours) per report, 30° primary bins
     * giving 12 bins and 15° secondary bins giving 24 in SensorMath.buildHistogram.
     */
    private long sampleIntervalMs = 3 * 60000L;
    private long reportIntervalMs = 12 * 60 * 60 * 1000L;
    private long minSamples = 3;
    private long primaryBinDegrees = 30;
    private long secondaryBinDegrees = 15;

    private SensorConfig() {}

    public static SensorConfig getInstance() {
        if (instance == null) {
            synchronized (SensorConfig.class) {
                if (instance == null) {
                    instance = new SensorConfig();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getSampleIntervalMs() {
        return sampleIntervalMs;
    }

    public long getReportIntervalMs() {
        return reportIntervalMs;
    }

    public long getMinSamples() {
        return minSamples;
    }

    public long getPrimaryBinDegrees() {
        return primaryBinDegrees;
    }

    public long getSecondaryBinDegrees() {
        return secondaryBinDegrees;
    }

    public synchronized void update(JSONObject config) {
        // Keys missing from the config fall back to the built-in defaults.
        if (config != null && !config.toString().isEmpty()) {
            // Any config that is not null rewrites all six fields. An empty object prints as "{}",
            // so it still resets every field to its default instead of keeping earlier values.
            enabled = config.optBoolean(StringDecoder.decode(new byte[0], 240), false);
            sampleIntervalMs = config.optLong(StringDecoder.decode(new byte[0], 249), 180000L);
            reportIntervalMs = config.optLong(StringDecoder.decode(new byte[0], 63), 43200000L);
            minSamples = config.optLong(StringDecoder.decode(new byte[0], 81), 3L);
            primaryBinDegrees = config.optLong(SecondaryStringDecoder.decode(new byte[0], 129), 30L);
            secondaryBinDegrees = config.optLong(StringDecoder.decode(new byte[0], 127), 15L);
        }
    }
}
