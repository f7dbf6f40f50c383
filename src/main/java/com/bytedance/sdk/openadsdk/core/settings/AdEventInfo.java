/*
 * Holds the details of one ad event as mutable fields. reportEvent filters an event by its result
 * code and, for the events it keeps, submits a named task to the EventReporter singleton. The task
 * runs later and folds mode, result code, source name, tag and step ids into the event's extra
 * JSON. It then logs that JSON and returns an AdReportData carrying it as a string, together with
 * the ad type of the event's AdModel. Several fields are public as well as having setters, so they
 * can be set either way before reporting.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.strings.crypt.decode.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;

import java.util.ArrayList;

import textcrypt.runtime.strings.decode.impl.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventInfo {

    private JSONObject extraJson;

    public ArrayList<Integer> stepIds;

    private long showTime;
    private long clickTime;
    public int resultCode;
    private int statusCode;
    private long pageTime;
    private long endTime;

    public AdEventInfo(){
    }

    /**
     * Defaults to 1 and is copied into the report by the task.
     */
    public int mode = 1;

    public AdModel adModel;
    public String sourceName;
    public String tag;

    public long getShowTime() {
        return showTime;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public ArrayList<Integer> getStepIds() {
        return stepIds;
    }

    public long getClickTime() {
        return clickTime;
    }


    public int getStatusCode() {
        return statusCode;
    }

    public long getPageTime() {
        return pageTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getResultCode() {
        return resultCode;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getTag() {
        return tag;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPageTime(long pageTime) {
        this.pageTime = pageTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setStepIds(ArrayList<Integer> stepIds) {
        this.stepIds = stepIds;
    }

    /**
     * Does nothing when the event or its AdModel is null. The result-code check runs on the
     * caller's thread: -1 is submitted, while 0, 5 and -8 are dropped.
     */
    public static void reportEvent(AdEventInfo eventInfo) {
        if (eventInfo == null || eventInfo.getAdModel() == null) {
            return;
        }
        int resultCode = eventInfo.getResultCode();
        // only negative result codes are reported, except -8
        if (resultCode >= 0) {
            return;
        }
        if (resultCode == -8) {
            return;
        }
        // The getters inside the task are read when the task runs, not when it is submitted.
        // Changes made to eventInfo in between therefore end up in the report.
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                // When the event already carries an extra object, the keys below are written into
                // that same object, so the caller's JSONObject changes too. A fresh object is used
                // only when none was set, and it is not stored back on the event.
                JSONObject extraJson = eventInfo.getExtraJson();
                if (extraJson == null) {
                    extraJson = new JSONObject();
                }
                extraJson.put(StringDecoder.decode(new byte[]{}, 154), eventInfo.getMode());
                extraJson.put(ByteStringDecoder.decode(new byte[]{}, 61), eventInfo.getResultCode());
                // With org.json, putting a null value removes the key, so a null source name or
                // tag leaves that key out.
                extraJson.put(StringDecoder.decode(new byte[]{}, 52), eventInfo.getSourceName());
                extraJson.put(StringDecoder.decode(new byte[]{}, 123), eventInfo.getTag());
                // Step ids are added only when the list is non-null and non-empty, and are stored
                // as the array's text: a list of 3 and 7 becomes "[3,7]".
                if (eventInfo.getStepIds() != null && eventInfo.getStepIds().size() > 0) {
                    JSONArray jsonArray = new JSONArray(eventInfo.getStepIds());
                    extraJson.put(StringDecoder.decode(new byte[]{}, 227), jsonArray.toString());
                }

                LogUtils.log(ByteStringDecoder.decode(new byte[]{}, 78),
                        ByteStringDecoder.decode(new byte[]{}, 125), extraJson);

                // The whole extra object goes into the report as a single string through
                // setAuthor, and the ad model is read again at run time for its ad type.
                return AdReportData.create().setType(StringDecoder.decode(new byte[]{}, 17)).
                        setAdType(eventInfo.getAdModel().getAdType()).setAuthor(extraJson.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 214));
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
