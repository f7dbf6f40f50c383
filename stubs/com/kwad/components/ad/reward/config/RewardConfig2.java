// Stand-in for the reward settings of the Kuaishou ad SDK (com.kwad), which is not served: the SDK
// fills them from its server's settings, which it never fetches here.
package com.kwad.components.ad.reward.config;

import com.kwad.sdk.core.response.model.AdInfo;

public final class RewardConfig2 {
    private RewardConfig2() {
    }

    /** The server's longest reward watch, in seconds; no server settings here. */
    public static int getDefaultMaxSeconds() {
        return 0;
    }

    /** Whether the server turns the coupon dialog on for the ad; no server settings here. */
    public static boolean isCouponEnabled(AdInfo adInfo) {
        return false;
    }

    /** The server's time, in milliseconds, that the coupon dialog stays; no server settings here. */
    public static long getCouponShowDuration() {
        return 0L;
    }

    /** Whether the server holds back the skip dialog for the ad; no server settings here. */
    public static boolean isSkipDialogBlocked(AdInfo adInfo) {
        return false;
    }

    /** Whether the server lets the reward page open the ad's app; no server settings here. */
    public static boolean isLaunchAppEnabled() {
        return false;
    }

    /** The server's most app openings a day; no server settings here. */
    public static int getLaunchAppMaxCount() {
        return 0;
    }

    /** The server's delay, in seconds, before the playable's tips show; no server settings here. */
    public static float getPreTipsDisplayDelay() {
        return 0f;
    }

    /** Whether the server holds back showing the playable's tips by themselves; no server settings here. */
    public static boolean isPreTipsAutoShowBlocked() {
        return false;
    }

    /** Whether the server shows the playable's tips by themselves; no server settings here. */
    public static boolean isPreTipsAutoShowEnabled() {
        return false;
    }

    /** The server's ad style that the app-info card shows its rating for; no server settings here. */
    public static int getStyle(AdInfo adInfo) {
        return 0;
    }

    /** The server's seconds in the installed app that earn the install task's reward; no server settings here. */
    public static int getInstallRewardDelay() {
        return 0;
    }
}
