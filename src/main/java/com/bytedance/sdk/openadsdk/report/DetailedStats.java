/*
 * Gathers timing, retry, sequence, error, size, count, flag, name and an event array for one
 * measurement, and writes them as key/value pairs into a JSON object through appendTo. Setters
 * only store values and nothing is checked. Unset numbers and the flag are written as 0 or false.
 * With org.json, putting a null name or null array removes that key instead of storing null.
 */
package com.bytedance.sdk.openadsdk.report;

import com.strings.decode.runtime.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bytedance.sdk.component.utils.LogUtils;

import strings.decode.cipher.table.lookup.StringCipher;

public class DetailedStats implements StatsItem {
    private JSONArray events;
    private String pageName;
    private int errorCode;
    private int retryCount;
    private int pageCount;
    private int sequence;
    private long loadedAt;
    private long startTime;
    private long durationMs;
    private long sizeBytes;
    private boolean enabled;


    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        // One try covers all eleven puts, so the first failure is logged and leaves every later
        // key unwritten.
        try {
            json.put(StringCipher.decode(new byte[]{}, 208), startTime);
            json.put(StringDecoder.decode(new byte[]{}, 35), durationMs);
            json.put(StringCipher.decode(new byte[]{}, 80), retryCount);
            json.put(StringDecoder.decode(new byte[]{}, 241), sequence);
            json.put(StringDecoder.decode(new byte[]{}, 16), pageName);
            // The array is put by reference, so later changes to the same JSONArray object are
            // visible through the target object.
            json.put(StringDecoder.decode(new byte[]{}, 182), events);
            json.put(StringCipher.decode(new byte[]{}, 218), errorCode);
            json.put(StringDecoder.decode(new byte[]{}, 178), sizeBytes);
            json.put(StringCipher.decode(new byte[]{}, 241), loadedAt);
            json.put(StringCipher.decode(new byte[]{}, 206), pageCount);
            json.put(StringDecoder.decode(new byte[]{}, 44), enabled);
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    public void setStartTime(long millis) {
        startTime = millis;
    }

    public void setDurationMs(long millis) {
        durationMs = millis;
    }

    public void setSizeBytes(long size) {
        sizeBytes = size;
    }

    public void setEnabled(boolean val) {
        enabled = val;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setErrorCode(int code) {
        errorCode = code;
    }

    public void setLoadedAt(long epoch) {
        loadedAt = epoch;
    }

    public void setPageCount(int pages) {
        pageCount = pages;
    }

    public void setEvents(JSONArray arr) {
        events = arr;
    }

    public void setPageName(String val) {
        pageName = val;
    }
}
