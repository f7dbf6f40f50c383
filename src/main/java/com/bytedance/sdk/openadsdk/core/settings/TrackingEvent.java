/*
 * Holds one analytics event's timing, count, state and payload. Each new instance gets its own
 * generated session id and event logger. copy makes a partial duplicate for reuse. logEvent and
 * logEventWithValue forward prefixed event names to the logger only when their flag is set.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.EventLogger;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackingEvent {
    public String eventName;
    public Bundle extraBundle;
    public int eventType;
    public long startTime;
    public long endTime;
    public long duration;
    public int count;
    public EventLogger logger;
    /**
     * Generated per instance in the constructor, and replaced only through setSessionId.
     */
    private String sessionId;
    public int state;
    public JSONArray itemsArray;
    public int version;
    public long createTime;
    public long updateTime;
    public JSONObject payload;
    public int retryCount;

    /**
     * Starts with -1 as the state and retry count, version 1, and both timestamps taken from the
     * current time.
     */
    public TrackingEvent() {
        sessionId = AppUtils.generateUuid();
        state = -1;
        itemsArray = null;
        version = 1;
        createTime = System.currentTimeMillis();
        updateTime = System.currentTimeMillis();
        payload = null;
        retryCount = -1;
        logger = EventLogger.create("");
    }

    public String getSessionId() {
        return sessionId;
    }

    public TrackingEvent copy() {
        // The new instance gets its own fresh session id, logger and updateTime. eventName,
        // extraBundle, eventType, count and payload are not carried over. itemsArray is copied by
        // reference, so both events share the same JSONArray.
        TrackingEvent event = new TrackingEvent();
        event.state = state;
        event.itemsArray = itemsArray;
        event.version = version;
        event.createTime = createTime;
        event.endTime = endTime;
        event.startTime = startTime;
        event.duration = duration;
        event.retryCount = retryCount;
        return event;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void logEvent(final String eventName, boolean val) {
        // Records nothing unless val is true and both logger and eventName are non-null. The
        // recorded key is a decoded prefix joined to eventName.
        if (val && logger != null && eventName != null) {
            String key = oo0oOoOO.oo0oOoOO(new byte[]{}, 51) + eventName;
            logger.record(key);
        }
    }

    public void logEventWithValue(final String eventName, final long value, boolean val) {
        // Same guard as logEvent, but with a different decoded prefix, and value is passed along
        // to recordValue.
        if (val && logger != null && eventName != null) {
            String key = oo0oOoOO.oo0oOoOO(new byte[]{}, 83) + eventName;
            logger.recordValue(key, value);
        }
    }
}
