/*
 * Sends analytics events with string parameters to an external reporter and tracks a report level
 * that only rises. The report, reportSimple and reportPair methods all end in reportInternal,
 * which copies the parameters, logs, and forwards them. The first accepted setReportLevel call
 * stamps startTime. Each later accepted level sends its event with the time elapsed since then,
 * and some levels send extra events. fetchAndReport posts to a given address on a background
 * executor and gives a string result to a callback.
 */
package app.report;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.welbetra.DeviceInfo;
import com.text.codec.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.cache2.KvStore;
import app.cache2.Logger2;
import app.cache2.UsageTracker;
import app.sdk.core.common.executor.AppExecutor;
import app.http.client.HttpClient;
import app.http.client.HttpResponse;
import app.util.strings.codec.impl.TextDecoder;
import app.util.text.helper.TextBuilder;

public final class EventReporter {
    /**
     * Stays zero until the first accepted setReportLevel call sets it, and is never reset
     * afterwards.
     */
    private static long startTime;
    /**
     * Starts at -1, so the first call with any level of 0 or more is accepted.
     */
    private static int reportLevel = -1;

    private EventReporter() {
    }

    public static void report(String eventName, Map<String, String> params){
        reportInternal(eventName, params, false);
    }

    public static void reportInternal(final String eventName, Map<String, String> params, boolean reportNow){
        // Copies into a fresh map so later changes to the caller's map do not reach the forwarded
        // one; null params becomes an empty map.
        HashMap<String, String> v2Params = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                v2Params.put(key, params.get(key));
            }
        }
        Logger2.debugWithStack(TextDecoder.decode(new byte[]{}, 195), TextBuilder.appendDecodedThenText(new byte[]{}, 6, new StringBuilder(), eventName));
        com.lorviren.EventReporter.reportEventWithParams(eventName, v2Params);
    }

    public static void setReportLevel(int level) {
        // A level equal to or below the current one is dropped, so the level only rises. A level
        // outside 1 to 3 is still stored but sends nothing, and it then blocks lower levels: after
        // setReportLevel(5), a call with 2 returns here.
        if (level <= reportLevel) {
            return;
        }
        reportLevel = level;
        // This runs only on the first accepted call, so the timer counts from the first level
        // reached, even when that level reports nothing.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        String eventName = "";
        switch (reportLevel) {
            case 1:
                eventName = StringDecoder.decode(new byte[]{}, 45);
                break;
            case 2:
                eventName = TextDecoder.decode(new byte[]{}, 221);
                break;
            case 3:
                eventName = TextDecoder.decode(new byte[]{}, 41);
                break;
        }
        // A level with no case leaves the name empty and returns here, after reportLevel and
        // startTime have already changed.
        if (eventName.length() <= 0) {
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>(1);
        params.put(StringDecoder.decode(new byte[]{}, 175), Build.CPU_ABI);
        params.put(StringDecoder.decode(new byte[]{}, 136), DeviceInfo.getChannelName());
        // Time since the first level was reached: capped at ten minutes, rounded down to 100 ms
        long reportTimeLevel = System.currentTimeMillis() - startTime;
        // Example: 12,345 ms elapsed becomes 12300 and 700,000 ms becomes 600000. A negative
        // difference, from the wall clock moving back, becomes -1.
        if (reportTimeLevel > 600000) {
            reportTimeLevel = 600000;
        } else if (reportTimeLevel < 0) {
            reportTimeLevel = -1;
        } else {
            reportTimeLevel = (reportTimeLevel / 100) * 100;
        }
        params.put(TextDecoder.decode(new byte[]{}, 105), reportTimeLevel + "");
        // For one particular level event, a companion event with the same parameters is sent
        // before the main one.
        if (eventName.equals(TextDecoder.decode(new byte[]{}, 178))) {
            report(TextDecoder.decode(new byte[]{}, 247), params);
        }
        report(eventName, params);
        // The extra timing event is sent only while the stored integer reads 0, and a 1 is written
        // to the store before it is reported.
        if (TextUtils.equals(eventName, StringDecoder.decode(new byte[]{}, 3)) && KvStore.getInt(StringDecoder.decode(new byte[]{}, 81), 0) == 0) {
            HashMap<String, String> timeMap = new HashMap();
            // This elapsed time comes from the shared UsageTracker, not from startTime.
            timeMap.put(StringDecoder.decode(new byte[]{}, 118), UsageTracker.getInstance().getElapsedMillis() + "");
            KvStore.putInt(StringDecoder.decode(new byte[]{}, 173), 1);
            report(TextDecoder.decode(new byte[]{}, 9), timeMap);
        }
    }

    public static void reportSimple(String eventName) {
        // The parameter key and value are both the event name.
        reportPair(eventName, eventName);
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void reportPair(String eventName, String value) {
        ArrayMap<String, String> params = new ArrayMap<>(1);
        // The single parameter is keyed by the event name itself.
        params.put(eventName, value);
        report(eventName, params);
    }

    /**
     * Returns at once. The POST with an empty body runs on AppExecutor, so the callback is called
     * on that executor's thread, not on the caller's.
     */
    public static void fetchAndReport(final String str, final ResultCallback callback) {
        Logger2.debugWithStack(StringDecoder.decode(new byte[]{}, 48)/*Tag*/, TextBuilder.appendDecodedThenText(new byte[]{}, 220, new StringBuilder(), str));
        AppExecutor.getInstance().execute(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                HttpClient httpClient = new HttpClient();
                HttpResponse response = httpClient.postText(str, "");
                // Only status 200 passes getError's value to the callback. Any other status gives
                // the callback an empty string and then logs.
                if (response.getStatusCode() == 200) {
                    Logger2.debugWithStack(StringDecoder.decode(new byte[]{}, 83)/*Tag*/, TextDecoder.decode(new byte[]{}, 53) + response.getError());
                    if (callback != null) {
                        callback.onResult(response.getError());
                        return;
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResult("");
                }
                Logger2.debugWithStack(TextDecoder.decode(new byte[]{}, 79)/*Tag*/, StringDecoder.decode(new byte[]{}, 152));
            }
        });
    }

    /**
     * Receives the fetch result; a null callback is allowed and skipped.
     */
    public interface ResultCallback {
        void onResult(String str);
    }
}
