/*
 * Holds the state flags and timestamps of one ad showing, and converts them to and from a
 * JSONObject. Most setters return the same instance, so values can be set in a chain. toJson
 * writes every field under its own fixed key, while fromJson builds a fresh instance and reads
 * each field back with the lenient opt getters. The nested ConfigSource interface pairs an
 * availability test with a getter for an instance.
 */
package com.bytedance.sdk.openadsdk.core.multipro.model;

import com.OO.OoOO.o.OO;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class AdConfig {

    public boolean enabled;

    public boolean shown;

    public long startTime;

    public boolean clicked;

    public long endTime;

    public long duration;

    public boolean skipped;

    public boolean finished;

    /**
     * Returning this lets calls be chained, as fromJson does when it fills a new instance.
     */
    public AdConfig setClicked(boolean clicked) {
        this.clicked = clicked;
        return this;
    }

    public AdConfig setEnabled(boolean state) {
        this.enabled = state;
        return this;
    }

    public AdConfig setShown(boolean state) {
        this.shown = state;
        return this;
    }

    public AdConfig setSkipped(boolean skipped) {
        this.skipped = skipped;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit in the middle of a chain;
     * fromJson calls it as its own last statement.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public AdConfig setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AdConfig setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public AdConfig setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Any exception thrown by put is dropped, so the object comes back holding whatever entries
     * were written before the failure.
     */
    public JSONObject toJson() {
        JSONObject config = new JSONObject();
        try {
            config.put(OO.oo0oOoOO(new byte[]{}, 94), enabled);
            config.put(OO.oo0oOoOO(new byte[]{}, 119), shown);
            config.put(OO.oo0oOoOO(new byte[]{}, 240), clicked);
            config.put(OO.oo0oOoOO(new byte[]{}, 3), startTime);
            config.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 246), endTime);
            config.put(OO.oo0oOoOO(new byte[]{}, 2), duration);
            config.put(OO.oo0oOoOO(new byte[]{}, 80), skipped);
            config.put(OO.oo0oOoOO(new byte[]{}, 108), finished);
        } catch (Exception ignored) {
        }
        return config;
    }

    /**
     * Null input gives null rather than a default instance. A key that is absent or cannot be
     * converted becomes false for the boolean fields and 0 for the long fields, because optBoolean
     * and optLong return those defaults.
     */
    public static AdConfig fromJson(JSONObject config) {
        if (config == null)
            return null;
        AdConfig adConfig = new AdConfig();
        adConfig.setEnabled(config.optBoolean(OO.oo0oOoOO(new byte[]{}, 232)));
        adConfig.setShown(config.optBoolean(OO.oo0oOoOO(new byte[]{}, 23)));
        adConfig.setClicked(config.optBoolean(OO.oo0oOoOO(new byte[]{}, 104)));
        adConfig.setStartTime(config.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 180)));
        adConfig.setEndTime(config.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 201)));
        adConfig.setDuration(config.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 57)));
        adConfig.setSkipped(config.optBoolean(OO.oo0oOoOO(new byte[]{}, 186)));
        adConfig.setFinished(config.optBoolean(OO.oo0oOoOO(new byte[]{}, 44)));
        return adConfig;
    }

    /**
     * Pairs an availability test with a getter for an AdConfig.
     */
    public interface ConfigSource {
        boolean isAvailable();
        AdConfig getConfig();
    }
}
