/*
 * Counts app launches in a persistent store and reports the running total on every tenth launch
 * whose intent carries bit 0x800000. trackLaunch reads the intent flag on the caller's thread and
 * posts the counting to the shared handler, so store updates run in posting order on that
 * handler's thread. When the flagged counter reaches ten, uploadCount submits a report event with
 * the total, and both counters restart from zero.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Intent;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.guard.strings.codec.StringDecoder;

import org.json.JSONObject;

import shield.runtime.strings.text.codec.TextDecoder;

public class LaunchTracker {

    private static volatile LaunchTracker instance;

    /**
     * Created lazily on first use without locking.
     */
    private AdCache counterStore;

    private AdCache getCounterStore() {
        if (counterStore == null) {
            counterStore = SharedPrefsUtils.getStore(TextDecoder.decode(new byte[]{}, 100));
        }
        return counterStore;
    }

    /**
     * These static accessors let the anonymous Runnable reach the private store and upload method.
     */
    public static AdCache storeOf(LaunchTracker tracker) {
        return tracker.getCounterStore();
    }

    public static void reportCount(LaunchTracker tracker, int count) {
        tracker.uploadCount(count);
    }

    public static LaunchTracker getInstance() {
        if (instance == null) {
            synchronized (LaunchTracker.class) {
                if (instance == null) {
                    instance = new LaunchTracker();
                }
            }
        }
        return instance;
    }

    public void trackLaunch(Intent intent) {
        // Example: with nine flagged launches and a total of 25 stored, a flagged launch makes the
        // flagged count 10. 26 is then reported and both counts return to zero. Unflagged launches
        // only raise the total.
        final boolean counted = (intent.getFlags() & 0x800000) == 0x800000;
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                int i = storeOf(LaunchTracker.this).getInt(StringDecoder.decode(new byte[]{}, 62), 0) + 1;
                if (counted) {
                    int i2 = storeOf(LaunchTracker.this).getInt(StringDecoder.decode(new byte[]{}, 72), 0) + 1;
                    if (i2 < 10) {
                        storeOf(LaunchTracker.this).put(TextDecoder.decode(new byte[]{}, 170), i2);
                    } else {
                        reportCount(LaunchTracker.this, i);
                        i = 0;
                        storeOf(LaunchTracker.this).put(TextDecoder.decode(new byte[]{}, 170), 0);
                    }
                }
                storeOf(LaunchTracker.this).put(StringDecoder.decode(new byte[]{}, 42), i);
            }
        });
    }

    /**
     * The report is built inside the submitted task; submission failures are swallowed, and the
     * counters were already reset by the caller either way.
     */
    private void uploadCount(final int count) {
        try {
            EventReporter.getInstance()
                    .submitNamed(new TaskCallable() {
                        @Override
                        public TaskResult call() throws Exception {
                            JSONObject json = new JSONObject();
                            json.put(StringDecoder.decode(new byte[]{}, 219), count);
                            return AdReportData.create()
                                    .setType(TextDecoder.decode(new byte[]{}, 43))
                                    .setAuthor(json.toString());
                        }
                    }, TextDecoder.decode(new byte[]{}, 47));
        } catch (Throwable ignored) {
        }
    }

}
