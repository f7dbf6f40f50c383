/*
 * Reports ad events on a background task. submitEvent runs a RemoteSwitch sampling check for the
 * event key; reportEvent then builds the event's JSON and enriches its nested extra object with a
 * running request count, session id, test-mode, URL, plugin-setting, SDK-state and restriction
 * fields. The result goes to AdEventReporter2.sendEvent wrapped in a ResponseInfo. The request
 * counter and session id live in AdEventReporter2 and are shared with it. Any failure while
 * building or sending drops the event with nothing logged.
 */
package com.bytedance.sdk.openadsdk.core.stats;

import android.text.TextUtils;

import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.stats.event.EventListener;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.encoded.text.decoder.TextDecoder;

import java.util.UUID;

import encoded.strings.runtime.secondary.decoder.StringDecoder;

import org.json.JSONObject;

public class AdEventReporter implements EventListener {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final AdEventReporter INSTANCE = new AdEventReporter();

    private AdEventReporter() {
    }

    @Override
    public void submitEvent(final TaskCallable event, final String key,
                        final boolean syncDispatch) {
        // The work runs on TaskExecutor, so event.call() may run after submitEvent has returned.
        TaskExecutor.submit(new NamedRunnable(
                TextDecoder.decode(new byte[]{}, 166)) {
            @Override
            public void run() {
                // With a threshold of 1.0, a key absent from the sample-rate settings passes.
                if (!RemoteSwitch.isConfigEnabled(key, 1.0)) {
                    if (syncDispatch) return;
                }
                reportEvent(event, syncDispatch);
            }
        });
        return;
    }

    /**
     * Nothing is sent when the JSON is null, and in that case the counter is not incremented.
     */
    private void reportEvent(TaskCallable event, boolean randomSample) {
        try {
            JSONObject payload = event.call().toJson();
            if (payload != null) {
                String extra = payload.optString(
                        TextDecoder.decode(
                                new byte[]{},
                                236));
                JSONObject extraInfo;
                // An empty extra field starts a fresh object; malformed text throws, and the outer
                // catch drops the event.
                if (TextUtils.isEmpty(extra))
                    extraInfo = new JSONObject();
                else
                    extraInfo = new JSONObject(extra);
                // The counter goes up for each non-null payload, even if a later step fails. The
                // same number goes into the extra object and to sendEvent.
                int count = AdEventReporter2.requestCount.incrementAndGet();
                JSONObject finalInfo = extraInfo;
                finalInfo.put(
                        TextDecoder.decode(
                                new byte[]{},
                                19),
                        count);
                finalInfo.put(
                        StringDecoder.decode(
                                new byte[]{},
                                227),
                        AdEventReporter2.sessionId);
                finalInfo.put(
                        TextDecoder.decode(
                                new byte[]{},
                                124),
                        AdSdkManager.getInstance().isTestMode() ? 1 : 0);
                // Each URL field is added only when it is non-empty.
                if (!TextUtils.isEmpty(AppUtils.lastEncodedUrl)) {
                    finalInfo.put(
                            StringDecoder.decode(
                                    new byte[]{},
                                    38),
                            AppUtils.lastEncodedUrl);
                }
                if (!TextUtils.isEmpty(AppUtils.lastUrlValue)) {
                    finalInfo.put(
                            TextDecoder.decode(
                                    new byte[]{},
                                    6),
                            AppUtils.lastUrlValue);
                }
                // The plugin setting is read as text with a fixed default and parsed as a double;
                // text that will not parse skips just this field.
                try {
                    double value = Double
                            .parseDouble(
                                    com.bytedance.sdk.openadsdk.core.plugin
                                                    .PluginSettings
                                            .getInstance()
                                            .getString(
                                                    TextDecoder.decode(
                                                            new byte[]{},
                                                            100),
                                                    StringDecoder.decode(
                                                            new byte[]{},
                                                            126)));

                    finalInfo.put(
                            StringDecoder.decode(
                                    new byte[]{},
                                    192),
                            value);
                } catch (Exception ignore) {
                }
                // A failure in the SDK state lookup skips only this field.
                try {
                    finalInfo.put(
                            TextDecoder.decode(
                                    new byte[]{},
                                    57),
                            AdSdkManager.getConfig().getSdkState());
                } catch (Exception ignore) {
                }
                // The restricted flag is added only when set.
                if (AdSdkManager.getInstance().isRestricted()) {
                    finalInfo.putOpt(
                            TextDecoder.decode(
                                    new byte[]{},
                                    133),
                            1);
                }
                // The enriched object is stored back into the payload as a string.
                payload.put(
                        StringDecoder.decode(
                                new byte[]{},
                                56),
                        finalInfo.toString());
                ResponseInfo responseInfo = new ResponseInfo(
                        UUID.randomUUID().toString(), payload);
                // Every event sent through here gets status 0, flag 3 and priority 1.
                responseInfo.setStatus((byte) 0);
                responseInfo.setFlag((byte) 3);
                responseInfo.setPriority((byte) 1);
                AdEventReporter2.sendEvent(responseInfo,
                        payload.optString(
                                StringDecoder.decode(
                                        new byte[]{},
                                        60)),
                        count);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Static entry that calls reportEvent directly on the caller's thread, skipping the
     * TaskExecutor hop and the RemoteSwitch check.
     */
    public static void dispatchEvent(AdEventReporter adEventReporter,
            TaskCallable event, boolean randomSample) {
        adEventReporter.reportEvent(event, randomSample);
    }
}
