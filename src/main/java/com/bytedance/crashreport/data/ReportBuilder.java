/*
 * Assembles crash and diagnostic reports as one JSON object held in data. Every add method writes
 * into it and returns the same builder, so calls can be chained. buildCrashReport is the entry
 * point for crashes: it fills in timing, the stack trace, an out-of-memory flag, and process and
 * thread details, and callers then add further sections. Write failures are logged or swallowed
 * rather than thrown, so a caller gets a partial report instead of an exception.
 */
package com.bytedance.crashreport.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.activitytrack.ActivityTracker;
import com.bytedance.diagnostics.ErrorLogger;
import com.bytedance.diagnostics.ProcessInfo;
import com.bytedance.diagnostics.StackTraces;
import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.text.codec.TextDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import protect.strings.runtime.internal.decode.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {

    /**
     * Public and returned by getData without copying, so outside code such as
     * ProcessInfo.putMemoryInfo writes straight into the report.
     */
    public JSONObject data;

    public ReportBuilder() {
        data = new JSONObject();
    }

    /**
     * A crashTime of 0 is treated as unknown and replaced by the current clock. A separate
     * current-time entry is always written as well, so the report holds both the crash time and
     * the time the report was built.
     */
    public static ReportBuilder buildCrashReport(long crashTime, Context context, @Nullable Thread thread,
                                                 @NonNull Throwable throwable) {
        if (crashTime == 0) {
            crashTime = System.currentTimeMillis();
        }
        final ReportBuilder builder = new ReportBuilder();
        builder.put(StringDecoder.decode(new byte[]{}, 253), 1);
        builder.put(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 251));
        builder.put(TextDecoder.decode(new byte[]{}, 26), System.currentTimeMillis());
        builder.put(StringDecoder.decode(new byte[]{}, 172), StackTraces.stackTraceOf(throwable));
        builder.put(StringDecoder.decode(new byte[]{}, 254), StackTraces.containsOutOfMemory(throwable));
        builder.put(TextDecoder.decode(new byte[]{}, 118), crashTime);
        builder.put(StringDecoder.decode(new byte[]{}, 93), ProcessInfo.getProcessName(context));
        // This entry is written only for non-main processes, so its absence marks the main
        // process.
        if (!ProcessInfo.isMainProcess(context)) {
            builder.put(StringDecoder.decode(new byte[]{}, 98), 1);
        }
        // Memory details go into the same JSONObject through getData rather than through put, so
        // put's error logging does not cover them.
        ProcessInfo.putMemoryInfo(context, builder.getData());
        // 填充崩溃进程和线程信息
        String threadName = thread == null ? null : thread.getName();
        if (threadName != null) {
            builder.put(TextDecoder.decode(new byte[]{}, 72), threadName);
        }
        // Runs even when thread is null, in which case dumpThreads receives a null name.
        builder.put(StringDecoder.decode(new byte[]{}, 210), StackTraces.dumpThreads(threadName));
        return builder;
    }

    /**
     * A non-null map adds an object, even when the map is empty, while a null map adds nothing.
     * Entries whose value is null drop out, because JSONObject.put with a null value removes the
     * key.
     */
    public ReportBuilder addStringMap(Map<? extends String, ? extends String> items){
        if (items != null) {
            JSONObject jsonObject = new JSONObject();
            for (String key:items.keySet()){
                try {
                    jsonObject.put(key,items.get(key));
                } catch (JSONException e) {
                    LogUtils.logThrowable(e);
                }
            }
            this.put(StringDecoder.decode(new byte[]{}, 173),jsonObject);
        }
        return this;
    }

    /**
     * Unlike addStringMap, an empty map adds nothing here. Keys become decimal strings, so 7 is
     * stored as "7".
     */
    public ReportBuilder addIntegerKeyMap(Map<Integer,String> items){
        if (items!=null&&items.size()>0){
            JSONObject jsonObject = new JSONObject();
            for (Integer key:items.keySet()){
                try {
                    jsonObject.put(String.valueOf(key),items.get(key));
                } catch (JSONException e) {
                    ErrorLogger.logError(e);
                }
            }
            try {
                data.put(StringDecoder.decode(new byte[]{}, 20),jsonObject);
            } catch (JSONException e) {
                LogUtils.logThrowable(e);
            }
        }
        return this;
    }

    /**
     * Wraps the given object as is, so later adds modify the caller's JSONObject.
     */
    public ReportBuilder(JSONObject object) {
        data = object;
    }

    /**
     * Copies the strings in list order. Unlike addList, there is no separate empty branch, so an
     * empty list stores an empty array under the same key.
     */
    public ReportBuilder addStringArray(List<String> list){
        JSONArray jsonArray = new JSONArray();
        for (String str : list) {
            jsonArray.put(str);
        }
        put(StringDecoder.decode(new byte[]{}, 193), jsonArray);
        return this;
    }
    public JSONObject getData() {
        return data;
    }

    public ReportBuilder addRange(DeviceInfo deviceInfo) {
        this.put(StringDecoder.decode(new byte[]{}, 129), deviceInfo.getParams());
        return this;
    }

    /**
     * Stores the raw epoch millis first, then the same instant formatted with the default locale
     * and time zone. If formatting throws, the raw value is still kept.
     */
    public ReportBuilder addTime(long time) {
        try {
            this.put(StringDecoder.decode(new byte[]{}, 239), time);
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 33), Locale.getDefault());
            String dateTime = dateFormat.format(new Date(time));
            this.put(TextDecoder.decode(new byte[]{}, 43), dateTime);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
        return this;
    }

    /**
     * TextUtils.isEmpty also treats null as empty, so a null or empty message leaves the key
     * absent.
     */
    public ReportBuilder addMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            this.put(StringDecoder.decode(new byte[]{}, 186), message);
        }
        return this;
    }

    /**
     * Writes two entries taken from the tracker: its JSON form and its running-tasks info.
     */
    public ReportBuilder addActivityTracker(ActivityTracker tracker) {
        this.put(StringDecoder.decode(new byte[]{}, 4), tracker.toJson());
        this.put(StringDecoder.decode(new byte[]{}, 174), tracker.getRunningTasksInfo());
        return this;
    }

    /**
     * A null map stores an empty array under a different key from the one used for a filled map.
     * Otherwise each entry becomes an object pairing the name with its count, so a one-entry map
     * gives a one-element array. Any exception is swallowed silently, and because the array is
     * stored last, nothing from that call is kept.
     */
    public ReportBuilder addCounts(Map<String, Integer> counts) {
        JSONArray jsonArray = new JSONArray();
        try {
            if (counts == null) {
                data.put(StringDecoder.decode(new byte[]{}, 197), jsonArray);
                return this;
            }
            for (String key : counts.keySet()) {
                JSONObject js = new JSONObject();
                js.put(StringDecoder.decode(new byte[]{}, 180), key);
                js.put(StringDecoder.decode(new byte[]{}, 134), counts.get(key));
                jsonArray.put(js);
            }
            data.put(StringDecoder.decode(new byte[]{}, 226), jsonArray);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * Both values go straight into data rather than through put, so a failure while writing the
     * code also leaves the message unwritten.
     */
    public ReportBuilder addCodeAndMessage(int code, String message) {
        try {
            data.put(StringDecoder.decode(new byte[]{}, 79), code);
            data.put(TextDecoder.decode(new byte[]{}, 26), message);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return this;
    }

    /**
     * A null or empty list stores an empty array under a different key from the one used for a
     * non-empty list.
     */
    public ReportBuilder addList(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        if (list == null || list.isEmpty()) {
            this.put(TextDecoder.decode(new byte[]{}, 179), jsonArray);
            return this;
        }
        for (String str : list) {
            jsonArray.put(str);
        }
        this.put(TextDecoder.decode(new byte[]{}, 53), jsonArray);
        return this;
    }

    /**
     * A null json goes through put, which removes the key rather than storing null.
     */
    public ReportBuilder addJson(JSONObject json) {
        this.put(TextDecoder.decode(new byte[]{}, 66), json);
        return this;
    }

    /**
     * Puts a key-value pair into the report; failures are logged and ignored.
     */
    public void put(@NonNull String key, @Nullable Object value) {
        // org.json's put with a null value removes the key, so put(key, null) clears any earlier
        // entry instead of storing null.
        try {
            data.put(key, value);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }
}
