/*
 * Counts load outcomes of component views and compares them with a threshold taken from attributes
 * seen while the tree was built. recordEvent raises totalCount during building, and
 * computeThreshold then turns that total into pendingCount, so it must run after building and
 * before any load callback. The success and failure callbacks bump atomic counters without locking
 * and repeat the check under the instance lock before building a payload, so concurrent callbacks
 * agree on the boundary crossing.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.guard.strings.codec.StringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

import shield.text.codec.runtime.core.TextDecoder;

public class RenderStatistics implements RenderCallback {
    private TrackerHub bridge;

    private AtomicInteger startCount = new AtomicInteger();
    private AtomicInteger visibleCount = new AtomicInteger();
    private AtomicInteger requestCount = new AtomicInteger();
    private AtomicInteger pendingCount = new AtomicInteger();
    private AtomicInteger totalCount = new AtomicInteger();

    private ActionHandler sink;
    private float ratio;
    private ExposureCallback callback;

    /**
     * True only once computeThreshold stored a positive count; with ratio 0.5 and one counted
     * attribute, (int)0.5 is 0, so this stays false.
     */
    public boolean hasPending() {
        return pendingCount.get() > 0;
    }

    // Pending count is the configured ratio of all counted attributes
    public int computeThreshold() {
        // The cast truncates toward zero: ratio 0.3 with 7 counted attributes gives 2.1, stored as
        // 2.
        int count = (int)(ratio * totalCount.get());
        pendingCount.set(count);
        return count;
    }

    public void recordEvent(String key, String value) {
        // Null or empty keys and values are never counted.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        // An attribute counts only when its key equals either decoded constant and its value
        // starts with a third decoded prefix.
        if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 94))
                || TextUtils.equals(key, TextDecoder.decode(new byte[]{}, 58))) {
            if (value.startsWith(TextDecoder.decode(new byte[]{}, 208))) {
                totalCount.incrementAndGet();
            }
        }
    }

    @Override
    public void onLoadFailed(BaseComponentView view, String reason) {
        // Failures pass only after they exceed total minus pending; with total 10 and pending 3,
        // the eighth failure is the first to pass.
        int count = requestCount.incrementAndGet();
        if (count <= (totalCount.get() - pendingCount.get())) {
            return;
        }

        synchronized (this) {
            if (count <= (totalCount.get() - pendingCount.get())) {
                return;
            }

            if (sink != null) {
                EventPayload info = new EventPayload();

                // Failure payloads carry type -3, while the success path uses 0.
                info.setType(-3);
                info.setMessage(TextDecoder.decode(new byte[]{}, 119));
                info.setPayload(view.describe(view));
            }
        }
    }

    public void setSink(ActionHandler handler) {
        sink = handler;
    }

    public void setBridge(TrackerHub bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onLoadStart() {
        startCount.incrementAndGet();

        if (startCount.get() == 1) {
            synchronized (this) {
                if (startCount.get() != 1) {
                    return;
                }
            }
        }
    }

    @Override
    public void onLoadSuccess(BaseComponentView view, String reason) {
        // Only the call whose increment makes visibleCount equal pendingCount goes on; with
        // pendingCount 2 that is the second success, and with 0 no call ever matches.
        if (visibleCount.incrementAndGet() != pendingCount.get()) {
            return;
        }

        synchronized (this) {
            if (visibleCount.get() != pendingCount.get()) {
                return;
            }

            if (callback != null) {
                int count = totalCount.get();
            }

            if (sink != null) {
                EventPayload info = new EventPayload();

                info.setType(0);
                info.setPayload(view.describe(view));
            }
        }
    }
}
