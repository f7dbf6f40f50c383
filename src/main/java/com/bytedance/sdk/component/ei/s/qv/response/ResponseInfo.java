/*
 * Holds one queued event for the scheduler: an id, a JSON payload, a message, flag and priority
 * bytes, a retry count and timing fields. It is built either with its payload in hand or with only
 * a parent source, in which case getJson loads the payload from that source by cache key on first
 * use. parse rebuilds an event from a JSON string and toJson writes one back out; neither carries
 * the status, timestamps or cache key.
 */
package com.bytedance.sdk.component.ei.s.qv.response;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.utils.LogUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseInfo implements Event {

    private String id;

    /**
     * Public and so readable without the lock, while getJson reads and fills it under the object
     * lock.
     */
    public JSONObject json;

    private String message;

    private byte status;

    private byte flag;

    private long timestamp;

    private String cacheKey;

    private long startTime;

    private long expireTime;

    private byte priority;

    private int retryCount;

    /**
     * When set and json is still null, getJson pulls the payload from this source.
     */
    private ResponseSource parent;

    public ResponseInfo(String id, JSONObject json) {
        this.id = id;
        this.json = json;
    }

    /**
     * Returns null when the string is not valid JSON. Missing keys fall back to 0 for numbers, an
     * empty string for text and null for the payload. Priority and flag are cast to byte, so a
     * stored value of 300 becomes 44.
     */
    public static Event parse(String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            int priority = obj.optInt(OO.oo0oOoOO(new byte[] {}, 126));
            int flag = obj.optInt(OO.oo0oOoOO(new byte[] {}, 164));
            ResponseInfo responseInfo = new ResponseInfo();
            responseInfo.setPriority((byte) priority);
            responseInfo.setFlag((byte) flag);
            responseInfo.setJson(obj.optJSONObject(OO.oo0oOoOO(new byte[] {}, 211)));
            responseInfo.setId(obj.optString(OO.oo0oOoOO(new byte[] {}, 16)));
            responseInfo.setMessage(obj.optString(oo0oOoOO.oo0oOoOO(new byte[] {}, 4)));
            responseInfo.setRetryCount(obj.optInt(OO.oo0oOoOO(new byte[] {}, 219)));
            return responseInfo;
        } catch (JSONException e) {
            LogUtils.exception(e);
        }
        return null;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public byte getFlag() {
        return flag;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public byte getStatus() {
        return status;
    }

    // Lazily loads the payload from the parent source by cache key.
    @Override
    public synchronized JSONObject getJson() {
        // The load repeats on each call while the parent keeps returning null; once a payload is
        // held, the parent is no longer asked. The cache key is passed as is, even when
        // setCacheKey was never called.
        if (json == null && parent != null) {
            json = parent.toJson(getCacheKey());
        }
        return json;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public ResponseSource getParent() {
        return parent;
    }

    @Override
    public String toJson() {
        // Without an id nothing is serialized and null is returned. The payload is read through
        // getJson, so an event backed by a parent loads it here.
        if (!TextUtils.isEmpty(id)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[] {}, 102), id);
                jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[] {}, 167), getJson());
                jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[] {}, 232), getMessage());
                jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[] {}, 242), flag);
                jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[] {}, 51), priority);
                jsonObject.put(OO.oo0oOoOO(new byte[] {}, 155), retryCount);
            } catch (Throwable t) {
            }
            // A failure while putting keys is swallowed, so the returned string may hold only the
            // fields written before it.
            return jsonObject.toString();
        }
        return null;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    @Override
    public void setMessage(String msg) {
        this.message = msg;
    }

    @Override
    public void setJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setPriority(byte priority) {
        this.priority = priority;
    }

    @Override
    public void setFlag(byte flag) {
        this.flag = flag;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * No payload is given, so json stays null until getJson asks the parent.
     */
    public ResponseInfo(String id, ResponseSource parent) {
        this.id = id;
        this.parent = parent;
    }

    /**
     * Used by parse, which fills every field it reads through the setters.
     */
    private ResponseInfo() {
    }

    @Override
    public byte getPriority() {
        return priority;
    }

}
