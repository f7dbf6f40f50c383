// Stand-in for the settings provider of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK fills it from its server's settings, which it never fetches here.
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;

import java.util.Collections;
import java.util.List;

public final class HostProvider {
    private HostProvider() {
    }

    /** The SDK's app settings service, registered when the SDK starts (never here). */
    public static AppConfigService getInstance() {
        return ServiceProvider.get(AppConfigService.class);
    }

    /** The server's count for the reward's extra task; no server settings here. */
    public static int getOpenNsTaskValue() {
        return 0;
    }

    /** The hosts that the server's settings name; none here. */
    public static List<String> getConfigHosts() {
        return Collections.emptyList();
    }

    /** The SDK settings from the server; none here. */
    public static JsonModel getSdkConfig() {
        return null;
    }

    /** The server's window, in hours, for the show frequency; no server settings here. */
    public static int getFrequencyIntervalHours() {
        return 0;
    }

    /** The server's most shows in that window; no server settings here. */
    public static int getFrequencyMaxCount() {
        return 0;
    }

    /** The server's delay, in seconds, before a small-app jump counts as left; no server settings here. */
    public static int getSmallAppDelay() {
        return 0;
    }

    /** The server's number of ads a request asks for; no server settings here, so one. */
    public static int getAdNum() {
        return 1;
    }

    /** The server's number of videos to cache ahead; no server settings here. */
    public static int getVideoPreCacheSize() {
        return 0;
    }

    /** Reads the server's settings before an ad is shown; there are none here. */
    public static void prepareConfig() {
    }

    /** The server's share of a view that must be on screen to count as seen; no server settings here. */
    public static float getVisiblePercent() {
        return 0f;
    }

    /** The server's SDK settings model; none here. */
    public static SdkConfigData getSdkConfigData() {
        return null;
    }

    /** Whether the server turns on preloading the H5 packages; no server settings here. */
    public static boolean isH5PreloadEnabled() {
        return false;
    }

    /** Whether the server turns on the device-fingerprint policy; no server settings here. */
    public static boolean isDfpPolicyEnabled() {
        return false;
    }

    /** Whether the server asks for the device's ad id on every request; no server settings here. */
    public static boolean isForceRequestEgid() {
        return false;
    }

    /** The server's video preload mode (negative whole file, positive that many KB); no server settings here. */
    public static int getCacheMode() {
        return 0;
    }

    /** The server's kind of video cache; no server settings here. */
    public static int getVideoCacheType() {
        return 0;
    }

    /** Whether the server turns the template (TK) engine on; no server settings here. */
    public static boolean isTkEnabled() {
        return false;
    }

    /** Whether the server turns the light template engine off; no server settings here. */
    public static boolean isTkLiteDisabled() {
        return false;
    }

    /** The server's address of the template engine's 64-bit Arm libraries; no server settings here. */
    public static String getArm64JsonPath() {
        return null;
    }

    /** The server's address of the template engine's 32-bit Arm libraries; no server settings here. */
    public static String getArm32JsonPath() {
        return null;
    }

    /** Whether the server turns the log component on; no server settings here. */
    public static boolean isObiwanEnabled() {
        return false;
    }

    /** Whether the server turns the video player component on; no server settings here. */
    public static boolean isAdWaynePlayerEnabled() {
        return false;
    }

    /** The lowest Android version that the server lets the video player component run on; no server settings here. */
    public static int getAdWaynePlayerMinSdkVersion() {
        return 0;
    }

    /** Whether the server turns on holding back the page script's conversion clicks; no server settings here. */
    public static boolean isActionInterceptEnabled() {
        return false;
    }

    /** The server's seconds of the app-info card's button timer; no server settings here. */
    public static int getTimerSeconds() {
        return 0;
    }

    /** Whether the server closes the download tips once the reward task's app is installed; no server settings here. */
    public static boolean isInstallTaskAutoCloseEnabled() {
        return false;
    }
}
