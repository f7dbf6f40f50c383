/*
 * Keeps an activity in immersive mode and decides whether a check should be skipped because the
 * system UI is hidden. listenImmersive enters immersive mode, records the time whenever the system
 * UI becomes fully visible, and re-applies immersive mode 5000 ms later. onStateChanged must come
 * before shouldSkipCheck: it arms a one-shot flag and timestamp that the next shouldSkipCheck
 * consumes. Times of 0 mean "not yet recorded".
 */
package com.bytedance.sdk.openadsdk.core.playable.util;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.obfuscation.strings.codec.TextDecoder;

import obfuscation.runtime.strings.codec.internal.StringDecoder;

public class ImmersiveModeGuard {
    /**
     * Armed only by onStateChanged(4) and cleared by the next shouldSkipCheck that gets past its
     * null check.
     */
    private boolean pendingState;
    private long stateTime;
    private long resumeTime;
    private boolean useAltCheck;

    /**
     * A null mode makes both equalsIgnoreCase calls false, leaving useAltCheck off.
     */
    public ImmersiveModeGuard(String mode) {
        this.stateTime = 0;
        this.resumeTime = 0;
        useAltCheck = TextDecoder.decode(new byte[]{}, 238).equalsIgnoreCase(mode)
                || StringDecoder.decode(new byte[]{}, 60).equalsIgnoreCase(mode);
    }

    public boolean shouldSkipCheck(Activity activity, AdModel ad) {
        if (activity == null || ad == null) {
            return false;
        }
        // The flag is read and then cleared, so only the first check after onStateChanged(4) can
        // return true; a repeated call without a new state change returns false.
        boolean state = pendingState;
        pendingState = false;

        if (!ad.isImmersiveEnabled()) {
            return false;
        }
        if (!state) {
            return false;
        }

        // Checks run in order: device setting, recent change, then live window flags. The first
        // true wins, and a thrown error from the window check gives false.
        if (DeviceSettingsChecker.isImmersiveModeEnabled(activity)) {
            return true;
        }

        if(isRecentlyChanged()) {
            return true;
        }

        try {
            // With useAltCheck on, manufacturers matched by isSpecialRom get false without the
            // window-flag check.
            if (useAltCheck) {
                if (DeviceSettingsChecker.isSpecialRom()) {
                    return false;
                }
            }
            return isImmersive(activity);

        } catch (Throwable ignore) { }
        return false;
    }

    public void listenImmersive(final Activity activity, AdModel ad) {
        if (activity == null || ad == null) {
            return;
        }

        if (!ad.isImmersiveEnabled()) {
            return;
        }

        ScreenUtils2.enterImmersiveMode(activity);

        try {
            final View decorView = activity.getWindow().getDecorView();
            // setOnSystemUiVisibilityChangeListener holds a single listener, so calling this again
            // replaces the previous one for that decor view.
            decorView.setOnSystemUiVisibilityChangeListener (
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // Only exact equality with SYSTEM_UI_FLAG_VISIBLE (0), meaning every
                            // flag is cleared, counts. A finishing activity still updates
                            // resumeTime but gets no re-entry post.
                            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                                markResume();
                                try {
                                    if (activity.isFinishing()) {
                                        return;
                                    }

                                    decorView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ScreenUtils2.enterImmersiveMode(activity);
                                        }
                                    }, 5000);

                                } catch (Throwable ignore) {
                                }
                            }
                        }
                    });

        } catch (Throwable ignore) { }
    }

    public void onStateChanged(int state) {
        // Any state other than 4 clears the flag and leaves stateTime unchanged.
        pendingState = (state == 4);
        if (pendingState) {
            stateTime = System.currentTimeMillis();
        }
    }

    public void markResume() {
        resumeTime = System.currentTimeMillis();
    }

    /**
     * True only when the HIDE_NAVIGATION bit is set in the decor view's current visibility,
     * regardless of other bits.
     */
    private boolean isImmersive(Activity activity) {
        int mask = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & mask) == mask;
    }

    // True when the state change and the last UI resume are less than 300 ms apart.
    private boolean isRecentlyChanged() {
        long duration = -1;
        if (stateTime > 0) {
            duration = Math.abs(stateTime - resumeTime);
        }
        return duration >= 0 && duration < 300;
    }
}
