/*
 * Builds analytics records (AdReportData) for SDK events and passes each one to
 * AdEventReporter2.getSettings().submitEvent as a TaskCallable, together with a tag. Most public
 * methods gather their arguments into a JSONObject. They put its string form in the record's
 * author field and set a fixed type constant; some values are captured when the method is called,
 * others only when call() runs. The submitTagged and submitStamped helpers wrap a caller-supplied
 * task, overwriting its type and stamping seconds since the epoch. Two helpers keep state in the
 * AdCache from LogHelper.getCache(): recordIfChanged keeps a tag history, and shouldUpdate
 * remembers the last shown or hidden state per key so that reportAdState reports only changes. A
 * lazily created singleton serves the instance methods.
 */
package com.bytedance.sdk.openadsdk.core.stats;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.strings.codec.runtime.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.EventLogger;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.plugin.JsonHolder;
import com.bytedance.sdk.openadsdk.core.plugin.PluginRequestValues;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ReportConfig;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.bridge.PluginValueReader;
import com.bytedance.sdk.openadsdk.bridge.model.values.AdConfigResult;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;

import app.util.text.helper.MiscHelper;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile EventReporter instance;

    /**
     * Private so that instances come only from getInstance; the static methods need no instance at
     * all.
     */
    private EventReporter() {
    }

    /**
     * Normalises the tag, enriches the parsed JSON with device fields, pulls three fields out of
     * it for dedicated record slots, then submits. Any failure, including malformed JSON or an
     * exception from the submitter, is swallowed, so the event is simply dropped.
     */
    private static void buildAndLog(String tag, String jsonStr) {
        String eventTag = tag;
        try {
            // A tag gets the prefix constant only if it is non-empty, does not already start with
            // that prefix, and is not one specific exempt tag. An empty or null tag passes through
            // unchanged and is later used as both the type and the submission tag.
            if (!TextUtils.isEmpty(tag) && !tag.startsWith(StringDecoder.decode(new byte[]{}, 66))
                    && !TextUtils.equals(StringDecoder.decode(new byte[]{}, 33), tag)) {
                eventTag = StringDecoder.decode(new byte[]{}, 45).concat(tag);
            }
            JSONObject jsonObject = null;
            // An empty or null jsonStr leaves jsonObject null, so such events skip the device
            // fields below and go out with an empty object. A malformed string throws
            // JSONException, which the outer catch swallows.
            if (!TextUtils.isEmpty(jsonStr)) {
                jsonObject = new JSONObject(jsonStr);
            }
            if (jsonObject != null) {
                // Adds a fixed marker value, the platform SDK level and the supported ABI list.
                // Arrays.toString renders the ABI array as bracketed, comma-separated text such as
                // [arm64-v8a, armeabi-v7a].
                jsonObject.put(StringDecoder.decode(new byte[]{}, 90), app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 162));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 3), Build.VERSION.SDK_INT);
                String[] supportedABIs = Build.SUPPORTED_ABIS;
                String relation = app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 169);
                jsonObject.put(relation, Arrays.toString(supportedABIs));
            }
            // Guarantees a non-null object, so the reads below also work when the input was empty.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // The key read for the index depends on whether a third key is present. optInt returns
            // 0 when the chosen key is missing or not numeric.
            int index = jsonObject.optInt(jsonObject.has(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 213)) ? StringDecoder.decode(new byte[]{}, 230) : app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 204));
            // optString returns an empty string for missing keys, so these two values are not null
            // when they reach the page title and video URL slots.
            String extraData = jsonObject.optString(StringDecoder.decode(new byte[]{}, 170));
            String jsonExtra = jsonObject.optString(StringDecoder.decode(new byte[]{}, 150));
            // Serialised now, after the device fields were added, so the author text handed to the
            // task is a fixed snapshot.
            String dataStr = jsonObject.toString();
            // Copied to a final local so that the anonymous task can capture it, because eventTag
            // is reassigned above.
            final String type = eventTag;
            AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
                @Override
                public TaskResult call() throws Exception {
                    // Only this one type gets the ad-type flag. recordIfChanged runs when call()
                    // runs and updates the stored tag history as a side effect. It yields 1 when
                    // the tag was newly appended and 0 when the history already ended with it.
                    if (StringDecoder.decode(new byte[]{}, 49).equals(type)) {
                        return AdReportData.create()
                                .setType(type)
                                .setAuthor(dataStr)
                                .setIndex(index)
                                .setPageTitle(extraData)
                                .setVideoUrl(jsonExtra)
                                .setAdType(recordIfChanged(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 205)) ? 1 : 0);
                    } else {
                        // Every other type goes out without the ad-type flag and without touching
                        // the tag history.
                        return AdReportData.create()
                                .setType(type)
                                .setAuthor(dataStr)
                                .setIndex(index)
                                .setVideoUrl(jsonExtra)
                                .setPageTitle(extraData);
                    }
                }
            }, eventTag, true);
        } catch (Throwable tr) {
        }
    }

    /**
     * Public entry point to buildAndLog, with the same tag normalisation, enrichment and silent
     * failure.
     */
    public static void logEvent(String action, String extra) {
        buildAndLog(action, extra);
    }

    /**
     * Double-checked locking: the unsynchronised first read avoids taking the lock once the
     * instance exists. The second check inside the lock stops two racing threads from each
     * creating an instance.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps a caller task, replacing its type and stamping the time in whole seconds; a null task
     * is ignored.
     */
    public void reportStartTime(final TaskCallable task) {
        if (task == null) {
            return;
        }
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                // The cast requires task.call() to return an AdReportData; any other TaskResult
                // subtype throws ClassCastException out of call(). The timestamp is taken when
                // call() runs, not when this method is called, unlike submitStamped.
                return ((AdReportData) task.call())
                        .setType(StringDecoder.decode(new byte[]{}, 77))
                        .setTimestamp(System.currentTimeMillis() / 1000);
            }
        }, StringDecoder.decode(new byte[]{}, 245), true);
    }

    /**
     * Both arguments go straight into the image URL and author slots, with no null check.
     */
    public void reportImageEvent(final String author, final String imageUrl) {
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 72))
                        .setImageUrl(imageUrl)
                        .setAuthor(author);
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 109), true);
    }

    /**
     * Runs on a ThreadHelper thread rather than the caller's. One specific action is routed to
     * reportErrorDetail with the parsed JSON and an id read from it; every other action goes to
     * logEvent.
     */
    public void dispatchRecord(final String action, final String extra) {
        ThreadHelper.execute(new NamedRunnable(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 28)) {
            @Override
            public void run() {
                if (StringDecoder.decode(new byte[]{}, 177).equals(action)) {

                    try {
                        JSONObject jsonObject = null;
                        // An empty extra means no JSON, so the routed action then produces no
                        // report. Malformed JSON is caught below and likewise produces nothing.
                        if (!TextUtils.isEmpty(extra)) {
                            jsonObject = new JSONObject(extra);
                        }
                        if (jsonObject != null) {
                            // optString yields an empty string if the id key is missing. That
                            // empty string becomes the logTag, and putOpt in reportErrorDetail
                            // still writes it because it is not null.
                            String recordId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 151));
                            reportErrorDetail(recordId, jsonObject, null);
                        }
                    } catch (JSONException e) {
                    }
                    // Returning here keeps the routed action from also being logged through
                    // logEvent.
                    return;
                }
                logEvent(action, extra);
            }
        });
    }

    /**
     * Goes through submitTagged into submitWithTimestamp. The fixed tag also overwrites the type
     * of the record the task returns.
     */
    public void submitWithTag(TaskCallable task) {
        submitTagged(task, StringDecoder.decode(new byte[]{}, 201));
    }

    /**
     * Same wrapping as submitWithTag, but through submitStamped under its own tag constant.
     */
    public void submitBackground(final TaskCallable task) {
        final String tag = app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 6);
        submitStamped(task, tag);
    }

    /**
     * Funnels every tag-based submission into submitWithTimestamp, with the flag fixed to true.
     */
    private void submitTagged(TaskCallable task, String tag) {
        submitWithTimestamp(task, tag, true);
    }

    /**
     * Takes the time once, in seconds since the epoch, at submission, so a task that runs later
     * still carries the submission time. The task must return an AdReportData, whose type and
     * timestamp are both overwritten.
     */
    private void submitStamped(final TaskCallable task, final String tag) {
        final long timestamp = System.currentTimeMillis() / 1000;
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = (AdReportData) task.call();
                data.setType(tag);
                data.setTimestamp(timestamp);
                return data;
            }
        }, tag, true);
    }

    /**
     * Reports the current SDK configuration flags. They are read from AdSdkManager when call()
     * runs, not when this method is called.
     */
    public void reportNetworkStatus() {
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdConfigResult configResult = AdSdkManager.getConfig().getConfigResult();
                boolean isAllowed = configResult.isAllowed();
                boolean isEnabled = configResult.isEnabled();
                boolean isCached = configResult.isCached();
                boolean isDebug = configResult.isDebug();
                boolean isPersonalized = configResult.isPersonalized();
                boolean isRestricted = configResult.isRequired();
                String versionStr = configResult.getVersion();
                // Each flag is encoded as 1 or 0. If a put fails, the catch keeps the keys already
                // added and the record is still returned.
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, 1), isEnabled ? 1 : 0);
                    obj.put(StringDecoder.decode(new byte[]{}, 140), isAllowed ? 1 : 0);
                    obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 190), isCached ? 1 : 0);
                    obj.put(StringDecoder.decode(new byte[]{}, 23), isDebug ? 1 : 0);
                    obj.put(StringDecoder.decode(new byte[]{}, 133), isPersonalized ? 1 : 0);
                    obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 252), isRestricted ? 1 : 0);
                    // A null version removes the key, because JSONObject.put with a null value
                    // removes the mapping, so this field can be absent.
                    obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 98), versionStr);
                } catch (Throwable th) {
                }
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 92))
                        .setAuthor(obj.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 55), true);
    }

    /**
     * Null input is dropped before submission. The object is serialised only inside call(), so
     * changes made to it after this call but before the task runs appear in the report.
     */
    public void reportExtraJson(final JSONObject extra) {
        if (extra == null) {
            return;
        }
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 83));
                data.setAuthor(extra.toString());
                return data;
            }
        }, StringDecoder.decode(new byte[]{}, 68), true);
    }

    /**
     * Tagged submission under its own tag constant; see submitWithTimestamp for the type overwrite
     * and the time stamp.
     */
    public void submitPlain(TaskCallable task) {
        submitTagged(task, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 13));
    }

    /**
     * Tagged submission under another tag constant, with the same type overwrite and
     * submission-time stamp.
     */
    public void submitTimed(TaskCallable task) {
        submitTagged(task, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 186));
    }

    /**
     * Delegates to reportTargetJson with no payload. The record then carries the action as type
     * and tag, plus the model's fields when a model is given.
     */
    public void submitWithTarget(AdModel adModel, String action) {
        reportTargetJson(adModel, action, null);
    }

    /**
     * Tagged submission under yet another tag constant, with the same wrapping as submitPlain.
     */
    public void submitDeferred(TaskCallable task) {
        submitTagged(task, StringDecoder.decode(new byte[]{}, 72));
    }

    /**
     * Puts the code in the record's index slot, with no JSON payload.
     */
    public void reportCode(final int code) {
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                return AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 95))
                        .setIndex(code);
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 205), true);
    }

    /**
     * The null guard and call-time serialisation work as in reportExtraJson; only the type and tag
     * constants differ.
     */
    public void reportJsonA(final JSONObject obj) {
        if (obj == null) {
            return;
        }
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 4));
                data.setAuthor(obj.toString());
                return data;
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 163), true);
    }

    /**
     * Same pattern as reportJsonA, with different type and tag constants.
     */
    public void reportJsonB(final JSONObject obj2) {
        if (obj2 == null) {
            return;
        }
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 112));
                data.setAuthor(obj2.toString());
                return data;
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 213), true);
    }

    /**
     * A null value is dropped. The value fills the landing URL slot, and the time is stamped in
     * seconds when call() runs.
     */
    public void reportValue(final String value) {
        if (value == null) {
            return;
        }
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 250))
                        .setTimestamp(System.currentTimeMillis() / 1000)
                        .setLandingUrl(value);
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 244), true);
    }

    /**
     * Plain pass-through to the submitter with the flag set to true. Nothing here overwrites the
     * type, so the task must set it itself.
     */
    public void submitNamed(TaskCallable task, String type) {
        AdEventReporter2.getSettings().submitEvent(task, type, true);
    }

    /**
     * obj3 must be non-null, because call() serialises it without a check.
     */
    public void reportJsonC(final JSONObject obj3) {
        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 117));
                data.setAuthor(obj3.toString());
                return data;
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 68));
    }

    /**
     * The model's code id fills the image URL slot when a model is present. The value is wrapped
     * in a one-key JSON object; a null value leaves that object empty, because put removes keys
     * for null.
     */
    public void reportWithTarget(AdModel adModel, String value) {
        final String finalValue = value;
        final AdModel finalMetadata = adModel;
        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 29));
                if (finalMetadata != null) {
                    data.setImageUrl(finalMetadata.getCodeId());
                }
                JSONObject obj = new JSONObject();
                obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 230), finalValue);
                data.setAuthor(obj.toString());
                return data;
            }
        }, StringDecoder.decode(new byte[]{}, 55));
    }

    public void reportJsonD(final JSONObject obj4) {
        if (obj4 == null) {
            return;
        }
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                return AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 138))
                        .setAuthor(obj4.toString());
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 44), true);
    }

    /**
     * Reads a result flag, code, message and an optional value set from the plugin SparseArray and
     * derives an elapsed time. It then forwards everything to reportDetailed on the singleton.
     */
    public static void reportPluginValues(SparseArray<Object> src, JSONObject data) {
        PluginValueReader omPluginValueReader = new PluginValueReader(src);
        PluginValueSet valueSet = omPluginValueReader.getValueSet();
        boolean result = omPluginValueReader.isFlag();
        int code = omPluginValueReader.getCode();
        String message = omPluginValueReader.getMessage();
        // status becomes the last JSON argument of reportDetailed. A JSONException here is logged,
        // and the object keeps whatever keys were already put.
        final JSONObject status = new JSONObject();
        try {
            status.put(StringDecoder.decode(new byte[]{}, 3), result);
            status.put(StringDecoder.decode(new byte[]{}, 2), code);
            status.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 178), message);
        } catch (JSONException e) {
            LogUtils.exception(e);
        }
        String name = null;
        // -1 is the elapsed value reported when there is no value set or no timing object under id
        // 10.
        long duration = -1;
        JSONObject imageSize = null;
        JSONObject dimensions = null;
        if (valueSet != null) {
            JSONObject timing = valueSet.objectValue(10, JSONObject.class);
            name = valueSet.stringValue(5);
            if (timing != null) {
                // optLong defaults to 0 when the start key is missing, and duration then equals
                // the current epoch time in milliseconds. With a start 1,000 ms before now,
                // duration is 1000.
                long start = timing.optLong(StringDecoder.decode(new byte[]{}, 84), 0);
                duration = System.currentTimeMillis() - start;
            }
            imageSize = valueSet.objectValue(3, JSONObject.class);
            dimensions = valueSet.objectValue(4, JSONObject.class);
        }
        // source stays empty when data is null, and optString also gives empty text when the key
        // is absent.
        String source = "";
        if (data != null) {
            source = data.optString(StringDecoder.decode(new byte[]{}, 74));
        }
        // name, imageSize and dimensions may be null here. reportDetailed writes name
        // unconditionally and skips the null JSON arguments.
        EventReporter.getInstance().reportDetailed(name, source, result, duration, imageSize, dimensions, status);
    }

    /**
     * Stamped submission like submitBackground, under a different tag constant.
     */
    public void submitCached(TaskCallable task) {
        final String tag = StringDecoder.decode(new byte[]{}, 10);
        submitStamped(task, tag);
    }

    public void reportJsonE(final JSONObject obj5) {
        if (obj5 == null) {
            return;
        }
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 41));
                data.setAuthor(obj5.toString());
                return data;
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 106), true);
    }

    /**
     * Reports end minus start only when it is strictly between 0 and 30,000,000. For start 1,000
     * and end 4,000, the difference 3,000 is sent; equal, reversed or larger spans are dropped
     * before anything is submitted.
     */
    public void reportDuration(final long start, final long end, final int totalCount) {
        final long duration = end - start;
        if (duration > 0 && duration < 30000000L) {
            AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
                @Override
                public TaskResult call() throws Exception {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put(StringDecoder.decode(new byte[]{}, 205), start);
                        obj.put(StringDecoder.decode(new byte[]{}, 106), end);
                        // The raw start, end and count go into the JSON, and the difference also
                        // goes, as text, into the video URL slot.
                        obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 28), totalCount);
                    } catch (Throwable tr) {
                    }
                    return AdReportData.create()
                            .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 151))
                            .setVideoUrl("" + duration)
                            .setAuthor(obj.toString());
                }
            }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 181), true);
        }
    }

    /**
     * duration is passed through as text into the video URL slot. A null info leaves the JSON
     * empty, because put removes null values.
     */
    public void reportPair(final String duration, final String info) {
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decode(new byte[]{}, 42), info);
                } catch (Throwable tr) {
                }
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 172))
                        .setVideoUrl(duration)
                        .setAuthor(obj.toString());
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 104), true);
    }

    /**
     * hasFeed and isBase are included only when they are Boolean instances; null or any other type
     * is left out rather than converted. Null strings are left out too, because put removes null
     * values.
     */
    public void reportFlags(final Object hasFeed, final Object isBase, final String message, final String detail, final String extra) {
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject obj = new JSONObject();
                try {
                    if (hasFeed instanceof Boolean) {
                        obj.put(StringDecoder.decode(new byte[]{}, 152), hasFeed);
                    }
                    if (isBase instanceof Boolean) {
                        obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 127), isBase);
                    }
                    obj.put(StringDecoder.decode(new byte[]{}, 44), message);
                    obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 214), detail);
                    obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 120), extra);
                } catch (Throwable tr) {
                }
                return AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 14))
                        .setAuthor(obj.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 242), true);
    }

    /**
     * Builds the JSON before submission, from the arguments as they are now. The copies below feed
     * the record slots: totalSize to the index, eventName to the page title and isFinish, as text,
     * to the video URL.
     */
    public void reportFullEvent(String time, int totalCount, int error, String bitRate, int totalSize, String eventName, long isFinish) {
        final String status = time;
        final int bitRateInt = totalCount;
        final int errorInt = error;
        final String finalBitRate = bitRate;
        final int finalTotalSize = totalSize;
        final String finalEventName = eventName;
        final long finalIsFinish = isFinish;

        final JSONObject data = new JSONObject();
        try {
            // If any put throws, the catch keeps the keys already added and the event is still
            // submitted.
            data.put(StringDecoder.decode(new byte[]{}, 233), totalSize);
            data.put(StringDecoder.decode(new byte[]{}, 116), eventName);
            data.put(StringDecoder.decode(new byte[]{}, 98), errorInt);
            data.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 105), bitRateInt);
            data.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 184), status);
            data.put(StringDecoder.decode(new byte[]{}, 118), finalBitRate);
            data.put(StringDecoder.decode(new byte[]{}, 204), isFinish);
        } catch (Throwable th) {
        }
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 194))
                        .setIndex(finalTotalSize)
                        .setPageTitle(finalEventName)
                        .setVideoUrl("" + finalIsFinish)
                        .setAuthor(data.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 37), true);
    }

    // Appends the tag to the stored history unless it is already the last entry.
    public static boolean recordIfChanged(String tag) {
        // The history is read from the shared AdCache and defaults to empty text when nothing is
        // stored.
        AdCache cache = LogHelper.getCache();
        String val = cache.getString(StringDecoder.decode(new byte[]{}, 86), "");
        // endsWith matches any suffix, so a tag that only ends the last entry also counts as
        // already recorded. With a history ending in xab, the tag ab returns false.
        if (!TextUtils.isEmpty(val) && val.endsWith(tag)) {
            return false;
        } else {
            // The first write stores the tag alone; later writes store a value built by MiscHelper
            // from the old history and the tag. Returning true makes buildAndLog set the ad-type
            // flag to 1.
            cache.put(StringDecoder.decode(new byte[]{}, 34), TextUtils.isEmpty(val) ? tag : MiscHelper.appendDecodedThenText(new byte[]{}, 142, MiscHelper.newBuilder(val), tag));
            return true;
        }
    }

    /**
     * Generic reporter in which logTag is both the record type and the submission tag. An empty or
     * null tag is dropped, and a null object leaves the author unset.
     */
    public void reportWithJson(final String logTag, final JSONObject obj) {

        if (TextUtils.isEmpty(logTag)) {
            return;
        }
        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create().setType(logTag);
                if (obj != null) {
                    data.setAuthor(obj.toString());
                }
                return data;
            }
        }, logTag);
    }

    /**
     * Shortcut to reportErrorDetail with no extra JSON.
     */
    public void reportError(String logTag, Throwable t) {
        reportErrorDetail(logTag, null, t);
    }

    /**
     * Wraps the tag, optional extra JSON and optional throwable in one object. putOpt skips null
     * values, so absent parts leave no key. All such reports share one type and one tag constant.
     */
    public void reportErrorDetail(String logTag, final JSONObject extraData, final Throwable t) {

        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject object = new JSONObject();
                object.putOpt(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 121), logTag);
                object.putOpt(StringDecoder.decode(new byte[]{}, 3), extraData);
                // The throwable is stored as a plain object, so JSONObject.toString renders it
                // through its toString text.
                object.putOpt(StringDecoder.decode(new byte[]{}, 100), t);
                return AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 227))
                        .setAuthor(object.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 242));
    }

    /**
     * meta must be non-null, because call() reads its code id, report config and raw JSON without
     * a check. The report config is added, as its JSON form, only when present.
     */
    public void reportVideoState(final AdModel meta, final long hasClick, final boolean hasFin, final boolean hadFin) {

        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, 144), meta.getCodeId());
                object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 47), hasFin);
                object.put(StringDecoder.decode(new byte[]{}, 247), hasClick);
                object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 114), hadFin);
                ReportConfig config = meta.getReportConfig();
                if (config != null) {
                    object.put(StringDecoder.decode(new byte[]{}, 108), config.toJson());
                }
                // A null raw JSON removes this key, because put drops null values.
                object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 30), meta.getRawJson());
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 136))
                        .setAuthor(object.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 132));
    }

    /**
     * Packs the message, tag, data and code id with putOpt. A null message, tag or data is left
     * out, while the int code id is written every time.
     */
    public void reportCodeDetail(final String tag, final String message, final int codeId, final JSONObject data) {

        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject object = new JSONObject();
                object.putOpt(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 78), message);
                object.putOpt(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 218), tag);
                object.putOpt(StringDecoder.decode(new byte[]{}, 50), data);
                object.putOpt(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 175), codeId);
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 201))
                        .setAuthor(object.toString());
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 5));
    }

    /**
     * Reports a single boolean under a fixed key.
     */
    public void reportFlag(final boolean isSlide) {

        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, 2), isSlide);
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 93))
                        .setAuthor(object.toString());
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 162));
    }

    /**
     * Puts onclick under one key, then passes the object and the model to AdSpecialCheck.process
     * before serialising, so any change it makes to obj is included. The model's code id fills the
     * image URL slot when present.
     */
    public void reportTargetValue(final AdModel metadata, final Object onclick) {

        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 99));
                if (metadata != null) {
                    data.setImageUrl(metadata.getCodeId());
                }
                JSONObject obj = new JSONObject();
                obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 211), onclick);
                AdSpecialCheck.process(obj, metadata);
                data.setAuthor(obj.toString());
                return data;
            }
        }, StringDecoder.decode(new byte[]{}, 147));
    }

    /**
     * resId fills the index and action the page title. The JSON starts empty and holds only what
     * AdSpecialCheck.process puts into it.
     */
    public void reportTargetCode(final AdModel metadata, final int resId, final String action) {

        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 248));
                if (metadata != null) {
                    data.setImageUrl(metadata.getCodeId());
                }

                data.setIndex(resId);
                data.setPageTitle(action);
                JSONObject obj = new JSONObject();
                AdSpecialCheck.process(obj, metadata);
                data.setAuthor(obj.toString());
                return data;
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 152));
    }

    /**
     * One-key payload holding the action; a null action leaves the object empty.
     */
    public void reportTargetLabel(final AdModel metadata, final String action) {

        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 126));
                if (metadata != null) {
                    data.setImageUrl(metadata.getCodeId());
                }
                JSONObject obj = new JSONObject();
                obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 83), action);
                data.setAuthor(obj.toString());
                return data;
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 33));
    }

    /**
     * The payload holds the reason and the timing value. A null reason drops out of the JSON,
     * while timingMs is written every time.
     */
    public void reportTimedTarget(final AdModel metadata, final String reason, final long timingMs) {

        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 242));
                if (metadata != null) {
                    data.setImageUrl(metadata.getCodeId());
                }
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, 248), reason);
                obj.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 133), timingMs);
                data.setAuthor(obj.toString());
                return data;
            }
        }, StringDecoder.decode(new byte[]{}, 133));
    }

    /**
     * msg serves as both the record type and the submission tag. With a model present, its code id
     * and raw JSON fill the image and icon URL slots. data, when present, becomes the author text.
     */
    public void reportTargetJson(final AdModel metadata, final String msg, final JSONObject data) {

        submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData repdata = AdReportData.create().setType(msg);
                if (metadata != null) {
                    repdata.setImageUrl(metadata.getCodeId()).setIconUrl(metadata.getRawJson());
                }
                if (data != null) {
                    repdata.setAuthor(data.toString());
                }
                return repdata;
            }
        }, msg);
    }

    /**
     * Goes through submitWithTag, which overwrites the type with its tag constant and stamps the
     * submission time, so no type is set in this task.
     */
    public static void reportCompletion(AdExtraInfo extraInfo, boolean success, long index, long elapsed, long duration, int adType) {
        EventReporter.getInstance().submitWithTag(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                // Success maps to state 2 and failure to 1.
                int state = success ? 2 : 1;

                JSONObject completion = new JSONObject();
                completion.putOpt(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 64), state);
                completion.putOpt(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 32), elapsed);
                completion.putOpt(StringDecoder.decode(new byte[]{}, 175), duration);
                completion.putOpt(StringDecoder.decode(new byte[]{}, 95), adType);
                // The (int) cast keeps only the low 32 bits of index, so 4,294,967,301 (2^32 + 5)
                // becomes 5. extraInfo is dereferenced when call() runs and must be non-null.
                return AdReportData.create()
                        .setAdType(adType)
                        .setSource(extraInfo.getRequestId())
                        .setIndex((int) index)
                        .setAuthor(completion.toString());
            }
        });
    }
    
    private boolean isNull(AdReportData adReportData) {
        return adReportData == null;
    }

    /**
     * The logger is converted to JSON and its timestamp read right away, on the caller's thread.
     * The task then adds that timestamp, a constant 1 and the id to the same JSON object. A null
     * logger is ignored.
     */
    public void reportWithSession(final int id, final EventLogger logger) {
        if (logger == null) {
            return;
        }

        final JSONObject json = logger.toJson(-1L);
        final long timestamp = logger.getTimestamp();
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData reportData = AdReportData.create().setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 49));
                try {
                    json.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 211), timestamp);
                    json.put(StringDecoder.decode(new byte[]{}, 228), 1);
                    json.put(StringDecoder.decode(new byte[]{}, 218), id);
                    // If any put throws, setAuthor is skipped and the record goes out with its
                    // type only.
                    reportData.setAuthor(json.toString());
                } catch (Throwable th) {
                }
                return reportData;
            }
        }, StringDecoder.decode(new byte[]{}, 91), true);
    }

    /**
     * Passes null for isSuccess, so the success key is left out of the payload.
     */
    public void reportIdTimed(int id, long value, String extend) {
        reportOptionalTimed(id, value, null, extend);
    }

    /**
     * Optional fields use sentinels: a negative responseSize, a null isSuccess, a sceneFlag of -1
     * and an empty extendStr each leave their key out. A fixed 1 is written every time. isSuccess
     * maps true to 1 and false to 2.
     */
    public void reportOptionalTimed(final int sceneFlag, final long responseSize, final Boolean isSuccess, final String extendStr) {

        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData reportData = AdReportData.create().setType(StringDecoder.decode(new byte[]{}, 97));
                try {
                    JSONObject object = new JSONObject();
                    if (responseSize >= 0) {
                        object.put(StringDecoder.decode(new byte[]{}, 176), responseSize);
                    }
                    if (isSuccess != null) {
                        object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 42), isSuccess ? 1 : 2);
                    }
                    object.put(StringDecoder.decode(new byte[]{}, 238), 1);
                    if (sceneFlag != -1) {
                        object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 9), sceneFlag);
                    }
                    if (!TextUtils.isEmpty(extendStr)) {
                        object.put(StringDecoder.decode(new byte[]{}, 50), extendStr);
                    }
                    reportData.setAuthor(object.toString());
                } catch (Throwable th) {
                }
                return reportData;
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 185), true);
    }

    /**
     * Index-only record with no JSON payload.
     */
    public void reportIndex(final int i) {

        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 138))
                        .setIndex(i);
            }
        }, StringDecoder.decode(new byte[]{}, 5), true);
    }

    /**
     * The first key holds 1 when placeCode is 0 and 0 otherwise, next to the raw code. slot fills
     * the image URL, adid the source, and placeCode also fills the index.
     */
    public void reportTagged(final int placeCode, final String tips, final String slot, final String adid, final String note) {

        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, 41), placeCode == 0 ? 1 : 0);
                object.put(StringDecoder.decode(new byte[]{}, 54), placeCode);
                object.put(StringDecoder.decode(new byte[]{}, 121), tips);
                object.put(StringDecoder.decode(new byte[]{}, 73), note);

                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 169))
                        .setIndex(placeCode)
                        .setSource(adid)
                        .setImageUrl(slot)
                        .setAuthor(object.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 240), true);
    }

    /**
     * A null model is dropped before submission. The code id fills the image URL slot, and the
     * source comes from AppUtils.getExtraStringOrDefault with an empty-string default.
     */
    public void reportWithExtra(final AdModel model, final JSONObject extra) {
        if (model == null) {
            return;
        }
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData reportData = AdReportData.create().setType(StringDecoder.decode(new byte[]{}, 58)).setImageUrl(model.getCodeId());
                if (extra != null) {
                    reportData.setAuthor(extra.toString());
                }
                reportData.setSource(AppUtils.getExtraStringOrDefault(model, ""));
                return reportData;
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 204), true);
    }

    /**
     * Static, so it works without the singleton. reason becomes the record source, and the flag
     * and timing go into the JSON.
     */
    public static void reportTimedFlag(final String reason, final long timingMs, final boolean isStart) {

        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, 153), isStart);
                object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 5), timingMs);
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 18))
                        .setSource(reason)
                        .setAuthor(object.toString());
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 24), true);
    }

    /**
     * Same wrapping as submitStamped: the time, in seconds, is taken at submission, and the
     * AdReportData returned by the task gets this tag as its type. The task must return an
     * AdReportData or the cast throws.
     */
    private void submitWithTimestamp(final TaskCallable task, final String tag, final boolean forceReport) {
        final long timestamp = System.currentTimeMillis() / 1000;
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData data = (AdReportData) task.call();
                data.setType(tag);
                data.setTimestamp(timestamp);
                return data;
            }
        }, tag, true);
    }

    public void submitPlainDefault(TaskCallable task) {
        submitTagged(task, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 57));
    }

    // Bit 1 marks that a state was stored, bit 0 holds the last stored state.
    private boolean shouldUpdate(String operateName, int status) {
        // Example: nothing stored reads as 0 with bit 1 clear, so status 1 stores 3 and returns
        // true. A second call with 1 sees 3 with a matching bit 0 and returns false. A call with 0
        // then stores 2 and returns true.
        AdCache adCache = LogHelper.getCache();
        int statusCache = adCache.getInt(operateName, 0);
        boolean isNeedUpdate = false;
        if ((statusCache & (0x02)) == 0) {
            isNeedUpdate = true;
        } else if ((statusCache & 0x01) != status) {
            isNeedUpdate = true;
        }
        if (isNeedUpdate) {
            adCache.put(operateName, 0x02 + status);
        }
        return isNeedUpdate;
    }

    /**
     * Reports only shown/hidden transitions per key, where the key is the model's extra int as
     * text. shouldUpdate checks and records the new state on the caller's thread, before the task
     * is handed over.
     */
    public void reportAdState(final int adType, final AdModel metadata, final boolean show) {
        final String source = String.valueOf(AppUtils.getExtraInt(metadata));
        boolean status = shouldUpdate(source, show ? 1 : 0);
        if (!status) {
            return;
        }

        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {

                AdReportData reportData = AdReportData.create()
                        .setAdType(adType)
                        .setSource(source);
                // Show and hide use different types and different submission tags.
                if (show) {
                    reportData.setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 73));
                } else {
                    reportData.setType(StringDecoder.decode(new byte[]{}, 77));
                }

                return reportData;
            }
        }, show ? StringDecoder.decode(new byte[]{}, 194) : StringDecoder.decode(new byte[]{}, 207), true);
    }

    /**
     * Null data is ignored. The type is set on the caller's object right away, and that same
     * instance is returned from call(), so changes the caller makes to it before the task runs are
     * also reported.
     */
    public void submitRequest(AdReportData reportData) {
        if (isNull(reportData)) {
            return;
        }
        String tag = StringDecoder.decode(new byte[]{}, 117);
        reportData.setType(tag);
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                return reportData;
            }
        }, StringDecoder.decode(new byte[]{}, 31), true);
    }

    /**
     * Each non-empty item is followed by a separator constant, so the joined text ends with a
     * separator. Items a, empty, b give a, separator, b, separator. A null or empty array leaves
     * that key out.
     */
    public void reportArray(final boolean storeOnBackgroud, final String[] paramsArrays) {

        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject object = new JSONObject();
                try {
                    // The background flag is encoded as 1 or 0 and written every time.
                    object.put(StringDecoder.decode(new byte[]{}, 123), storeOnBackgroud ? 1 : 0);
                    if (paramsArrays != null && paramsArrays.length > 0) {
                        StringBuilder param = new StringBuilder();
                        for (String item : paramsArrays) {
                            if (!TextUtils.isEmpty(item)) {
                                param.append(item);
                                param.append(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 80));
                            }
                        }
                        object.put(StringDecoder.decode(new byte[]{}, 183), param.toString());
                    }
                } catch (Throwable tr) {
                }

                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 188))
                        .setTimestamp(System.currentTimeMillis() / 1000)
                        .setAuthor(object.toString());
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 144), true);
    }

    /**
     * Checks the name through AppContextHolder when call() runs, and writes the group keys only
     * when that check is true. customGroup picks one of two keys by matching two constants; any
     * other value writes neither. This is the only submission in the class whose third argument
     * comes from the caller instead of being true.
     */
    public void reportPermission(final String permissionName, final String group, final String customGroup, boolean storeOnBackgroud) {

        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                AdReportData reportData = AdReportData.create().setType(StringDecoder.decode(new byte[]{}, 105));
                boolean isGranted = AppContextHolder.getInstance().isEnabled(permissionName);
                JSONObject object = new JSONObject();

                if (isGranted) {
                    if (!TextUtils.isEmpty(group)) {
                        object.put(StringDecoder.decode(new byte[]{}, 125), group);
                    }
                    if (TextUtils.equals(customGroup, StringDecoder.decode(new byte[]{}, 242))) {
                        object.put(StringDecoder.decode(new byte[]{}, 20), 0);
                    } else if (TextUtils.equals(customGroup, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 146))) {
                        object.put(StringDecoder.decode(new byte[]{}, 88), 1);
                    }
                }

                if (storeOnBackgroud) {
                    object.put(StringDecoder.decode(new byte[]{}, 110), 1);
                }
                reportData.setAuthor(object.toString());
                return reportData;
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 79), storeOnBackgroud);
    }

    /**
     * The network type is read when call() runs. When optValues is present, its cache flag is
     * written as 1 or 0, and if its JSON holder exists, that holder's text and status code are
     * added.
     */
    public void reportPlayback(long duration, PluginRequestValues optValues) {

        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject object = new JSONObject();
                object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 43), duration);
                int networkType = NetworkUtils.getNetworkType(AppContextHolder.getContext());
                object.put(StringDecoder.decode(new byte[]{}, 172), networkType);
                if (optValues != null) {
                    object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 26), optValues.isFromCache() ? 1 : 0);
                    JsonHolder requests = optValues.getJson();
                    if (requests != null) {
                        object.put(StringDecoder.decode(new byte[]{}, 245), requests.toString());
                        object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 120), requests.getStatusCode());
                    }
                }
                return AdReportData.create()
                        .setType(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 76))
                        .setAuthor(object.toString());
            }
        }, app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 106), true);
    }

    /**
     * Nested JSON arguments are stored as strings, not objects, so readers see escaped JSON text;
     * null ones are left out. The network type is read when call() runs.
     */
    public void reportDetailed(final String type, final String label, final boolean success, final long duration, final JSONObject startTime, final JSONObject endTime, final JSONObject errorTime) {

        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, 223), duration);
                object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 217), type);
                object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 99), label);
                object.put(StringDecoder.decode(new byte[]{}, 247), success);
                if (startTime != null) {
                    object.put(StringDecoder.decode(new byte[]{}, 53), startTime.toString());
                }
                if (endTime != null) {
                    object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 87), endTime.toString());
                }
                if (errorTime != null) {
                    object.put(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 252), errorTime.toString());
                }
                int networkType = NetworkUtils.getNetworkType(AppContextHolder.getContext());
                object.put(StringDecoder.decode(new byte[]{}, 35), networkType);
                return AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 67))
                        .setAuthor(object.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 1), true);
    }

    /**
     * Same pass-through as submitNamed; the task must set its own type.
     */
    public void submitNamedDefault(TaskCallable task, String type) {
        AdEventReporter2.getSettings().submitEvent(task, type, true);
    }

}
