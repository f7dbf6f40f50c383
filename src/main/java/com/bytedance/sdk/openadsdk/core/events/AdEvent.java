/*
 * Builds an analytics event as JSON and hands it to the event reporter. Builder collects the
 * fields, and send checks a remote switch for the category. send then constructs the event, which
 * stamps its creation time and takes the next sequence number, runs an enricher on the event's
 * json, and passes the event to AdEventReporter2.reportEvent. buildJson fills that same json once,
 * lets the callback add fields, and appends shared details into a nested JSON string. toJson
 * starts from that result and adds the caller's extra text, a live URL and a test-mode flag to a
 * nested string.
 */
package com.bytedance.sdk.openadsdk.core.events;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.eventlog.core.stats.counter.EventCounter;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.deviceinfo2.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.session.SessionKeyProvider;
import com.bytedance.sdk.openadsdk.core.stats.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.stats.RemoteSwitch;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEvent implements com.bytedance.sdk.component.ei.s.qv.response.ResponseSource {

    /**
     * 事件序号计数器，每创建一个事件递增一次。
     */
    private static final AtomicLong sequenceCounter = new AtomicLong(0);

    /**
     * Taken from the builder, or set to a random UUID string when the builder's id is null or
     * empty.
     */
    public final String eventId;
    private String tag;
    private String eventName;
    private String category;
    private String action;
    private String value;
    private String extraValue;
    private com.bytedance.sdk.openadsdk.eventjson.EventCallback listener;
    private JSONObject extras = new JSONObject();
    /**
     * One object for the event's lifetime: the enricher, fillJson, the callback and appendDetails
     * all write into it.
     */
    public final JSONObject json;
    private long timestamp;
    /**
     * Stays 0 if assignSequence throws, and in that case appendDetails skips all of its additions.
     */
    private long sequence;
    /**
     * Set only after a fill completes without throwing, so later buildJson calls return the cached
     * json, and a failed fill is retried.
     */
    private AtomicBoolean built = new AtomicBoolean(false);

    public AdEvent(Builder builder) {
        this.eventId = TextUtils.isEmpty(builder.eventId) ? UUID.randomUUID().toString() : builder.eventId;
        this.listener = builder.listener;
        this.tag = builder.tag;
        this.eventName = builder.eventName;
        this.category = builder.category;
        // A null or empty action is replaced by a fixed default string.
        this.action = TextUtils.isEmpty(builder.action) ? oo0oOoOO.oo0oOoOO(new byte[]{}, 249) : builder.action;
        this.value = builder.value;
        this.extraValue = builder.extraValue;
        this.extras = builder.extras != null ? builder.extras : new JSONObject();
        // When the builder had no extras, the new empty object is stored back into the builder. In
        // either case builder and event refer to one instance, and the caller's object is used
        // without copying.
        builder.extras = this.extras;
        this.timestamp = System.currentTimeMillis();
        this.json = new JSONObject();
        try {
            // With the counter at 0, the first event gets 1 and the next gets 2. A failure here is
            // only logged.
            assignSequence();
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    private void fillJson() throws JSONException {
        // putOpt skips null values, so a null name, category or action leaves its key out instead
        // of writing null.
        json.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 48), eventName);
        json.putOpt(OO.oo0oOoOO(new byte[]{}, 72), category);
        json.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 155), action);
        if (!TextUtils.isEmpty(value)) {
            try {
            // The value is sent as a number: "12" becomes 12L, while "abc" throws and 0 is written
            // under a key instead.
            json.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 39), Long.parseLong(value));
            }
            catch (NumberFormatException e){
                json.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 145), 0L);
            }

        }
        if (!TextUtils.isEmpty(extraValue)) {
            json.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 73), extraValue);
        }
        if (!TextUtils.isEmpty(tag)) {
            json.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 225), tag);
        }

        // Events whose category differs from one fixed category get one extra fixed entry.
        if (!TextUtils.equals(category, oo0oOoOO.oo0oOoOO(new byte[]{}, 92))) {
            json.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 193), OO.oo0oOoOO(new byte[]{}, 32));
        }
        json.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 165), NetworkUtils.getNetworkType(AppContextHolder.getContext()));
        json.putOpt(OO.oo0oOoOO(new byte[]{}, 0), AdSdkManager.getInstance().getAppId());
        // Extras are copied last, so an extras key equal to a key written above replaces that
        // field's value.
        Iterator<String> keys = extras.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = extras.opt(key);
            json.putOpt(key, value);
        }
    }

    private void assignSequence() {
        sequence = sequenceCounter.incrementAndGet();
    }

    public JSONObject buildJson() {
        // Later calls return the cached object without refilling, so fields changed after the
        // first successful build are not picked up.
        if (built.get()) return json;
        try {
            fillJson();
            if (listener != null) {
                // Runs after fillJson, so the callback can overwrite any standard field.
                listener.fill(json);
            }
            appendDetails(json);
            built.set(true);
        } catch (Throwable e) {
            // The throwable is logged and the partly filled json is still returned; built stays
            // false, so the next call fills again on top of it.
            LogUtils.logError(
                    OO.oo0oOoOO(new byte[]{}, 245), e);
        }
        return json;
    }

    public String getCategory() {
        if (TextUtils.isEmpty(this.category)) {
            // With no category field, falls back to the string stored under a key in json, or to
            // an empty string if json is null.
            return json != null
                    ? json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 59))
                    : "";
        }
        return category;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTag() {
        return tag;
    }

    @Override
    public long getSequenceId() {
        return sequence;
    }

    @Override
    public long getCreateTime() {
        return timestamp;
    }

    public boolean isBlocked() {
        if (json == null) {
            return false;
        }

        // A value in json under this key takes precedence over the category when checking
        // BlockList.keys; with neither present, the event is not blocked.
        String blockKey = json.optString(OO.oo0oOoOO(new byte[]{}, 25));
        if (TextUtils.isEmpty(blockKey)) {
            if (!TextUtils.isEmpty(category)) {
                return BlockList.keys.contains(category);
            }
            return false;
        }
        return BlockList.keys.contains(blockKey);
    }

    /**
     * 构建事件 JSON，并把附加信息写入其中的嵌套 JSON 字符串。
     *
     * @return 构建后的事件 JSON
     */
    @Override
    public JSONObject toJson(String extra) {
        // Works on the cached json from buildJson, so the nested string written below is put into
        // that same object on every call.
        JSONObject finalEvent = buildJson();
        try {
            String extraJson = finalEvent.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 154));
            JSONObject extraObject;
            if (TextUtils.isEmpty(extraJson)) {
                extraObject = new JSONObject();
                // The caller's extra text is recorded only when settings enable logging and the
                // text is non-empty.
                if (AppContextHolder.getSettings().isLogEnabled()) {
                    if (!TextUtils.isEmpty(extra)) {
                        extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 142), extra);
                    }
                }
            } else {
                // A malformed nested string throws JSONException here; the catch logs it, and the
                // event is returned without these additions.
                extraObject = new JSONObject(extraJson);
                if (AppContextHolder.getSettings().isLogEnabled()) {
                    // For an existing nested object, the extra text is added only when a
                    // particular entry in it is empty or missing.
                    if (TextUtils.isEmpty(extraObject.optString(OO.oo0oOoOO(new byte[]{}, 27)))) {
                        if (!TextUtils.isEmpty(extra)) {
                            extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 76), extra);
                        }
                    }
                }
            }
            String liveUrl = AdLiveChecker.getInstance().getLiveUrl();
            if (liveUrl != null) {
                // Every match of a fixed pattern is removed from the live URL before it is stored.
                extraObject.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 62), liveUrl.replaceAll(
                        OO.oo0oOoOO(new byte[]{}, 86), ""));
            }

            if (AdSdkManager.getInstance().isTestMode()) {
                extraObject.putOpt(OO.oo0oOoOO(new byte[]{}, 173), 1);
            }
            // The nested data goes back in as a string, not as a JSONObject.
            finalEvent.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 12), extraObject.toString());
        } catch (Exception exception) {
            LogUtils.logError(exception);
        }
        return finalEvent;
    }

    // 为已分配序号的事件补充序号、计数、会话和时间等公共字段
    private void appendDetails(JSONObject finalEvent) {
        try {
            // Without a sequence number, nothing is appended.
            if (sequence != 0) {
                String extra = finalEvent.optString(OO.oo0oOoOO(new byte[]{}, 51));
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject extraObject = new JSONObject(extra);
                    // optInt returns 0 for a missing or non-numeric entry, so the sequence is
                    // written unless a non-zero value is already present.
                    if (extraObject.optInt(OO.oo0oOoOO(new byte[]{}, 123)) == 0) {
                        extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 184), sequence);
                    }

                    if (extraObject.optInt(
                            oo0oOoOO.oo0oOoOO(new byte[]{}, 142)) == 0) {
                        // The per-category counter is incremented only when its entry is about to
                        // be written, so an existing non-zero entry leaves the counter unchanged.
                        extraObject.put(OO.oo0oOoOO(new byte[]{}, 228), EventCounter.incrementCount(category));
                    }

                    extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 208), System.currentTimeMillis());
                    // Written as 1 in wifi-only mode and 0 otherwise.
                    extraObject.put(OO.oo0oOoOO(new byte[]{}, 42),
                            AdSdkManager.getInstance().isWifiOnly() ? 1 : 0);

                    extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 207), SessionKeyProvider.getSessionKey());
                    extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 134), AdEventReporter2.sessionId);

                    if (!TextUtils.isEmpty(AppUtils.lastEncodedUrl)) {
                        extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 247), AppUtils.lastEncodedUrl);
                    }
                    if (!TextUtils.isEmpty(AppUtils.lastUrlValue)) {
                        extraObject.put(OO.oo0oOoOO(new byte[]{}, 215), AppUtils.lastUrlValue);
                    }
                    // The collector writes device details into the same object before it is
                    // serialized back into the event.
                    DeviceInfoCollector.getInstance().fillInfo(extraObject);
                    finalEvent.put(OO.oo0oOoOO(new byte[]{}, 86), extraObject.toString());
                } else {
                    // With no nested string present, a fresh object receives the sequence and
                    // count without the zero checks of the branch above.
                    JSONObject extraObject = new JSONObject();
                    extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 147), sequence);
                    extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 192), EventCounter.incrementCount(category));
                    extraObject.put(OO.oo0oOoOO(new byte[]{}, 13), AdEventReporter2.sessionId);
                    extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 81),
                            AdSdkManager.getInstance().isWifiOnly() ? 1 : 0);

                    extraObject.put(OO.oo0oOoOO(new byte[]{}, 59), SessionKeyProvider.getSessionKey());
                    extraObject.put(OO.oo0oOoOO(new byte[]{}, 134), System.currentTimeMillis());

                    if (!TextUtils.isEmpty(AppUtils.lastEncodedUrl)) {
                        extraObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 88), AppUtils.lastEncodedUrl);
                    }
                    if (!TextUtils.isEmpty(AppUtils.lastUrlValue)) {
                        extraObject.put(OO.oo0oOoOO(new byte[]{}, 24), AppUtils.lastUrlValue);
                    }
                    DeviceInfoCollector.getInstance().fillInfo(extraObject);
                    finalEvent.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 85), extraObject.toString());
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Setters return the builder for chaining; send creates and reports the event.
     */
    public static final class Builder {

        private String eventId;
        private String tag;
        private String eventName;
        private String category;
        private String action;
        private String value;
        private String extraValue;
        private JSONObject extras;
        private com.bytedance.sdk.openadsdk.eventjson.EventCallback listener;
        private com.bytedance.sdk.openadsdk.eventjson.JsonEnricher enricher;

        public AdEvent.Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public AdEvent.Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public AdEvent.Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public AdEvent.Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public AdEvent.Builder setExtraValue(String extraValue) {
            this.extraValue = extraValue;
            return this;
        }

        public AdEvent.Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public AdEvent.Builder setExtras(JSONObject extras) {
            // A null argument keeps any extras set earlier.
            if (extras == null) {
                return this;
            }
            this.extras = extras;
            return this;
        }

        public void send(com.bytedance.sdk.openadsdk.eventjson.EventCallback listener) {
            // When the remote switch disables this category, nothing is built or reported and the
            // callback is not stored.
            if (!RemoteSwitch.isConfigEnabled(category, 1.0)) {
                return;
            }
            this.listener = listener;
            AdEvent event = new AdEvent(this);
            try {
                // Enrichment writes into event.json before buildJson fills it, so later fillJson
                // writes replace enriched values under the same keys.
                if (enricher != null) {
                    enricher.enrich(event.json);
                } else {
                    new com.bytedance.sdk.openadsdk.eventjson.TimestampEnricher().enrich(event.json);
                }
            } catch (Throwable e) {
                // An enrichment failure is only logged, and the event is still reported.
                LogUtils.logError(oo0oOoOO.oo0oOoOO(new byte[]{}, 97), e);
            }
            AdEventReporter2.reportEvent(event, category);
        }


    }
}
