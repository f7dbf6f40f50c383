/*
 * Drives the countdown and skip components from a main-thread handler tick. The constructor reads
 * the durations and skip threshold from dynamic JSON, while setViews, bindListener, setProgress
 * and setSkipSize supply the views and the current position. startUpdates posts message 100, and
 * each handled message re-posts itself after 200 ms and redraws through updateProgress. The chain
 * runs until stop or a hidden visibility change clears the queue. All the fields are read on the
 * main looper thread with no synchronization.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.timer;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.component.utils.SafeHandler;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownProgress;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownRing;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownText;
import com.bytedance.sdk.openadsdk.core.ugeno.component.skip.SkipButton;
import com.bytedance.sdk.openadsdk.core.ugeno.component.skip.SkipToggle;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class CountdownController implements SafeHandler.SafeHandlerCallback {
    private ViewTreeBuilder eventListener;
    private BaseComponentView contentView;
    /**
     * Used only when useTotalDuration is true; otherwise defaultDuration is the total.
     */
    private int totalDuration;
    private int interval;
    private int baseProgress;
    private int progress;
    private int progressOffset;
    /**
     * Elapsed time at or above this value enables skipping. Left at 0, as with null JSON, skipping
     * is allowed from the first tick.
     */
    private int skipThreshold;
    private boolean useTotalDuration;
    private BaseComponentView countdownText;
    private BaseComponentView skipToggle;
    private BaseComponentView countdownProgress;
    private BaseComponentView countdownRing;
    private BaseComponentView skipButton;
    private int skipWidth;
    private int skipHeight;
    private int defaultDuration;
    /**
     * Bound to the main looper, so handleMessage and every view update run on the UI thread.
     */
    public final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), this);

    /**
     * With null JSON every field keeps its zero default, so the totals are 0 and skipping is
     * always enabled.
     */
    public CountdownController(JSONObject dynamicJson) {
        if (dynamicJson != null) {
            JSONObject timerProps = dynamicJson.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 48));
            JSONObject skipProps = dynamicJson.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 146));
            String params = dynamicJson.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 20), "");
            if (timerProps != null) {
                JSONObject timeConf = timerProps.optJSONObject(OO.oo0oOoOO(new byte[]{}, 92));
                if (timeConf != null) {
                    this.defaultDuration = timeConf.optInt(OO.oo0oOoOO(new byte[]{}, 241));
                }
                int order = timerProps.optInt(OO.oo0oOoOO(new byte[]{}, 38), 0);
                int total = timerProps.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 36), 0);
                // Only an order value of exactly 1 switches to the total duration; any other value
                // keeps the default duration.
                if (order == 1) {
                    this.totalDuration = total;
                    this.useTotalDuration = true;
                }
            }
            if (skipProps != null) {
                int method = skipProps.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 57), 0);
                // A method value of 8 reads the threshold from a different key than every other
                // value.
                if (method == 8) {
                    this.skipThreshold = skipProps.optInt(OO.oo0oOoOO(new byte[]{}, 40), 0);
                } else {
                    this.skipThreshold = skipProps.optInt(OO.oo0oOoOO(new byte[]{}, 110), 0);
                }
            }
            // A true flag in the nested params string overrides the order setting above. A params
            // string that does not parse is ignored and keeps the earlier choice.
            if (!TextUtils.isEmpty(params)) {
                try {
                    if (new JSONObject(params).optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 210), false)) {
                        this.useTotalDuration = false;
                    }
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * Picks total and position from one of two sources, then derives elapsed and remaining. For
     * example, total 5, current 2 and offset 1 give elapsed 3 and remaining 2. With a threshold of
     * 3, canSkip is true. remaining is clamped at 0, so overshooting the total also enables
     * skipping. Each view is updated only if it holds the expected component type, so a null or
     * other view is skipped.
     */
    private void updateProgress() {
        boolean canSkip;
        int total;
        int current;
        if (this.useTotalDuration) {
            total = this.totalDuration;
            current = this.progress;
        } else {
            total = this.defaultDuration;
            current = this.baseProgress;
        }
        ViewTreeBuilder listener = this.eventListener;
        // The current position is pushed through the content tree only once bindListener has
        // supplied both the listener and the root view.
        if (listener != null && this.contentView != null) {
            listener.setPropertyRecursive(this.contentView, oo0oOoOO.oo0oOoOO(new byte[]{}, 45), Integer.valueOf(current));
        }
        int elapsed = current + this.progressOffset;
        int remaining = Math.max(0, total - elapsed);
        if (elapsed >= this.skipThreshold || remaining == 0) {
            canSkip = true;
        } else {
            canSkip = false;
        }
        BaseComponentView textView = this.countdownText;
        if (textView instanceof CountdownText) {
            textView.setVisibilityValue(0);
            ((CountdownText) this.countdownText).updateCountdown(remaining, elapsed, this.interval);
        }
        BaseComponentView toggleView = this.skipToggle;
        if (toggleView instanceof SkipToggle) {
            ((SkipToggle) toggleView).setSkippable(canSkip);
        }
        BaseComponentView progressView = this.countdownProgress;
        if (progressView instanceof CountdownProgress) {
            ((CountdownProgress) progressView).setProgressState(total, elapsed, remaining, canSkip);
        }
        BaseComponentView ringView = this.countdownRing;
        if (ringView instanceof CountdownRing) {
            ((CountdownRing) ringView).updateRing(remaining, elapsed, this.interval);
        }
        // countdownProgress is updated here a second time with the same values in the same tick.
        BaseComponentView sameProgressView = this.countdownProgress;
        if (sameProgressView instanceof CountdownProgress) {
            ((CountdownProgress) sameProgressView).setProgressState(total, elapsed, remaining, canSkip);
        }
        BaseComponentView buttonView = this.skipButton;
        if (buttonView instanceof SkipButton) {
            ((SkipButton) buttonView).updateSize(this.skipWidth, this.skipHeight);
        }
    }

    /**
     * countdownRing is not checked, so a controller with only a ring view set never starts
     * ticking.
     */
    private boolean hasViews() {
        return (this.countdownText == null && this.skipToggle == null && this.countdownProgress == null && this.skipButton == null) ? false : true;
    }

    /**
     * Removes every pending message, which ends the self-re-posting chain.
     */
    public void stop() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public void bindListener(ViewTreeBuilder listener, BaseComponentView content) {
        this.eventListener = listener;
        this.contentView = content;
    }

    public void setViews(BaseComponentView countdownText, BaseComponentView skipToggle, BaseComponentView countdownProgress, BaseComponentView countdownRing, BaseComponentView skipButton) {
        this.countdownText = countdownText;
        this.skipToggle = skipToggle;
        this.countdownProgress = countdownProgress;
        this.countdownRing = countdownRing;
        this.skipButton = skipButton;
    }

    @Override // com.bytedance.sdk.component.utils.SafeHandler.SafeHandlerCallback
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            // Re-post the tick every 200 ms until stop() clears the queue
            this.handler.sendEmptyMessageDelayed(100, 200);
            updateProgress();
        }
    }

    /**
     * Each call posts another message, and each message re-posts itself. Calling this twice
     * without stop() in between therefore runs two tick chains at once.
     */
    public void startUpdates() {
        if (hasViews()) {
            this.handler.sendEmptyMessage(100);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            startUpdates();
        } else {
            stop();
        }
    }

    /**
     * baseProgress feeds the default-duration mode and currentProgress the total-duration mode.
     * The increment is added to either one to give elapsed, and intervalMs is passed through to
     * the text and ring views.
     */
    public void setProgress(int baseProgress, int currentProgress, int increment, int intervalMs) {
        this.baseProgress = baseProgress;
        this.progress = currentProgress;
        this.progressOffset = increment;
        this.interval = intervalMs;
    }

    /**
     * Applied to the skip button on every tick, not just once, so a later call takes effect on the
     * next tick.
     */
    public void setSkipSize(int skipWidth, int skipHeight) {
        this.skipWidth = skipWidth;
        this.skipHeight = skipHeight;
    }
}
