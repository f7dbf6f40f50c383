/*
 * Picks and opens the landing page for an ad click, and carries the ad's details to it as intent
 * extras. handle refuses a null adInfo, asks getTargetActivity for one of four page activities,
 * then hands that class to startPage. startPage logs an event and then takes the first path that
 * applies: interaction type 2 opens the web URL outside the app, a set video player may play
 * instead, and otherwise the chosen activity is started. The setters must run before handle,
 * because the fields are read only then, and getTargetActivity clears clickPending each time it
 * runs.
 */
package com.bytedance.sdk.openadsdk.core.web.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.multipro.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ConfigHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.action.chain.handler.AdHandler;
import com.bytedance.sdk.openadsdk.core.video.player.VideoListener;
import com.bytedance.sdk.openadsdk.feed.load.model.AdLoadInfo;

import java.util.HashMap;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageLauncher implements AdHandler {
    /**
     * Each entry becomes a string intent extra in startPage, and null values are skipped;
     * putCommonParams creates the map when it is still null.
     */
    private Map<String, Object> extraParams;
    private VideoListener videoPlayer;
    private Context context;
    /**
     * Read once by getTargetActivity, which clears it, so a pending click affects only the next
     * page choice.
     */
    private boolean clickPending = false;
    private String traceId;
    private int sourceType;
    private AdModel adInfo;
    private boolean reportEnabled = false;
    private Object contentView;
    /**
     * Lets chooseActivityClass consider the scrolling video page even when getMediaStats finds no
     * config.
     */
    private boolean scrollEnabled;
    /**
     * When set and not empty, replaces adInfo.getWebUrl() as the URL that putCommonParams records.
     */
    private String pageUrl;

    public WebPageLauncher(AdModel adInfo, Context context, String traceId, int sourceType) {
        this.adInfo = adInfo;
        this.context = context;
        this.traceId = traceId;
        this.sourceType = sourceType;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setVideoPlayer(VideoListener videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * Returns a config only in video-image mode with a content view, and records each non-null
     * config it finds in extraParams under its own key. If the view is also a ConfigHolder, that
     * config becomes the result even when it is null, replacing the one from ConfigSource.
     */
    private AdConfig getMediaStats() {
        if (!AdModel.isVideoImageMode(adInfo)) {
            return null;
        }
        if (null == contentView) {
            return null;
        }
        AdConfig config = null;
        if (contentView instanceof AdConfig.ConfigSource) {
            config = ((AdConfig.ConfigSource) contentView).getConfig();
        }
        if (config != null) {
            extraParams.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 226), config.toJson().toString());
        }
        if (contentView instanceof ConfigHolder) {
            AdConfig config2 = ((ConfigHolder) contentView).getAdConfig();
            if (config2 != null) {
                extraParams.put(OO.oo0oOoOO(new byte[]{}, 147), config2.toJson().toString());
            }
            config = config2;
        }
        return config;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public void setClickPending(boolean clickPending) {
        this.clickPending = clickPending;
    }

    /**
     * Returns false, starting nothing, when NetworkUtils rejects the URL or Uri.parse throws; true
     * means only that the start request was made.
     */
    private boolean openUrlExternally(String url) {
        if (!NetworkUtils.isValidUrl(url)) {
            return false;
        }
        Intent intent = new Intent(OO.oo0oOoOO(new byte[]{}, 251));
        try {
            intent.setData(Uri.parse(url));
        } catch (Exception e) {
            return false;
        }
        // A context that is not an Activity has no task to join, so Android needs the new-task
        // flag to start an activity from it.
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
        }
        ActivityStarter.startActivity(context, intent, null);
        return true;
    }

    public Class<?> getTargetActivity() {
        // The flag is copied before it is cleared, so this one call still sees a pending click
        // while later calls do not.
        boolean wasClickPending = clickPending;
        clickPending = false;
        if (contentView instanceof AdLoadInfo) {
            if (UgenoUtils.isNativeType(adInfo)) {
                return TTNativePageActivity.class;
            }
            return TTWebPageActivity.class;
        }
        // The video-page branch needs video-image mode, no pending click, a content view that is
        // not ready and a download-type ad; if any check fails, the page is the native or plain
        // web page.
        if (AdModel.isVideoImageMode(adInfo) && !wasClickPending
                && !isVideoReady(contentView)
                && AppUtils.isAppDownloadType(adInfo)) {
            if (UgenoUtils.isNativeType(adInfo)) {
                return TTNativePageActivity.class;
            }
            if (adInfo != null && AdModel.isVideoImageMode(adInfo)) {
                return TTWebPageActivity.class;
            }
            return chooseActivityClass(TTVideoWebPageActivity.class);
        } else if (UgenoUtils.isNativeType(adInfo)) {
            return TTNativePageActivity.class;
        } else {
            return TTWebPageActivity.class;
        }
    }

    /**
     * Does nothing unless reporting is enabled and adInfo exists. The empty-URL fallback is stored
     * in pageUrl, so later calls reuse it. AppUtils.putAdExtraMap runs last, after the fixed keys.
     */
    private void putCommonParams() {
        if (!reportEnabled || null == adInfo) {
            return;
        }
        if (null == extraParams) {
            extraParams = new HashMap<>();
        }
        if (TextUtils.isEmpty(pageUrl)) {
            pageUrl = adInfo.getWebUrl();
        }
        extraParams.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 31), pageUrl);
        extraParams.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 57), adInfo.getAdId());
        extraParams.put(OO.oo0oOoOO(new byte[]{}, 198), adInfo.getMaterialId());
        extraParams.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 210), SdkVersion.getVersionName());
        extraParams.put(OO.oo0oOoOO(new byte[]{}, 106), adInfo.getSlotId());
        extraParams.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 114), adInfo.getRawJson());
        extraParams.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 102),
                adInfo.getVideoUrl());
        extraParams.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 216), traceId);
        extraParams.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 21), sourceType);
        extraParams.put(OO.oo0oOoOO(new byte[]{}, 170), Boolean.TRUE);
        AppUtils.putAdExtraMap(extraParams, adInfo);
    }

    /**
     * A view that is null, lacks ConfigSource or throws from isAvailable counts as not ready,
     * which in getTargetActivity allows the video-page branch.
     */
    private static boolean isVideoReady(Object contentView) {
        if (contentView == null) {
            return false;
        }
        if (!(contentView instanceof AdConfig.ConfigSource)) {
            return false;
        }
        try {
            return ((AdConfig.ConfigSource) contentView).isAvailable();
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Expects a non-null adInfo, which handle checks. It returns true once a start is requested,
     * because the callback given to ActivityStarter does not change the result.
     */
    public boolean startPage(Class clazz) {
        JSONObject tag = new JSONObject();
        // Each putOpt sits in one try, so a JSONException leaves the tag partly filled and the
        // event is still reported.
        try {
            tag.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 29), adInfo.getRawJson());
            tag.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 112), adInfo.getExtraInfo());
            tag.putOpt(OO.oo0oOoOO(new byte[]{}, 134), adInfo.getMarketUrl());
            tag.putOpt(OO.oo0oOoOO(new byte[]{}, 104), Boolean.TRUE);
            tag.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 118), Boolean.TRUE);
            tag.putOpt(OO.oo0oOoOO(new byte[]{}, 131), adInfo.getInteractionType());
        } catch (JSONException ignored) {
        }
        EventReporter.getInstance().reportCodeDetail(OO.oo0oOoOO(new byte[]{}, 3),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 241), 0, tag);
        // Interaction type 2 never reaches the video player or the chosen class; the result is
        // openUrlExternally's.
        if (adInfo.getInteractionType() == 2) {
            return openUrlExternally(adInfo.getWebUrl());
        }
        final VideoListener p = videoPlayer;
        if (p != null) {
            BaseRewardPage baseRewardPage = new BaseRewardPage(p);
            Map<String, Object> map = new HashMap<String, Object>();
            // If the player takes the click, no page activity is started.
            if (baseRewardPage.playVideo(map)) {
                return true;
            }
        }
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
        }
        intent.putExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 166), true);
        intent.putExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 122), adInfo.getRequestId());
        putCommonParams();
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        // Values go in as strings: Boolean.TRUE becomes "true" and the int sourceType becomes its
        // decimal text.
        for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
            Object o = entry.getValue();
            if (o != null) {
                intent.putExtra(entry.getKey(), o.toString());
            }
        }
        ActivityStarter.startActivity(context, intent, new ActivityStarter.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
        return true;
    }

    /**
     * Only TTVideoWebPageActivity can be switched to the scrolling page; any other default class
     * is returned after the skipped flag is recorded.
     */
    private Class chooseActivityClass(Class defaultClass) {
        AdConfig config = getMediaStats();
        if (config != null) {
            extraParams.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 225), config.skipped);
        }
        if (!TTVideoWebPageActivity.class.equals(defaultClass)) {
            return defaultClass;
        }

        // With no media config and scrolling disabled, there is nothing to measure, so the default
        // page is kept.
        if (config == null && !scrollEnabled) {
            return defaultClass;
        }
        try {
            int percent = 100;
            if (config != null) {
                // Example: duration 30 and startTime 60 give 30/60*100 = 50 percent. With a
                // threshold of 40 and skipping enabled, the scrolling page is chosen.
                percent = (int) ((float) config.duration / (float) config.startTime * 100f);
            } else {
                // A built config leaves percent at 100, so any positive threshold below 100 with
                // skipping enabled selects the scrolling page.
                config = new AdConfig();
                config.duration = 100L;
                config.enabled = true;
                config.skipped = AdSettings.isSkipEnabled(adInfo);
                extraParams.put(OO.oo0oOoOO(new byte[]{}, 14), config.toJson().toString());
            }
            // switch to the scrolling page when the played share exceeds the threshold
            if (adInfo.getSkipThreshold() == 0) {
                return TTVideoScrollWebPageActivity.class;
            } else if (adInfo.getSkipThreshold() > 0 && percent > adInfo.getSkipThreshold() && AdSettings.isSkipEnabled(adInfo)) {
                return TTVideoScrollWebPageActivity.class;
            } else {
                return defaultClass;
            }
        } catch (Throwable t) {
            return defaultClass;
        }
    }

    public void setPageUrl(String url) {
        pageUrl = url;
    }

    @Override
    public boolean handle(Map<String, Object> params) {
        if (null == adInfo) {
            return false;
        }
        return startPage(getTargetActivity());
    }
}
