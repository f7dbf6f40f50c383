/*
 * Records ad events in two ways: a cache write of the ad's JSON and event type, and
 * lifecycle-driven reports sent through AdEventReporter. reportAsync registers a listener on a new
 * ActivityTracker. Each resume, event or state change hands work to ThreadHelper through
 * postReport. That work either sends a simple event or a detailed report with an extra map, and
 * the detailed path then calls report, which writes to the LogHelper cache. All callbacks share
 * the ad, tag, asyncEnable flag, the startTime captured at registration and the listener's
 * cancelled flag.
 */
package com.bytedance.sdk.openadsdk.core.events;

import android.text.TextUtils;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.openadsdk.core.AdEventTracker;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.obfuscation.strings.codec.TextDecoder;

import obfuscation.runtime.strings.codec.internal.StringDecoder;

import org.json.JSONObject;

import java.util.HashMap;

public class EventReporter {
    /**
     * Set once under the class lock in getInstance; volatile lets the unlocked first check see a
     * fully constructed object.
     */
    private static volatile EventReporter instance;
    private EventReporter() { }

    /**
     * Does nothing for a null ad or an empty type. The current time is stored before toJson runs,
     * so when toJson returns null the cache gets a fresh timestamp but no ad JSON or type.
     */
    private static void reportInternal(AdModel ad, String type) {
        if (ad == null || TextUtils.isEmpty(type)) {
            return;
        }

        AdCache AdCache = LogHelper.getCache();
        AdCache.put(StringDecoder.decode(new byte[]{}, 79), System.currentTimeMillis());
        JSONObject json = ad.toJson();
        if (json == null) {
            return;
        }

        String adJson = json.toString();
        AdCache.put(StringDecoder.decode(new byte[]{}, 71), adJson);
        AdCache.put(StringDecoder.decode(new byte[]{}, 21), type);
    }

    /**
     * postReport calls this after each detailed report, so those reports also refresh the cache
     * entries.
     */
    public static void report(final AdModel ad, final String type) {
        reportInternal(ad, type);
    }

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
     * Registers nothing for a null ad or an empty tag. startTime is taken here, so every elapsed
     * value reported later is measured from this call, not from the callback.
     */
    public void reportAsync(final AdModel ad, final String tag, final boolean asyncEnable) {
        if (ad == null || TextUtils.isEmpty(tag)) {
            return;
        }

        final long startTime = System.currentTimeMillis();
        new ActivityTracker().register(new ActivityTracker.LifecycleListener() {
            // Only onStateChanged writes this flag; while it is true, trackEvent does nothing.
            private boolean cancelled = false;

            // Tracks only an unconverted ad whose click extra exists, is not yet reported and has
            // duration 1 or 2. For example, duration 2 with isConverted false tracks, while
            // duration 3 or an already converted ad returns early.
            private void trackEvent(String tag) {
                if (ad == null || cancelled) {
                    return;
                }

                boolean hasConverted = ad.isConverted();
                ClickExtra clickExtra = ad.getClickExtra();
                if (clickExtra == null || clickExtra.isReported()) {
                    return;
                }

                int duration = clickExtra.getDuration();
                if (hasConverted || (duration != 1 && duration != 2)) {
                    return;
                }
                AdEventTracker.track(ad, tag);
            }

            @Override
            public void onResume() {
                // The report is queued before the synchronous trackEvent and the cache flag. The
                // elapsed-time event is sent on the calling thread, so it may arrive before the
                // queued report runs.
                postReport(false, StringDecoder.decode(new byte[]{}, 199));
                if (!asyncEnable) {
                    trackEvent(tag);
                }

                LogHelper.getCache().put(StringDecoder.decode(new byte[]{}, 205), true);
                AdEventReporter.sendEventWithTime(ad, tag, StringDecoder.decode(new byte[]{}, 31) , System.currentTimeMillis() - startTime);

            }

            @Override
            public void onEvent(String arg) {
                postReport(false, arg);
            }

            @Override
            public void onStateChanged(boolean cancel) {
                cancelled = cancel;
                // cancelled is assigned before postReport and trackEvent, so the report's label
                // and the tracking check both see the new value.
                postReport(cancelled, StringDecoder.decode(new byte[]{}, 157));
                if(!cancelled && !asyncEnable) {
                    trackEvent(tag);
                }

                LogHelper.getCache().put(StringDecoder.decode(new byte[]{}, 69), false);
            }

            // The closure reads asyncEnable, ad, tag and startTime from reportAsync. cancel and
            // event are fixed when the work is queued, so a later state change does not alter an
            // already queued report.
            private void postReport(final boolean cancel, final String event) {
                ThreadHelper.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 39)) {
                    @Override
                    public void run() {
                        // When asyncEnable is set, only an event type chosen by cancel is sent,
                        // and the method returns before report(), so the cache is not updated on
                        // this path.
                        if (asyncEnable) {
                            String eventType;
                            if (cancel) {
                                eventType = StringDecoder.decode(new byte[]{}, 70);
                            } else {
                                eventType = StringDecoder.decode(new byte[]{}, 29);
                            }
                            AdEventReporter.sendSimpleEvent(ad, tag, eventType);
                            return;
                        }

                        String eventLabel;
                        if (cancel) {
                            eventLabel = StringDecoder.decode(new byte[]{}, 188);
                        } else {
                            eventLabel = TextDecoder.decode(new byte[]{}, 107);
                        }

                        // The extra map carries the encrypt and async settings read at run time,
                        // the triggering event string and the milliseconds since startTime, e.g.
                        // 1500 when run 1.5 s after registration.
                        HashMap<String, Object> extra = new HashMap<>();
                        boolean enableAsync = AdSdkManager.getSettings().isAsyncEnabled();
                        boolean enableEncrypt = AdSdkManager.getSettings().isEncryptEnabled(true);

                        extra.put(TextDecoder.decode(new byte[]{}, 211), enableEncrypt);
                        extra.put(StringDecoder.decode(new byte[]{}, 224), enableAsync);
                        extra.put(TextDecoder.decode(new byte[]{}, 176), event);
                        extra.put(StringDecoder.decode(new byte[]{}, 12), System.currentTimeMillis() - startTime);

                        AdEventReporter.reportWithCommonParams(ad, tag, eventLabel, extra);
                        if (ad != null) {
                            EventReporter.report(ad, tag);
                        }
                    }
                }, 5);
            }

        });
    }
}
