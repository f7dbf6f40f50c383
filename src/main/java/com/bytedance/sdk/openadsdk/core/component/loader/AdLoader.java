/*
 * Sends feed, express and draw ad requests through one shared loader, and turns each successful
 * response into a list of result objects for the caller's callback. Each request method records
 * its start time and a tracking event. It then calls loadAd with a type code: 6 for feed, 5 for
 * express, 9 for draw. On success it hands the response to the matching handle method. Each handle
 * method wraps the valid ads, starts video preloading for ads that pass a chain of checks, and
 * then either reports a cost event and delivers the list or reports error -3 or -4.
 */
package com.bytedance.sdk.openadsdk.core.component.loader;

import android.content.Context;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.api.model.result.AdLoadInfo;
import com.bytedance.sdk.openadsdk.api.model.result.AdUnitInfo;
import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdLoadInfoListCallback;
import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdUnitListCallback;
import com.bytedance.sdk.openadsdk.core.AdResponseListener;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.mainthread.MainThreadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.TrackingEvent;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoPlaybackHelper;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;

import java.util.ArrayList;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 负责请求广告
 * 1. 根据广告类型处理请求回调
 * 2. 对符合条件的视频广告进行预加载
 */
public class AdLoader {

    /**
     * Fetched once in the constructor; all three request methods send their requests through this
     * same loader.
     */
    private final AdResponseListener loader;

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly built instance.
     */
    private static volatile AdLoader instance;

