/*
 * Handles an exit stage that hands off to a live deep link and then closes the activity.
 * tryShowExitAd decides whether to launch: it derives a watch-time value from the ad's configured
 * timeout or video duration and passes it, with the live state, to AdLiveChecker. When the
 * launched screen returns, onActivityResult either finishes at once or, for a non-positive
 * duration, shows the exit layout and ends the stage after a two-second delay. finishOnce guards
 * its body with the finished flag, so it runs at most once even if both a video state change and
 * the delayed task reach it.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.ExitRewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.MaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.PlayConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import java.util.HashMap;

public class RewardExitStage extends RewardStage {

    /**
     * 标识该场景已经结束
     */
    public boolean finished = false;
    /**
     * Set once in the constructor: true when AdLiveChecker reports state 1 for the ad, which makes
     * a result with source 1 finish immediately.
     */
    private boolean liveMode = false;

    public RewardExitStage(TTBaseVideoActivity activity, AdModel adModel) {
        super(activity, adModel);
        // 是否直播deeplink模式
        liveMode = AdLiveChecker.getInstance().checkState(adModel) == 1;
    }

    /**
     * Returns 9 for any model.
     */
    public static int getExitType(AdModel adModel) {
        return 9;
    }

    @Override
    public int getStageType() {
        return getExitType(adModel);
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean isPlayableReady() {
        return false;
    }

    @Override
    public boolean isClosable() {
        return false;
    }

    @Override
    public View createView() {
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(2114387959);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the frame fills its parent in both
        // dimensions.
        frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return frame;
    }

    @Override
    public void resetLayout() {
        // do nothing.
    }

    @Override
    public void onStageStart() {
        // Shows the exit layout and hides the timer and top bar before the detail event is
        // reported.
        activity.setControlsVisible(true, true);
        layout.setVisible(true);
        timerView.setVisible(false);
        topController.setLayoutVisible(false);

        // screenWidth receives getDensity and screenHeight getScaledDensity; they feed setDensity
        // and setScale, while the dpi value goes to setStage.
        int density = ScreenUtils2.getDensityDpi(AppContextHolder.getContext());
        float screenWidth = ScreenUtils2.getDensity(AppContextHolder.getContext());
        float screenHeight = ScreenUtils2.getScaledDensity(AppContextHolder.getContext());

        // The extra count is 1 when the SDK config is enabled, else 2.
        MaterialInfo info = new MaterialInfo.Builder()
                .setOffset(-1.0F)
                .setDurationRatio(-1.0F)
                .setAreaRatio(-1.0F)
                .setHeightRatio(-1.0F)
                .setEndTime(-1L)
                .setStartTime(-1L)
                .setAppStatus(-1)
                .setWidth(-1)
                .setRating(-1024)
                .setExtraCount(AdSdkManager.getConfig().isEnabled() ? 1 : 2)
                .setStage(density)
                .setDensity(screenWidth)
                .setScale(screenHeight)
                .build();

        AdEventReporter.reportAdDetail(oo0oOoOO.oo0oOoOO(new byte[]{}, 53), adModel, info,
                scene, true, activity.getEventExtra(), -1, false);
    }

    @Override
    public void onVideoStateChanged(int action) {
        super.onVideoStateChanged(action);
        // Action 0 ends the stage through finishOnce, so repeated notifications are ignored.
        if (action == 0) {
            finishOnce();
        }
    }

    public static boolean tryShowExitAd(final Context context, final AdModel model) {
        // Models that are not of the special type return false without contacting AdLiveChecker.
        if (!PlayConfig.isSpecialType(model)) {
            return false;
        }

        long timeoutMs = 0L;
        // The timeout in milliseconds comes from the display config when it is enabled, otherwise
        // from the primary video duration; with neither it stays 0.
        if (AdDisplayConfig.isEnabled(model)) {
            timeoutMs = AdDisplayConfig.getTimeout(model) * 1000L;
        } else if (VideoInfoHolder.getOrCreatePrimary(model) != null) {
            timeoutMs = (long) (VideoInfoHolder.getDuration(model) * 1000.0);
        }

        // Calculate progress seconds.
        int percent = model.getWatchPercent();
        // This is the percent share of timeoutMs, cast to long and then capped by the default
        // timeout; 80% of 30000 gives 24000 before the cap.
        long seconds = Math.min(AdSettings.getDefaultTimeout(), (long) (percent / 100.0F * timeoutMs));
        final HashMap<String, Object> map = new HashMap<>(3);
        map.put(OO.oo0oOoOO(new byte[]{}, 137), seconds);
        map.put(OO.oo0oOoOO(new byte[]{}, 78), oo0oOoOO.oo0oOoOO(new byte[]{}, 204));

        // Set deeplink mode.
        int mode = AdLiveChecker.getInstance().checkState(model);
        map.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 170), mode);
        final int ret = AdLiveChecker.getInstance().check(context, model, map);
        // Only a return of 0 from check counts as shown.
        return ret == 0;
    }

    @Override
    public RewardLayout createLayout(boolean endCard) {
        layout = new ExitRewardLayout(activity, adModel, endCard);
        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 1 finishes the activity.
        if (requestCode != 1) {
            activity.finish();
            return;
        }

        if (data != null && data.getExtras() != null) {
            long duration = data.getExtras().getLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 147));
            // A missing key reads as 0, so it takes this path too; positive durations or absent
            // extras fall through to finish.
            if (duration <= 0L) {
                int source = data.getExtras().getInt(OO.oo0oOoOO(new byte[]{}, 201), 0);
                // In live mode, a result with source 1 finishes the activity instead of waiting.
                if (liveMode && source == 1) {
                    activity.finish();
                    return;
                }

                LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 3), OO.oo0oOoOO(new byte[]{}, 27));
                // Sets state 0 and shows the exit layout; finishStage then runs 2000 ms later on
                // the activity's handler.
                activity.setState(0);
                setCountdownVisible(true);
                // 延时结束当前场景
                activity.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishStage(RewardExitStage.this);
                    }
                }, 2000L);
                return;
            }
        }
        activity.finish();
    }

    private void setCountdownVisible(final boolean visible) {
        // Layouts that are not exit layouts are ignored; the task re-reads the field, so a layout
        // cleared to null before it runs is skipped.
        if (!(layout instanceof ExitRewardLayout)) {
            return;
        }

        // 刷新布局
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RewardLayout l = layout;
                if (l == null) {
                    return;
                }

                ExitRewardLayout reward_exit_deep_link = (ExitRewardLayout) l;
                if (visible) {
                    reward_exit_deep_link.show();
                } else {
                    reward_exit_deep_link.hide();
                }
            }
        });
    }

    private void finishOnce() {
        // 如果处理过，不再处理。
        if (finished) {
            return;
        }
        // The flag is set before hiding and finishing, so any re-entry during those calls returns
        // early.
        finished = true;
        // 隐藏
        setCountdownVisible(false);

        activity.finish();
    }

    /**
     * Static entry point used by the delayed runnable in onActivityResult.
     */
    public static void finishStage(RewardExitStage stage) {
        stage.finishOnce();
    }
}
