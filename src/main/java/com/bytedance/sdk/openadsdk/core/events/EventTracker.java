/*
 * Tracks one ad's lifecycle and reports start, ready, error, progress, completion and release
 * events through AdEventReporter, each tied to the ad model and, for Ugeno ads, carrying its extra
 * data. Times recorded by reportStart and markResume become the durations of later reports, each
 * capped at 600000 ms. The started flag lets reportStart send only once and gates reportOnRelease,
 * while the reported flag lets reportComplete send only once and silences reportOnRelease
 * afterwards. Start, ready, error, progress and complete events go through sendEventWithDuration,
 * which drops them unless setEnabled(true) was called and an ad model exists.
 */
package com.bytedance.sdk.openadsdk.core.events;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.strings.decoder.codec.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    private final AdModel adInfo;
    /**
     * Volatile and set only by reportStart, so reportOnRelease on another thread sees whether the
     * start was reported.
     */
    private volatile boolean started = false;

    private String eventTag = StringDecoder.decode(new byte[]{}, 49);

    // 恢复时间
    private long lastResumeTime = 0L;

    // 最后一次发生事件时间
    private long lastEventTime = 0L;

    // 最后一次启动时间
    private long lastStartTime = 0L;

    // 开始
    private long startTime = 0L;

    // 结束
    private long endTime = 0L;

    // 初始化时间
    private long initTime = 0L;
    //统计标识
    private AtomicInteger counter = new AtomicInteger(0);
    /**
     * Off by default; until setEnabled(true), sendEventWithDuration returns before anything is
     * sent.
     */
    private boolean enabled = false;
    /**
     * Set by reportComplete; once true, both reportComplete and reportOnRelease return without
     * sending.
     */
    private AtomicBoolean reported = new AtomicBoolean(false);

    public EventTracker(AdModel adInfo) {
        this.adInfo = adInfo;
    }

    // 标记恢复时间
    public void markResume() {
        // Both marks are set to the same moment, so the next reportProgress measures its duration
        // from this resume.
        lastStartTime = System.currentTimeMillis();
        lastResumeTime = System.currentTimeMillis();
    }

    /**
     * Sends only when reportStart has run and reportComplete has not; it calls
     * AdEventReporter.sendEventCallback directly, so the enabled flag does not apply here.
     */
    public void reportOnRelease() {
        if (reported.get()) {
            return;
        }
        if (started) {
            AdEventReporter.sendEventCallback( adInfo,  eventTag,
             TextDecoder.decode(new byte[]{}, 150), new EventCallback() {
                @Override
                public void fill(JSONObject upload) throws JSONException {
                    JSONObject meta = new JSONObject();
                    meta.putOpt(TextDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 183));
                    if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                        upload.putOpt(TextDecoder.decode(new byte[]{}, 8), adInfo.getUgenoExtra());
                    }
                    // Runs on meta before meta is attached to the upload, so whatever it adds is
                    // included.
                    AdSpecialCheck.process(meta, adInfo);
                    upload.putOpt(TextDecoder.decode(new byte[]{}, 195), meta);
                    // Time since reportStart, capped: a release 720000 ms after start sends
                    // 600000.
                    upload.put(TextDecoder.decode(new byte[]{}, 32), Math.min(System.currentTimeMillis() - initTime, 600000L));
                }
            });
        }
    }

    // 发送启动时间
    public void reportStart() {
        if (started) {
            return;
        }
        // startTime feeds reportComplete's duration and initTime feeds reportOnRelease's, so both
        // count from this call.
        startTime = System.currentTimeMillis();
        initTime = System.currentTimeMillis();
        // Set before sending, so a repeated call returns early even when the event itself is
        // dropped by sendEventWithDuration.
        started = true;
        JSONObject extra = new JSONObject();
        try {
            extra.putOpt(StringDecoder.decode(new byte[]{}, 154), TextDecoder.decode(new byte[]{}, 194));
            if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                extra.putOpt(StringDecoder.decode(new byte[]{}, 195), adInfo.getUgenoExtra());
            }
        } catch (Exception e) {
        }
        sendEvent(TextDecoder.decode(new byte[]{}, 79), extra);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public EventTracker setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void reportReady() {
        JSONObject extra = new JSONObject();
        try {
            extra.putOpt(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 203));
            if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                extra.putOpt(TextDecoder.decode(new byte[]{}, 237), adInfo.getUgenoExtra());
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        sendEvent(TextDecoder.decode(new byte[]{}, 111), extra);
    }

    public void reportError(int errorCode,String errorMessage){
        JSONObject extra = new JSONObject();
        try {
            extra.putOpt(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 122));
            if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                extra.putOpt(StringDecoder.decode(new byte[]{}, 153), adInfo.getUgenoExtra());
            }
            extra.putOpt(TextDecoder.decode(new byte[]{}, 230), errorCode);
            extra.putOpt(StringDecoder.decode(new byte[]{}, 131), errorMessage);
        }catch (JSONException e){
            LogUtils.logException(e);
        }
        sendEvent(StringDecoder.decode(new byte[]{}, 191),extra);
    }

    public void reportComplete(long totalDuration) {
        if (reported.get()) {
            return;
        }
        reported.set(true);
        endTime = System.currentTimeMillis();
        JSONObject extra = new JSONObject();
        // If reportStart never ran, startTime is 0 and cost is the whole epoch time, which the cap
        // below reduces to 600000.
        long cost = endTime - startTime;
        try {
            extra.putOpt(TextDecoder.decode(new byte[]{}, 111), TextDecoder.decode(new byte[]{}, 93));
            extra.put(TextDecoder.decode(new byte[]{}, 235), totalDuration);
            if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                extra.putOpt(TextDecoder.decode(new byte[]{}, 87), adInfo.getUgenoExtra());
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        sendEventWithDuration(StringDecoder.decode(new byte[]{}, 154), extra, Math.min(cost, 600000L));
    }

    // 进度通报
    public void reportProgress(int progress) {
        lastEventTime = System.currentTimeMillis();
        // Measured from the later of the resume and start marks: resume at 10000 and event at
        // 13500 gives 3500 ms.
        long cost = lastEventTime - Math.max(lastResumeTime, lastStartTime);
        JSONObject extra = new JSONObject();
        try {
            extra.put(TextDecoder.decode(new byte[]{}, 48), 2);
            // Sends the counter's current value; it is only read in this class.
            extra.put(StringDecoder.decode(new byte[]{}, 116), counter.get());
            extra.put(StringDecoder.decode(new byte[]{}, 247), progress);
            extra.putOpt(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 161));
            if (adInfo != null && UgenoUtils.isUgenoAd(adInfo)) {
                extra.putOpt(TextDecoder.decode(new byte[]{}, 127), adInfo.getUgenoExtra());
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        sendEventWithDuration(TextDecoder.decode(new byte[]{}, 207), extra, Math.min(cost, 600000L));
    }

    private void sendEvent(String adUnique, JSONObject adInfo) {
        // A duration of -1 makes sendEventWithDuration leave the duration key out.
        sendEventWithDuration( adUnique,  adInfo, -1L);
    }

    /**
     * The adInfo parameter is the JSON extra and shadows the field, so the ad model is reached
     * only as this.adInfo.
     */
    private void sendEventWithDuration(String adUnique, JSONObject adInfo, long duration) {
        if (!enabled) {
            return;
        }
        if (this.adInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(adUnique)) {
            return;
        }
        JSONObject pack = null;
        // A null extra leaves pack null, and the event is still sent with no payload.
        if (adInfo != null) {
            try {
                pack = new JSONObject();
                // The extra is stored as its string form, not as a nested object.
                pack.put(StringDecoder.decode(new byte[]{}, 48), adInfo.toString());
                // Only positive durations are written, so both -1 from sendEvent and a zero cost
                // are omitted.
                if (duration > 0L) {
                    pack.put(StringDecoder.decode(new byte[]{}, 238), duration);
                }
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }

        AdEventReporter.sendEventJson(this.adInfo, eventTag, adUnique, pack);

    }
}