    private AdLoader() {
        loader = AppContextHolder.getAdLoader();
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both passed the outer check from each building one.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    public void requestFeedAds(final Context context, final AdExtraInfo extraInfo,
            final AdUnitListCallback listener) {
        // Captured before loadAd so that the cost event reported later covers the whole time from
        // request to result handling.
        final long requestTime = System.currentTimeMillis();
        TrackingEvent trackingEvent = new TrackingEvent();
        // Only a MainThreadListener supplies a creation time for updateTime; for any other
        // listener, or null, the tracking event keeps its default.
        if (listener != null && listener instanceof MainThreadListener) {
            trackingEvent.updateTime = ((MainThreadListener) listener).getCreatedAt();
        }
        // Type 6 is passed to loadAd here and used again when handleFeedResult builds each
        // NativeVideoAdView, so the two values must stay in step; only onSuccess is overridden,
        // and the rest of the callback behaviour comes from ListenerCallback.
        loader.loadAd(extraInfo, trackingEvent, 6,
                new AdResponseListener.ListenerCallback(listener) {
                    @Override
                    public void onSuccess(AdResponse response, AdEventInfo eventInfo) {
                        handleFeedResult(response, context, extraInfo, requestTime,
                                listener, eventInfo);
                    }
                });
    }

    public void requestExpressAds(final Context context, final AdExtraInfo extraInfo,
            final AdUnitListCallback listener) {
        final long requestTime = System.currentTimeMillis();
        TrackingEvent trackingEvent = new TrackingEvent();
        if (listener != null && listener instanceof MainThreadListener) {
            trackingEvent.updateTime = ((MainThreadListener) listener).getCreatedAt();
        }
        // Type 5 marks express ads both in the request and in the NativeVideoAdView objects built
        // by handleExpressResult.
        loader.loadAd(extraInfo, trackingEvent, 5,
                new AdResponseListener.ListenerCallback(listener) {
                    @Override
                    public void onSuccess(AdResponse response, AdEventInfo eventInfo) {
                        handleExpressResult(response, context, extraInfo, requestTime, listener, eventInfo);
                    }
                });
    }

    public void requestDrawAds(final Context context, final AdExtraInfo extraInfo,
            final AdLoadInfoListCallback drawListener) {

        final long requestTime = System.currentTimeMillis();
        TrackingEvent trackingEvent = new TrackingEvent();
        if (drawListener != null && drawListener instanceof MainThreadListener) {
            trackingEvent.updateTime = ((MainThreadListener) drawListener).getCreatedAt();
        }

        // Type 9 marks draw ads; their results are BaseRewardPage objects delivered as AdLoadInfo
        // rather than AdUnitInfo.
        loader.loadAd(extraInfo, trackingEvent, 9,
                new AdResponseListener.ListenerCallback(drawListener) {
                    @Override
                    public void onSuccess(AdResponse response, AdEventInfo eventInfo) {
                        handleDrawResult(response, context, extraInfo,
                                requestTime, drawListener, eventInfo);
                    }

                });
    }

    /**
     * Runs in two phases: a loop that collects valid ads and preloads video, then one final
     * callback with either the list or error -4.
     */
    private void handleFeedResult(AdResponse response, Context context, AdExtraInfo extraInfo, long requestTime,
                                  AdUnitListCallback listener, AdEventInfo eventInfo) {
        // A missing or empty ad list ends the request with -3; the listener hears the error before
        // the result code is set and the event is reported.
        if (response.getAds() == null || response.getAds().isEmpty()) {
            listener.onError(-3, ErrorCodes.getMessage(-3));
            eventInfo.setResultCode(-3);
            AdEventInfo.reportEvent(eventInfo);
            return;
        }

        List<AdModel> resultList = response.getAds();
        // Sized for every ad, but only valid ads are added, so the list can end up shorter than
        // the response or empty.
        List<AdUnitInfo> unitInfoList = new ArrayList<>(resultList.size());
        for (AdModel result : resultList) {
            // Validity decides only whether the ad is returned; because the add comes before every
            // continue, the preload checks below also run for invalid ads.
            if (result.isValid()) {
                unitInfoList.add(new NativeVideoAdView(context, result, 6, extraInfo));
            }
            // A special ad that is not excluded is still returned when valid; it just gets no
            // video preload.
            if (AdSpecialCheck.isSpecial(result)
                    && !AdSpecialCheck.isExcluded(result)) {
                // 未通过检测，跳过视频预加载
                continue;
            }
            if (TextUtils.isEmpty(VideoInfoHolder.getVideoId(result))) {
                // 无视频
                continue;
            }
            // The ad type is turned into a string for the whitelist lookup, so type 3 is checked
            // as "3".
            int shadowType = result.getAdType();
            if (!AppContextHolder.getSettings().isInWhitelist(String.valueOf(shadowType))) {
                // 不在白名单中
                continue;
            }
            // The global preload switch is read again for each ad, after the cheaper per-ad
            // checks.
            if (!AppContextHolder.getSettings().isVideoPreloadEnabled()) {
                continue;
            }
            // Cache mode 1 is set on the primary video info before the preload request is built
            // from the same ad.
            if (VideoInfoHolder.getOrCreatePrimary(result) != null) {
                VideoInfoHolder.getOrCreatePrimary(result).setCacheMode(1);
            }

            if(VideoInfoHolder.getOrCreatePrimary(result) != null) {
                VideoInfoHolder.getOrCreatePrimary(result).setCacheMode(1);
            }
            // 开启缓存
            VideoRequest request =
                    VideoInfoHolder.buildRequest(4, result);
            // The ad itself and the scene type go into the request as extras; the scene type falls
            // back to 0 when extraInfo is null.
            request.putExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 126), result);
            request.putExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 60), extraInfo != null ? extraInfo.getType() : 0);
            // A null callback means this loop never learns whether a preload succeeded; delivery
            // of the list below does not depend on it.
            VideoPlaybackHelper.preparePlay(request, (IVideoPreloader.PreloadCallback) null);
        }

        // The cost event is reported against the first ad in the response, which may not be the
        // first valid one. For example, with ads [invalid, valid] the list holds one entry, but
        // the event uses the invalid ad.
        if (!unitInfoList.isEmpty()) {
            AdModel ad = resultList.get(0);

            String sceneType = AppUtils.getTypeName(extraInfo.getType());
            AdEventReporter.reportCostEvent(ad, sceneType, requestTime);

            listener.onListLoaded(unitInfoList);

        } else {
            // Reached when the response had ads but none passed isValid, for example three ads
            // that were all invalid.
            listener.onError(-4, ErrorCodes.getMessage(-4));
            eventInfo.setResultCode(-4);
            AdEventInfo.reportEvent(eventInfo);
        }

    }

    /**
     * Follows the same flow as handleFeedResult, but the results carry type 5 and the preload step
     * marks both the primary and the secondary video info as cached.
     */
    private void handleExpressResult(AdResponse response, Context context, AdExtraInfo extraInfo, long requestTime,
                                     AdUnitListCallback listener, AdEventInfo eventInfo) {
        if (response.getAds() == null || response.getAds().isEmpty()) {
            listener.onError(-3, ErrorCodes.getMessage(-3));
            eventInfo.setResultCode(-3);
            AdEventInfo.reportEvent(eventInfo);
            return;
        }

        List<AdModel> resultList = response.getAds();
        List<AdUnitInfo> unitInfoList = new ArrayList<>(resultList.size());
        for (AdModel result : resultList) {
            if (result.isValid()) {
                unitInfoList.add(new NativeVideoAdView(context, result, 5, extraInfo));
            }
            if (AdSpecialCheck.isSpecial(result)
                    && !AdSpecialCheck.isExcluded(result)) {
                // 未通过检测，跳过视频预加载
                continue;
            }
            if (TextUtils.isEmpty(VideoInfoHolder.getVideoId(result))) {
                // 无视频
                continue;
            }
            int shadowType = result.getAdType();
            if (!AppContextHolder.getSettings().isInWhitelist(String.valueOf(shadowType))) {
                // 不在白名单中
                continue;
            }
            if (!AppContextHolder.getSettings().isVideoPreloadEnabled()) {
                continue;
            }
            // Cache mode 1 is set on the primary video info first and then on the secondary info,
            // if there is one, before the preload request is built.
            if (VideoInfoHolder.getOrCreatePrimary(result) != null) {
                VideoInfoHolder.getOrCreatePrimary(result).setCacheMode(1);
            }

            if(VideoInfoHolder.getSecondaryInfo(result) != null) {
                VideoInfoHolder.getSecondaryInfo(result).setCacheMode(1);
            }
            // 开启缓存
            VideoRequest request =
                    VideoInfoHolder.buildRequest(4, result);
            request.putExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 41), result);
            request.putExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 40), extraInfo != null ? extraInfo.getType() : 0);
            VideoPlaybackHelper.preparePlay(request, (IVideoPreloader.PreloadCallback) null);
        }

        if (!unitInfoList.isEmpty()) {
            AdModel ad = resultList.get(0);

            String sceneType = AppUtils.getTypeName(extraInfo.getType());
            AdEventReporter.reportCostEvent(ad, sceneType, requestTime);

            listener.onListLoaded(unitInfoList);
        } else {
            listener.onError(-4, ErrorCodes.getMessage(-4));
            eventInfo.setResultCode(-4);
            AdEventInfo.reportEvent(eventInfo);
        }
    }

    /**
     * Same two-phase flow, but with no special-ad check before preloading, and valid ads are
     * wrapped as BaseRewardPage with type 9.
     */
    private void handleDrawResult(AdResponse response, Context context, AdExtraInfo extraInfo, long requestTime,
                                   AdLoadInfoListCallback listener, AdEventInfo eventInfo) {
        if (response.getAds() == null || response.getAds().isEmpty()) {
            listener.onError(-3, ErrorCodes.getMessage(-3));
            eventInfo.setResultCode(-3);
            AdEventInfo.reportEvent(eventInfo);
            return;
        }

        List<AdModel> resultList = response.getAds();
        List<AdLoadInfo> unitInfoList = new ArrayList<>(resultList.size());
        for (AdModel result : resultList) {
            if (result.isValid()) {
                // Every valid draw ad is returned whether or not its video is preloaded below.
                unitInfoList.add(new BaseRewardPage(context, result, 9, extraInfo));
            }
            if (TextUtils.isEmpty(VideoInfoHolder.getVideoId(result))) {
                // 无视频
                continue;
            }
            int shadowType = result.getAdType();
            if (!AppContextHolder.getSettings().isInWhitelist(String.valueOf(shadowType))) {
                // 不在白名单中
                continue;
            }
            if (!AppContextHolder.getSettings().isVideoPreloadEnabled()) {
                continue;
            }
            // Both video info entries of the ad get cache mode 1 before the preload request is
            // built.
            if (VideoInfoHolder.getOrCreatePrimary(result) != null) {
                VideoInfoHolder.getOrCreatePrimary(result).setCacheMode(1);
            }

            if(VideoInfoHolder.getSecondaryInfo(result) != null) {
                VideoInfoHolder.getSecondaryInfo(result).setCacheMode(1);
            }
            // 开启缓存
            VideoRequest request =
                    VideoInfoHolder.buildRequest(4, result);
            request.putExtra(OO.oo0oOoOO(new byte[]{}, 223), result);
            request.putExtra(OO.oo0oOoOO(new byte[]{}, 116), extraInfo != null ? extraInfo.getType() : 0);
            VideoPlaybackHelper.preparePlay(request, (IVideoPreloader.PreloadCallback) null);
        }

        // As in the other handlers, the cost event uses resultList.get(0) from the full response,
        // not from the filtered list.
        if (!unitInfoList.isEmpty()) {
            AdModel ad = resultList.get(0);

            String sceneType = AppUtils.getTypeName(extraInfo.getType());
            AdEventReporter.reportCostEvent(ad, sceneType, requestTime);

            listener.onListLoaded(unitInfoList);
        } else {
            listener.onError(-4, ErrorCodes.getMessage(-4));
            eventInfo.setResultCode(-4);
            AdEventInfo.reportEvent(eventInfo);
        }
    }
}
