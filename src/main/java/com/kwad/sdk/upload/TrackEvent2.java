/*
 * Represents one tracked action: its key, name, page URL, a timestamp taken when the object is
 * created, and the sampling ratio set once a rule has matched. Setters return the same instance so
 * an event can be built in one chained expression, and toJson writes all fields plus the ratio's
 * rounded reciprocal.
 */
package com.kwad.sdk.upload;

import com.OO.OoOO.o.OO;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class TrackEvent2 implements JsonConvertible {

    public String eventName;
    public String pageUrl;

    public String eventKey;
    public double ratio;
    /**
     * Taken at construction, so an event buffered before init keeps the time it was tracked, not
     * the time it was replayed.
     */
    public long timestamp = System.currentTimeMillis();

    public static TrackEvent2 create() {
        return new TrackEvent2();
    }

    public final TrackEvent2 setEventKey(String key) {
        this.eventKey = key;
        return this;
    }

    public final TrackEvent2 setEventName(String name) {
        this.eventName = name;
        return this;
    }

    public final TrackEvent2 setPageUrl(String url) {
        this.pageUrl = url;
        return this;
    }

    /**
     * RuleManager sets this only after a rule matched, copying that rule's ratio, which is then
     * above zero.
     */
    public final TrackEvent2 setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject payload = new JSONObject();

        JsonUtil.put(payload, OO.oo0oOoOO(new byte[]{}, 123), this.ratio);
        // The reciprocal is rounded to a whole number, so a ratio of 0.25 is written as 4.0; a
        // ratio of 0 makes this division throw.
        JsonUtil.put(payload, OO.oo0oOoOO(new byte[]{}, 140), RuleUtils.invertRounded(this.ratio));
        JsonUtil.putValue(payload, oo0oOoOO.oo0oOoOO(new byte[]{}, 123), this.timestamp);
        JsonUtil.putValue(payload, oo0oOoOO.oo0oOoOO(new byte[]{}, 2), this.eventKey);
        JsonUtil.putValue(payload, OO.oo0oOoOO(new byte[]{}, 13), this.eventName);
        JsonUtil.putValue(payload, oo0oOoOO.oo0oOoOO(new byte[]{}, 106), this.pageUrl);

        return payload;
    }
}
