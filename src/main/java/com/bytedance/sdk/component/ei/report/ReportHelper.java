/*
 * Builds debug log text, timing counters and small rolling histories for batches of reported
 * Events. Those histories are recent URLs, statuses, events and failures, each capped at ten
 * entries. Callers tag single events (attachTrace, attachRecords, stampRequests) by parsing a JSON
 * string field of the event payload, adding entries and writing the string back. The ring buffers
 * are static and shared by all callers; their static synchronized methods all lock the class.
 * attachTrace stamps an event's start time, and reportTimings later turns it into an elapsed time.
 * Its type checks compare ContextSource.getKey() against fixed keys, and its status checks compare
 * the event's status and priority.
 */
package com.bytedance.sdk.component.ei.report;

import android.text.TextUtils;

import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.eventlog.core.chain.ChainState;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.ei.s.scheduler.TaskScheduler;
import com.bytedance.sdk.component.event.core.net.result.ReportResult;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.util.text.helper.MiscHelper;
import runtime.text.strings.decode.primary.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报辅助工具类
 * 负责生成上报tag、描述信息等
 */
public class ReportHelper {

    /**
     * Rolling history of event names passed to recordEvent; it is capped at ten entries, oldest
     * first.
     */
    private static final LinkedList<String> recentEvents = new LinkedList<>();
    /**
     * Rolling history filled by recordStatus; attachTrace passes the event's payload URL here, not
     * a status code.
     */
    private static final LinkedList<String> recentStatuses = new LinkedList<>();
    /**
     * Rolling history of payload URLs, filled by recordUrl from attachRecords.
     */
    private static final LinkedList<String> recentUrls = new LinkedList<>();
    /**
     * Rolling history of failure lines built by recordFailedUrl and read back by
     * joinRecentFailures.
     */
    private static final LinkedList<String> recentFailures = new LinkedList<>();
    /**
     * Per-name call counts kept by incrementCount; entries are never removed.
     */
    private static final Map<String, Integer> eventCounts = new HashMap<>();
    /**
     * JSON string of the latest recordResult call, or its fallback text if building that JSON
     * threw.
     */
    private static String lastResult = StringDecoder.decode(new byte[]{}, 114);
    /**
     * Cumulative totals used by recordResult; they are never reset. After calls with success true,
     * false, true, successCount is 2 and totalCount is 3.
     */
    private static int totalCount = 0;
    private static int successCount = 0;
    /**
     * Shared counter for stampRequests; each call takes the next value, so values rise across
     * batches.
     */
    private static AtomicLong sequence = new AtomicLong();

    /**
     * Appends the URL, dropping the oldest entry once ten are held, then returns every held entry
     * followed by a separator. After eleven calls, the first URL is gone and the result has ten
     * parts.
     */
    private static synchronized String recordUrl(String url) {
        if (recentUrls.size() >= 10) {
            recentUrls.removeFirst();
            recentUrls.add(url);
        } else {
            recentUrls.add(url);
        }
        StringBuilder sb = new StringBuilder();
        for (String u : recentUrls) {
            sb.append(u).append(StringDecoder.decode(new byte[]{}, 156));
        }
        return sb.toString();
    }

    /**
     * Runs only when the context has a config with event recording on. Any exception after that is
     * caught and the event is left as far as it got.
     */
    public static void attachTrace(Event event, ContextSource ctx) {
        if (ctx == null || ctx.getConfig() == null || !ctx.getConfig().isEventRecordEnabled()) {
            return;
        }
        try {
            // The gap between the event's own timestamp and now is measured before the start time
            // is overwritten on the next step.
            long initialDelay = System.currentTimeMillis() - event.getTimestamp();
            TaskScheduler.stats.recordBytes(initialDelay);

            // reportTimings later subtracts this start time from the current time; an event that
            // never passes here keeps a start time of zero, and reportTimings skips it.
            event.setStartTime(System.currentTimeMillis());

            // Extra history is only attached to status-0 events and only when extra logging is
            // enabled.
            if (event.getStatus() == 0 && ctx.getConfig() != null && ctx.getConfig().isExtraLogEnabled()) {
                String primaryUrl = getPayload(event, ctx);

                if (shouldSkipTag(primaryUrl)) return;
                JSONObject payload = event.getJson();

                String extra = event.getJson().
                        optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 253));
                // When the extra field holds a JSON string, it is parsed and its entry is filled
                // only if still empty, so an already tagged event keeps its value. A malformed
                // string throws and is swallowed by the catch.
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject extraJO = new JSONObject(extra);
                    if (TextUtils.isEmpty(extraJO.optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 121)))) {
                        extraJO.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 228), recordStatus(primaryUrl));
                    }
                    payload.put(StringDecoder.decode(new byte[]{}, 135), extraJO.toString());
                } else {
                    // With no extra field, a fresh object holding the status history is written.
                    JSONObject defaultExtra = new JSONObject();
                    defaultExtra.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 179), recordStatus(primaryUrl));
                    payload.put(StringDecoder.decode(new byte[]{}, 27), defaultExtra.toString());
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Returns "" with no context or config or outside debug mode. In debug it prefers the URL from
     * getPayload and falls back to the description. It returns null when both are empty.
     */
    public static String describeSession(Event event, ContextSource ctx) {
        if (ctx == null || ctx.getConfig() == null) return "";

        if (ctx.getConfig().isDebug()) {
            String url = getPayload(event, ctx);

            if (TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(getDescription(event, ctx))) return null;
                return com.text.strings.decode.StringDecoder.decode(new byte[]{}, 215) + getDescription(event, ctx);
            }
            return StringDecoder.decode(new byte[]{}, 102) + url;
        }
        return "";
    }

    /**
     * Same capped append-and-join pattern as recordUrl, with its own separator and list.
     */
    private static synchronized String recordStatus(String status) {
        if (recentStatuses.size() >= 10) {
            recentStatuses.removeFirst();
            recentStatuses.add(status);
        } else {
            recentStatuses.add(status);
        }
        StringBuilder sb = new StringBuilder();
        for (String s : recentStatuses) {
            sb.append(s).append(StringDecoder.decode(new byte[]{}, 124));
        }
        return sb.toString();
    }

    /**
     * Public form of the capped history: the eleventh call evicts the first name, and the returned
     * string lists the ten held names in arrival order.
     */
    public static synchronized String recordEvent(String event) {
        if (recentEvents.size() >= 10) {
            recentEvents.removeFirst();
            recentEvents.add(event);
        } else {
            recentEvents.add(event);
        }

        StringBuilder sb = new StringBuilder();
        for (String e : recentEvents) {
            sb.append(e).append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 194));
        }
        return sb.toString();
    }

    /**
     * Counterpart of attachTrace, called per event by reportTimings. It adds the URL history and
     * the joined failure history to the extra JSON string of a status-0 event. Exceptions are
     * logged rather than thrown.
     */
    public static void attachRecords(Event event, ContextSource ctx) {
        try {
            if (event.getStatus() == 0 && (ctx.getConfig() != null && ctx.getConfig().isExtraLogEnabled())) {
                JSONObject payload = event.getJson();
                String currentUrl = getPayload(event, ctx);

                // A true result from shouldSkipTag leaves the payload untouched and records
                // nothing.
                if (shouldSkipTag(currentUrl)) return;

                String extra = payload.optString(StringDecoder.decode(new byte[]{}, 53));
                if (!TextUtils.isEmpty(extra)) {
                    // Existing extra JSON is parsed and the two history entries are added only
                    // when its key entry is empty. The object is then written back as a string.
                    JSONObject extraJO = new JSONObject(extra);
                    if (TextUtils.isEmpty(extraJO.optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 67)))) {
                        // recordUrl is evaluated here, so the URL joins the shared history only in
                        // this branch or the one below.
                        extraJO.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 206), recordUrl(currentUrl));
                        String failureInfo = joinRecentFailures();
                        extraJO.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 66), failureInfo);
                    }
                    payload.put(StringDecoder.decode(new byte[]{}, 78), extraJO.toString());
                } else {
                    // Without an extra field, both histories go into a new object, which is stored
                    // as a string.
                    JSONObject defaultExtra = new JSONObject();
                    defaultExtra.put(StringDecoder.decode(new byte[]{}, 51), recordUrl(currentUrl));
                    defaultExtra.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 74), joinRecentFailures());
                    payload.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 195), defaultExtra.toString());
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * True only for a non-null status-0 event under a primary-type context.
     */
    public static boolean isEligible(Event event, ContextSource ctx) {
        if (event == null) return false;
        return event.getStatus() == 0 && (isPrimaryType(ctx));
    }

    /**
     * Counts calls per non-empty name. The first call for "a" stores and returns 1, and the next
     * returns 2. Null or empty names return 0 and are not stored.
     */
    public static synchronized int incrementCount(String event) {
        if (!TextUtils.isEmpty(event)) {
            Integer eventCount = eventCounts.get(event);
            if (eventCount == null) {
                eventCounts.put(event, 1);
                return 1;
            } else {
                eventCounts.put(event, ++eventCount);
                return eventCount;
            }
        }
        return 0;
    }

    /**
     * Capped append with no return value; the history is read back only through
     * joinRecentFailures.
     */
    private static synchronized void recordFailure(String event) {
        if (recentFailures.size() >= 10) {
            recentFailures.removeFirst();
            recentFailures.add(event);
        } else {
            recentFailures.add(event);
        }
    }

    /**
     * Reads a JSON string field of the payload and returns one entry from it. It returns null for
     * alt- or debug-type contexts, a missing payload, an empty field, or unparsable text; the
     * parse error is logged.
     */
    public static String getErrorMessage(Event event, ContextSource ctx) {
        if (event != null && event.getJson() != null && !isAltType(ctx))
            if (!isDebugType(ctx)) {
                String result = event.getJson().optString(StringDecoder.decode(new byte[]{}, 15));
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject resultJO = new JSONObject(result);
                        return resultJO.optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 144));
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                }
            }
        return null;
    }

    /**
     * Key comparison like isPrimaryType; a null context is never plain-type.
     */
    public static boolean isPlainType(ContextSource ctx) {
        return ctx != null && TextUtils.equals(ctx.getKey(), StringDecoder.decode(new byte[]{}, 44));
    }

    /**
     * A missing field yields "", which JSONObject rejects. The exception is caught and the method
     * returns 0, the same as a parsed object without the entry.
     */
    public static synchronized int getAttemptCount(Event event, ContextSource ctx) {
        if (event == null || event.getJson() == null) return 0;

        try {
            String result = event.getJson().optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 92));
            JSONObject resultJO = new JSONObject(result);
            return resultJO.optInt(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 225));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return 0;
    }

    /**
     * True only for status 0 with priority 2.
     */
    public static boolean isTerminalState(Event event) {
        if (event == null) return false;
        return event.getStatus() == 0 && event.getPriority() == 2;
    }

    /**
     * Only status-1 events carry an error code here. Every other status, a missing payload or
     * unparsable text gives -1, and a parsed object without the entry gives 0 from optInt.
     */
    public static int getErrorCode(Event event, ContextSource ctx) {
        if (event == null || event.getJson() == null) return -1;

        if (event.getStatus() == 1) {
            String payload = event.getJson().optString(StringDecoder.decode(new byte[]{}, 226));
            try {
                JSONObject payloadJO = new JSONObject(payload);
                return payloadJO.optInt(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 229));
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
        return -1;
    }

    /**
     * Returns each held failure followed by a separator, or "" when none have been recorded;
     * taking the class lock keeps the list from changing mid-iteration.
     */
    private static synchronized String joinRecentFailures() {
        StringBuilder sb = new StringBuilder();
        for (String e : recentFailures) {
            sb.append(e).append(StringDecoder.decode(new byte[]{}, 122));
        }
        return sb.toString();
    }

    /**
     * Returns null for a missing payload or an alt- or debug-type context. Otherwise it reads one
     * of two payload fields, chosen by whether the event flag is 3. optString gives "" when the
     * field is absent.
     */
    public static String getPayload(Event event, ContextSource ctx) {
        if (event == null || event.getJson() == null) {
            return null;
        }
        if (!isAltType(ctx)) {
            if (!isDebugType(ctx)) {
                if (event.getFlag() == 3) {
                    return event.getJson().optString(StringDecoder.decode(new byte[]{}, 5));
                } else {
                    return event.getJson().optString(StringDecoder.decode(new byte[]{}, 194));
                }
            }
        }
        return null;
    }

    /**
     * Applies only to a batch of exactly one non-null event with priority 1 and status 0. Any
     * other batch returns 0 without changes.
     */
    public static int consumeRetryCount(List<Event> batch, ContextSource ctx) {
        try {
            if (batch == null || batch.size() != 1) return 0;

            Event event = batch.get(0);
            if (event == null || event.getPriority() != 1) return 0;

            JSONObject payload = event.getJson();
            if (payload == null || event.getStatus() != 0) return 0;

            // The extra data may sit under a nested object or directly as a string field of the
            // payload, and the write-back below follows the same form.
            JSONObject extra = payload.optJSONObject(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 29));
            String extraStr;
            if (extra == null) {
                extraStr = payload.optString(StringDecoder.decode(new byte[]{}, 167));
            } else {
                extraStr = extra.optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 114));
            }

            // An empty or non-JSON string throws here and is caught below, so the method returns
            // 0.
            JSONObject extraJO = new JSONObject(extraStr);
            int retryCount = extraJO.optInt(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 58), 0);
            // A non-zero count triggers a removal from the parsed object and a write-back before
            // the count is returned. A zero count leaves the payload as it was.
            if (retryCount != 0) {
                extraJO.remove(StringDecoder.decode(new byte[]{}, 4));
                if (extra == null) {
                    payload.put(StringDecoder.decode(new byte[]{}, 71), extraJO.toString());
                } else {
                    extra.put(StringDecoder.decode(new byte[]{}, 169), extraJO.toString());
                    payload.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 192), extra);
                }
                return retryCount;
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
        return 0;
    }

    /**
     * Returns a string field of the payload; it is null for missing payloads and for alt- or
     * debug-type contexts.
     */
    public static String getDescription(Event event, ContextSource ctx) {
        if (event != null && event.getJson() != null) {
            if (!isAltType(ctx)) {
                if (!isDebugType(ctx)) {
                    return event.getJson().optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 117));
                }
            }
        }
        return null;
    }

    /**
     * True only for status 2 with priority 3.
     */
    public static boolean isFailedRequest(Event event) {
        if (event == null) return false;
        return event.getStatus() == 2 && event.getPriority() == 3;
    }

    /**
     * True when the context key equals the debug-type key; a null context gives false.
     */
    public static boolean isDebugType(ContextSource ctx) {
        if (ctx != null && TextUtils.equals(ctx.getKey(), com.text.strings.decode.StringDecoder.decode(new byte[]{}, 37))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stamps every event of a batch whose first event has status 0 (or is null). Events with no
     * payload or an empty tag field are skipped.
     */
    public static void stampRequests(List<Event> tasks, String trace, ChainState context) {
        try {
            if (tasks == null || tasks.size() == 0) return;

            Event first = tasks.get(0);
            if (first != null && first.getStatus() != 0) return;

            // One sequence value is taken per call, so all events stamped in one batch share it,
            // and the next batch gets the next number.
            long seq = sequence.incrementAndGet();
            for (int i = 0, size = tasks.size(); i < size; i++) {
                Event event = tasks.get(i);
                if (event == null) continue;

                JSONObject payload = event.getJson();
                if (payload == null) continue;

                String tagStr = payload.optString(StringDecoder.decode(new byte[]{}, 179));
                if (TextUtils.isEmpty(tagStr)) continue;

                // The tag field must hold a JSON object string; otherwise the throw aborts the
                // loop and leaves later events unstamped.
                JSONObject trailer = new JSONObject(tagStr);
                trailer.put(StringDecoder.decode(new byte[]{}, 174), seq);
                trailer.put(StringDecoder.decode(new byte[]{}, 121), System.currentTimeMillis());

                // The context name is written only when non-empty, joined by a separator to the
                // hot flag, as in name + separator + "true".
                if (context != null) {
                    String con = context.getName();
                    boolean hot = context.isHot();
                    if (!TextUtils.isEmpty(con)) {
                        trailer.put(StringDecoder.decode(new byte[]{}, 192), con + com.text.strings.decode.StringDecoder.decode(new byte[]{}, 249) + hot);
                    }
                }

                payload.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 253), trailer.toString());
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    /**
     * True only for status 1 with priority 2.
     */
    public static boolean isInitialState(Event event) {
        if (event == null) return false;
        return event.getStatus() == 1 && event.getPriority() == 2;
    }

    /**
     * True when the context key equals the alt-type key; most payload readers return null or ""
     * for such contexts.
     */
    public static boolean isAltType(ContextSource ctx) {
        if (ctx != null && TextUtils.equals(ctx.getKey(), com.text.strings.decode.StringDecoder.decode(new byte[]{}, 92))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for a context that is either primary-type or plain-type.
     */
    public static boolean isEitherType(ContextSource ctx) {
        return isPrimaryType(ctx) || isPlainType(ctx);
    }

    /**
     * Looks at the first event only: true when it is non-null, has status 0 and the context is
     * primary-type.
     */
    public static boolean hasFirstEligible(List<Event> events, ContextSource ctx) {
        if (events == null || events.size() == 0) return false;

        Event event = events.get(0);
        if (event == null) return false;

        if (event.getStatus() == 0 && isPrimaryType(ctx)) {
            return true;
        }

        return false;
    }

    /**
     * True only for status 1 with priority 3.
     */
    public static boolean isPendingState(Event event) {
        if (event == null) return false;
        return event.getStatus() == 1 && event.getPriority() == 3;
    }

    /**
     * True only for status 3 with priority 2.
     */
    public static boolean isOtherState(Event event) {
        if (event == null) return false;
        return event.getStatus() == 3 && event.getPriority() == 2;
    }

    /**
     * Maps the schedule codes 71 to 74, 76 and 77 to fixed labels; 75 and any other code fall to
     * the default label.
     */
    public static String codeToName(int code) {
        switch (code) {
            case 71: {
                return com.text.strings.decode.StringDecoder.decode(new byte[]{}, 186);
            }
            case 72: {
                return StringDecoder.decode(new byte[]{}, 96);
            }
            case 73: {
                return com.text.strings.decode.StringDecoder.decode(new byte[]{}, 94);
            }
            case 74: {
                return com.text.strings.decode.StringDecoder.decode(new byte[]{}, 46);
            }
            case 76: {
                return com.text.strings.decode.StringDecoder.decode(new byte[]{}, 23);
            }
            case 77: {
                return StringDecoder.decode(new byte[]{}, 145);
            }
            default: {
                return com.text.strings.decode.StringDecoder.decode(new byte[]{}, 238);
            }
        }
    }

    /**
     * Reads a nested entry from the payload's extra JSON string. It returns "" for a null payload,
     * alt- or debug-type contexts, an empty field or unparsable text.
     */
    public static String getNestedPayload(JSONObject payload, ContextSource ctx) {
        if (payload == null) return "";

        if (!isAltType(ctx)) {
            if (!isDebugType(ctx)) {
                String extra = payload.optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 105));
                if (!TextUtils.isEmpty(extra)) {
                    try {
                        JSONObject extraJO = new JSONObject(extra);
                        return extraJO.optString(StringDecoder.decode(new byte[]{}, 146));
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                }
            }
        }
        return "";
    }

    /**
     * A null context or config throws inside the try and is only logged, so nothing is counted.
     */
    public static void reportTimings(List<Event> list, ContextSource context) {
        try {
            if (context.getConfig().isEventRecordEnabled()) {
                for (Event et : list) {
                    // Events without a start time from attachTrace add no timing, but
                    // attachRecords below still runs for them.
                    if (et != null && et.getStartTime() != 0) {
                        // Elapsed time since attachTrace, for example 1500 for an event started at
                        // 1000 and handled at 2500; one counter is incremented and this value is
                        // added to another.
                        long t = System.currentTimeMillis() - et.getStartTime();
                        TaskScheduler.stats.getDurationMs().incrementAndGet();
                        TaskScheduler.stats.getErrorCount().getAndAdd(t);
                        et.setExpireTime(System.currentTimeMillis());
                    }
                    if (et != null) {
                        ReportHelper.attachRecords(et, context);
                    }
                }
                // The whole list size is added, null entries included.
                TaskScheduler.stats.getSkipCount().getAndAdd(list.size());
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * True when the context key equals the primary-type key; a null context gives false.
     */
    public static boolean isPrimaryType(ContextSource ctx) {
        if (ctx == null) {
            return false;
        }
        return TextUtils.equals(ctx.getKey(), StringDecoder.decode(new byte[]{}, 88)) ? true : false;
    }

    public static void maybeLog(JSONObject extra, ResponseInfo response, ContextSource ctx, int defaultState) {
        if (ctx == null) return;
        Cipher2 classifier = ctx.getConfig();
        if (classifier != null && classifier.isDebug() && isEitherType(ctx)) {
            String traceTag = extra.optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 76));
        }
    }

    /**
     * Logs one line per batch, in debug mode only, and never for alt- or debug-type contexts or a
     * null batch.
     */
    public static void reportBatch(List<Event> batch, int scheduleMode, String tag, ContextSource context) {
        if (context == null) return;
        Cipher2 config = context.getConfig();
        if (config == null || !config.isDebug() || batch == null || isAltType(context) || isDebugType(context))
            return;
        StringBuilder sb = new StringBuilder();
        boolean hasSpecial = false;

        for (Event et : batch) {
            // Status-0 events mark the batch as special. Flag-3 events log a field read straight
            // from the payload, and the others log duration, URL and attempt count.
            if (et.getStatus() == 0) {
                JSONObject payload = et.getJson();
                String url = getPayload(et, context);
                if (et.getFlag() == 3) {
                    if (payload != null) {
                        url = payload.optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 69));
                    }
                    MiscHelper.appendDecodedTextQuiet(new byte[]{}, 240, sb, url);
                    sb.append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 205));
                } else {
                    long duration = getDuration(context, et);
                    int attempts = getAttemptCount(et, context);
                    MiscHelper.appendDecodedLongQuiet(new byte[]{}, 172, sb, duration);
                    MiscHelper.appendDecodedTextQuiet(new byte[]{}, 93, sb, url);
                    // A zero attempt count, which also results from an unparsable field, gets a
                    // fixed suffix instead of the number.
                    if (attempts == 0) {
                        sb.append(StringDecoder.decode(new byte[]{}, 202));
                    } else {
                        MiscHelper.appendDecodedInt(new byte[]{25}, 219, sb, attempts);
                        sb.append(StringDecoder.decode(new byte[]{}, 81));
                    }
                }
                hasSpecial = true;
            } else if (et.getStatus() == 1) {
                String desc = getDescription(et, context);
                int code = getErrorCode(et, context);
                MiscHelper.appendDecodedIntQuiet(new byte[]{}, 177, sb, code);
                MiscHelper.appendDecodedTextVoid(new byte[]{}, 188, sb, desc);
                sb.append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 69));
            }
        }

        // The log tag and message prefix depend on whether any status-0 event was seen; the
        // schedule label, tag and batch size follow in both cases.
        if (hasSpecial) {
            String logTag = com.text.strings.decode.StringDecoder.decode(new byte[]{}, 254);
            StringBuilder msg = new StringBuilder(StringDecoder.decode(new byte[]{}, 73));
            msg.append(sb);
            msg.append(codeToName(scheduleMode));
            MiscHelper.appendDecodedTextQuiet(new byte[]{}, 47, msg, tag);
            Logger2.logInfo(logTag, msg.append(StringDecoder.decode(new byte[]{}, 232)).append(batch.size()).toString(), context);
        } else {
            String logTag = StringDecoder.decode(new byte[]{}, 220);
            StringBuilder msg = new StringBuilder(StringDecoder.decode(new byte[]{}, 14));
            msg.append(sb);
            msg.append(codeToName(scheduleMode));
            MiscHelper.appendDecodedTextQuiet(new byte[]{}, 205, msg, tag);
            Logger2.logInfo(logTag, msg.append(StringDecoder.decode(new byte[]{}, 247)).append(batch.size()).toString(), context);
        }
    }

    /**
     * True only for status 0 with priority 1.
     */
    public static boolean isStartState(Event event) {
        if (event == null) return false;
        return event.getStatus() == 0 && event.getPriority() == 1;
    }

    /**
     * Builds URL, error message and tag into one line and adds it to the failure history. This
     * happens for status-0 events only when extra logging is enabled.
     */
    private static void recordFailedUrl(Event event, String tag, Cipher2 config, ContextSource ctx) {
        String url = getPayload(event, ctx);
        if (shouldSkipTag(url)) return;
        String errorMessage = getErrorMessage(event, ctx);
        if (event.getStatus() == 0 && config.isExtraLogEnabled()) {
            StringBuilder sb = MiscHelper.startBuilder(url);
            MiscHelper.appendDecodedTextVoid(new byte[]{}, 57, sb, errorMessage);
            recordFailure(MiscHelper.appendDecodedTextToString(new byte[]{61}, 145, sb, tag));
        }
    }

    /**
     * Parses a JSON string field and returns a long entry. A missing or malformed field throws,
     * the exception is logged, and the method returns 0.
     */
    public static long getDuration(ContextSource ctx, Event event) {
        if (event == null || event.getJson() == null) return 0L;

        try {
            String trace = event.getJson().optString(StringDecoder.decode(new byte[]{}, 4));
            JSONObject traceJO = new JSONObject(trace);
            return traceJO.optLong(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 84));
        } catch (Exception e) {
            Logger2.logError(e.getMessage(), ctx);
        }
        return 0L;
    }

    /**
     * Counters are updated before the JSON is built, so they advance even when building fails and
     * lastResult takes the fallback text.
     */
    public static void recordResult(boolean success, int code, String message, String extra, int count, String detail) {
        totalCount++;
        if (success) {
            successCount++;
        }
        try {
            JSONObject result = new JSONObject();
            result.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 153), success);
            result.put(StringDecoder.decode(new byte[]{}, 217), successCount);
            result.put(StringDecoder.decode(new byte[]{}, 98), totalCount);
            result.put(StringDecoder.decode(new byte[]{}, 53), code);
            result.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 94), extra);
            result.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 55), count);
            result.put(StringDecoder.decode(new byte[]{}, 45), detail);
            result.put(StringDecoder.decode(new byte[]{}, 12), message);
            // The settings come from a fixed session key rather than from a caller's context; a
            // null settings object gets a fallback entry.
            Cipher2 config = SessionRegistry.getSession(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 13)).getSettings();
            if (config != null) {
                result.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 225), config.getName());
            } else {
                result.put(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 80),
                        com.text.strings.decode.StringDecoder.decode(new byte[]{}, 12));
            }
            lastResult = result.toString();
        } catch (Exception e) {
            lastResult = com.text.strings.decode.StringDecoder.decode(new byte[]{}, 201);
        }
    }

    /**
     * Returns null-free text: either the initial value, the latest JSON or the fallback.
     */
    public static String getLastResult() {
        return lastResult;
    }

    /**
     * Runs only for non-null contexts that are neither alt- nor debug-type, and only when the
     * registered session settings are in debug mode.
     */
    public static void evaluateRecord(Event event, ContextSource ctx, String tag) {
        if (isAltType(ctx) || ctx == null || isDebugType(ctx)) return;
        Cipher2 config = SessionRegistry.getSession(ctx.getKey()).getSettings();
        if (config != null && config.isDebug()) {
            if (!TextUtils.isEmpty(getDescription(event, ctx))) {
                getErrorCode(event, ctx);
            }
            if (!TextUtils.isEmpty(getPayload(event, ctx))) {
                getDuration(ctx, event);
            }
        }
    }

    /**
     * Debug-only summary. Status-1 events add description and code, and status-0 events add URL
     * and a non-zero duration. The line ends with the batch size and the tag.
     */
    public static void reportSummary(List<Event> batch, ContextSource context, String tag) {
        if (context == null) return;
        try {
            Cipher2 config = context.getConfig();
            if (config != null && config.isDebug()) {
                StringBuilder sb = new StringBuilder();
                sb.append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 159));
                for (Event et : batch) {
                    if (et.getStatus() == 1) {
                        sb.append(getDescription(et, context));
                        sb.append(StringDecoder.decode(new byte[]{}, 5));
                        sb.append(getErrorCode(et, context));
                        sb.append(StringDecoder.decode(new byte[]{}, 244));
                        continue;
                    }
                    if (et.getStatus() == 0) {
                        // Flag-3 events read a different payload field; when such an event has no
                        // payload, a separate info line is logged and nothing is appended.
                        if (et.getFlag() == 3) {
                            if (et.getJson() != null) {
                                sb.append(et.getJson().optString(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 232)));
                                long duration = getDuration(context, et);
                                if (duration != 0L) {
                                    sb.append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 234));
                                    sb.append(duration);
                                }
                                sb.append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 108));
                                continue;
                            }
                            Logger2.logInfo(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 141),
                                    com.text.strings.decode.StringDecoder.decode(new byte[]{}, 21), context);
                            continue;
                        }
                        sb.append(getPayload(et, context));
                        long duration = getDuration(context, et);
                        if (duration != 0L) {
                            sb.append(StringDecoder.decode(new byte[]{}, 251));
                            sb.append(duration);
                        }
                        sb.append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 57));
                    }
                }
                sb.append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 36))
                        .append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 182) + batch.size())
                        .append(StringDecoder.decode(new byte[]{}, 112) + tag);
                Logger2.logInfo(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 81), sb.toString(), context);
            }
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 8), e.getMessage(), context);
        }
    }

    /**
     * Updates upload statistics only when event recording is on. Code 200 counts as success; every
     * other code is logged and counted as a failure.
     */
    public static void recordUploadResult(int code, List<Event> batch, long startTime, ContextSource context,
            ReportResult result) {
        try {
            if (context != null && context.getConfig().isEventRecordEnabled()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (code == 200) {
                    TaskScheduler.stats.getSuccessTime().getAndAdd(elapsed);
                    TaskScheduler.stats.getSuccessCount().incrementAndGet();
                    TaskScheduler.stats.getSuccessEventCount().getAndAdd(batch.size());
                    TaskScheduler.stats.getSentEventCount().getAndAdd(batch.size());
                    return;
                }
                Logger2.logError(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 225) + code
                        + com.text.strings.decode.StringDecoder.decode(new byte[]{}, 145), context);
                // Code -1 is counted as an upload with no response; other non-200 codes count as
                // failed uploads.
                if (code == -1) {
                    TaskScheduler.stats.getNoResponseEventCount().getAndAdd(batch.size());
                } else {
                    TaskScheduler.stats.getFailedEventCount().getAndAdd(batch.size());
                }
                TaskScheduler.stats.getFailureTime().getAndAdd(elapsed);
                TaskScheduler.stats.getFailureCount().incrementAndGet();
                // Stays -1 when the batch is empty or its first event is null; otherwise it is the
                // first event's status.
                byte type = -1;
                if (!batch.isEmpty()) {
                    Event first = batch.get(0);
                    if (first != null) {
                        type = first.getStatus();
                    }
                }
                // With a result object, its tag, code and message are appended to the shared text
                // buffer. Without one, only the type and HTTP code are appended.
                if (result != null) {
                    String resultTag = result.tag;
                    int resultCode = result.code;
                    String resultMessage = result.message;
                    TaskScheduler.stats.getTextBuffer().append(type).append(StringDecoder.decode(new byte[]{}, 185)).append(resultTag)
                            .append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 192)).append(resultCode)
                            .append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 96))
                            .append(resultMessage).append(StringDecoder.decode(new byte[]{}, 45));
                    return;
                }
                TaskScheduler.stats.getTextBuffer().append(type).append(StringDecoder.decode(new byte[]{}, 196)).append(code)
                        .append(com.text.strings.decode.StringDecoder.decode(new byte[]{}, 242));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds each non-null event of the batch to the failure history, but only when both event
     * recording and extra logging are enabled. Exceptions are logged.
     */
    public static void recordFailures(List<Event> batch, String tag, ContextSource context) {
        try {
            Cipher2 config = context.getConfig();
            if (config == null) return;
            if (config.isEventRecordEnabled() && batch != null && config.isExtraLogEnabled()) {
                for (Event et : batch) {
                    if (et != null) {
                        recordFailedUrl(et, tag, config, context);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError(e.getMessage(), context);
        }
    }

    // Tag recording is never skipped.
    public static boolean shouldSkipTag(String url) {
        // attachTrace, attachRecords and recordFailedUrl all return before touching any history
        // when this is true.
        return false;
    }

    /**
     * Codes 71 and 72 count as retry codes; both also have labels in codeToName.
     */
    public static boolean isRetryCode(int error) {
        return error == 72 || error == 71;
    }

}
