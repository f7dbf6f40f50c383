/*
 * Turns an ad server response into either a preload notice or a show callback for a reward-style
 * video ad, then drives the reporting, template and image prefetch and video preload that follow.
 * handleAdResponse checks the ad list and asks checkCachedAd and isAdFiltered whether to go on. It
 * then either reports a preload and returns null, or builds an AdShowCallback through
 * createRewardCallback. That callback's onLoaded calls showAd, which prefetches and eventually
 * calls onVideoCached. preload runs its own load for cached slots through the same checks.
 * Failures go to reportError with code -3 (no ads) or -4 (invalid or filtered ad).
 */
package com.bytedance.sdk.openadsdk.core.rewardvideo.loader;

import android.os.Bundle;
import android.text.TextUtils;

import com.strings.crypto.decoder.StringDecoder;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.settings.AdCreative;
import com.bytedance.sdk.openadsdk.core.settings.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.EndCardInfo;
import com.bytedance.sdk.openadsdk.core.model.EndCardParser;
import com.bytedance.sdk.openadsdk.core.model.ExtraEndCardParser;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.MaterialInfo2;
import com.bytedance.sdk.openadsdk.core.settings.RetryConfig;
import com.bytedance.sdk.openadsdk.core.settings.TrackingEvent;
import com.bytedance.sdk.openadsdk.core.settings.VideoConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdImpl;
import com.bytedance.sdk.openadsdk.core.component.reward.cache.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.rewardvideo.AdValidityChecker;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdListener;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdShowCallback;
import com.bytedance.sdk.openadsdk.core.cache.store.CacheManager;
import com.bytedance.sdk.openadsdk.core.AdResponseListener;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.core.image.ImageRequest;
import com.bytedance.sdk.openadsdk.core.dispatch.bridge.LoadTypeHelper;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.AdEvent;
import com.bytedance.sdk.openadsdk.core.ugeno.ResultCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoPlaybackHelper;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;
import com.bytedance.sdk.openadsdk.network.ImageLoader;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.crypto.runtime.decoder.extra.ExtraStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each 7-or-8 choice in this class reads isRewardEnabled, which returns true here, so the type
 * code used is 7.
 */
public class RewardAdLoader implements AdLoadCallback {

    /**
     * May be null; every use copies it into a local and null-checks it first, so an assignment
     * made later still takes effect on the next callback.
     */
    public AdListener listener;

    public RewardAdLoader(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false and sends no log when AdValidityChecker rejects the pair, so the request log
     * goes out only for ads that pass.
     */
    @Override
    public boolean validateAndReport(AdExtraInfo request, AdModel ad) {
        if (!AdValidityChecker.isValid(
                request, ad, isRewardEnabled())) {
            return false;
        }
        sendAdRequestLog(request, ad, isRewardEnabled());
        return true;
    }

    /**
     * extraBundle must be non-null because it is read directly. The returned callback and the
     * RewardAdImpl share the three bundle values captured here.
     */
    @Override
    public AdShowCallback createRewardCallback(AdModel ad,
            AdExtraInfo request, AdLoadListener loadListener, Bundle extraBundle) {
        RewardAdImpl impl = new RewardAdImpl(
                AppContextHolder.getContext(), ad, request);
        final boolean isReward = extraBundle.getBoolean(
                StringDecoder.decode(new byte[]{}, 233), false);
        final boolean isReportSdk = extraBundle.getBoolean(
                StringDecoder.decode(new byte[]{}, 255), false);
        // getLong defaults to 0 when the key is absent; a 0 start time skips the cost event in
        // onVideoCached and makes the elapsed time in onLoaded equal to the current clock.
        final long startTime = extraBundle.getLong(ExtraStringDecoder.decode(new byte[]{}, 50));

        impl.setRewarded(isReward); // 回调是否给奖励

        impl.setRewardType(isReward ? 101 : 102); //　设置奖励类型
        // A zero or negative expiry falls back to now plus 10500 * 1000 ms, that is 10,500,000 ms
        // or 10500 seconds; this product fits in an int.
        if (ad.getExpireSeconds() <= 0) {
            impl.setExpireTime(System.currentTimeMillis() + 10500 * 1000);
        } else {
            impl.setExpireTime(ad.getExpireSeconds() * 1000L);
        }
        // impl.prepare runs only when the ad is not live-reportable, not a reward ad by AppUtils,
        // has no retry URL, and the reward flag is set.
        if (!LiveReportUtils.isReportable(ad) && !AppUtils.isRewardAd(ad)
                && !RetryConfig.isHasUrl(ad)
                && isReward) {
            impl.prepare();
        }
        return new AdShowCallback() {

            // Lets only the first onCacheResult call notify the listener, even when calls race
            // across threads.
            private final AtomicBoolean rewarded = new AtomicBoolean(false);

            // Listeners hear onAdLoaded before showAd starts any prefetch, so they are told about
            // the load before any onVideoCached that follows.
            @Override
            public void onLoaded() {
                AdListener listener = RewardAdLoader.this.listener;
                if (listener != null) {
                    listener.getCallback().onAdLoaded(request, ad, impl, isReward);
                }

                if (loadListener != null) {
                    loadListener.onAdLoaded(impl);
                }

                JSONObject jsonObject = new JSONObject();
                // A JSONException here is swallowed, and the partly filled object is still
                // reported below.
                try {
                    jsonObject.put(
                            ExtraStringDecoder.decode(new byte[]{}, 28), (isReportSdk));
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, 200), (isReward));
                    jsonObject.put(ExtraStringDecoder.decode(new byte[]{}, 205),
                            (!TextUtils.isEmpty(request.getExtraData())));
                    jsonObject.put(
                            StringDecoder.decode(new byte[]{}, 83), (AppUtils.getTypeName(isRewardEnabled() ? 7 : 8)));
                    jsonObject.put(ExtraStringDecoder.decode(new byte[]{}, 255), ad.getAdId());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 59), ad.getCreativeId());
                    // Elapsed load time in ms; for example, a start time of 1000 and a clock of
                    // 1800 give 800.
                    jsonObject.put(ExtraStringDecoder.decode(new byte[]{}, 8),
                            System.currentTimeMillis() - startTime);
                } catch (JSONException e) {
                }

                EventReporter.getInstance().reportTargetJson(
                        ad, StringDecoder.decode(new byte[]{}, 212), jsonObject);
                // Passing this callback lets showAd and the video preload report completion back
                // through onVideoCached.
                showAd(this, ad, request);
            }

            // One ad can trigger this more than once: showAd's reward-ad branch calls it directly
            // after starting loadVideoAd, whose success callback calls it again. Unlike
            // onCacheResult, it has no guard against repeats.
            @Override
            public void onVideoCached() {
                if (startTime != 0) {
                    AdEventReporter.reportCostEvent(ad,
                            AppUtils.getTypeName(request.getType()), startTime);
                }
                // The load state is set before loadListener is notified, so the listener sees the
                // updated impl.
                impl.setLoadState(1);
                if (loadListener != null) {
                    loadListener.onVideoCached(impl);
                }
            }

            // The first call sends onRewardAdCached when the reward flag is set and onAdCached
            // otherwise; later calls do nothing.
            @Override
            public void onCacheResult() {
                if (rewarded.compareAndSet(false, true)) {
                    if (isReward) {
                        AdListener listener = RewardAdLoader.this.listener;
                        if (listener != null) {
                            listener.getCallback().onRewardAdCached(request, ad);
                        }
                    } else {
                        AdListener listener = RewardAdLoader.this.listener;
                        if (listener != null) {
                            listener.getCallback().onAdCached(
                                    request, ad);
                        }
                    }
                }
            }
        };
    }

    /**
     * A null request is skipped; reportError needs a non-null adEventInfo.
     */
    @Override
    public void onAdError(AdExtraInfo request, int errorCode, String errMsg, AdEventInfo adEventInfo) {
        if (request != null) {
            reportError(request.getCodeId(), errorCode, errMsg, adEventInfo);
        }
    }

    /**
     * Returns null for an empty ad list (-3), an ad that checkCachedAd stops, a preload-only
     * request, or an invalid or filtered ad (-4); only the createRewardCallback path returns a
     * callback.
     */
    @Override
    public AdShowCallback handleAdResponse(AdResponse response,
            AdEventInfo adEventInfo, TrackingEvent trackingEvent, AdExtraInfo request, AdLoadListener loadListener) {
        List<AdModel> modelList = response.getAds();
        if (modelList == null || modelList.isEmpty()) {
            if (loadListener != null) {
                loadListener.onError(-3, ErrorCodes.getMessage(-3));
            }
            reportError(request.getCodeId(), -3, ErrorCodes.getMessage(-3), adEventInfo);
            return null;
        }
        // With no trackingEvent or no bundle, isCache and cacheOne are false and preloadTime is 0.
        Bundle eventBundle = trackingEvent == null ? null : trackingEvent.extraBundle;
        final boolean isCache = eventBundle != null &&
                eventBundle.getBoolean(StringDecoder.decode(new byte[]{}, 135), false);
        final boolean cacheOne = eventBundle != null &&
                eventBundle.getBoolean(StringDecoder.decode(new byte[]{}, 184), false);
        long preloadTime = eventBundle == null ? 0 :
                eventBundle.getLong(StringDecoder.decode(new byte[]{}, 150), 0);
        int adCount = response.getAds().size();
        AdModel ad = modelList.get(0);
        // A true result ends the request quietly, with no error report and no listener call.
        boolean cached = checkCachedAd(request.getCodeId(), ad);
        if (cached) {
            return null;
        }
        // Extra ads are folded into the first ad only after it passes validity and filtering.
        if (ad.isValid() && !isAdFiltered(response, request)) {
            cacheExtraAds(response);
            // A preload-only request notifies onAdPreloaded, reports the event and returns null
            // without building a show callback.
            if (isCache) {
                // 缓存类型，返回null
                AdListener listener = this.listener;
                if (listener != null) {
                    listener.getCallback().onAdPreloaded(request, ad);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(ExtraStringDecoder.decode(new byte[]{}, 8),
                            AppUtils.getTypeName(isRewardEnabled() ? 7 : 8));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 161), ad.getAdId());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 225), ad.getCreativeId());
                } catch (Exception e) {
                }
                EventReporter.getInstance().reportTargetJson(
                        ad, StringDecoder.decode(new byte[]{}, 57), jsonObject);
                return null;
            }
            // A fresh bundle carries the preload time, the cacheOne flag and a false value into
            // createRewardCallback.
            Bundle extraBundle = new Bundle();
            extraBundle.putLong(ExtraStringDecoder.decode(new byte[]{}, 114), preloadTime);
            extraBundle.putBoolean(ExtraStringDecoder.decode(new byte[]{}, 234), cacheOne);
            extraBundle.putBoolean(StringDecoder.decode(new byte[]{}, 239), false);

            return createRewardCallback(
                    ad, request, loadListener, extraBundle);
        } else {
            if (loadListener != null) {
                loadListener.onError(-4, ErrorCodes.getMessage(-4));
            }
            reportError(request.getCodeId(), -4, ErrorCodes.getMessage(-4), adEventInfo);
            return null;
        }
    }

    /**
     * Returns false at once when the slot is not cached, the ad is null, or no valid stored ad
     * exists. Returns true when the stored ad has expired, and removes it, or when the request ids
     * differ and the status check is not 200. Otherwise it merges the new ad's cache extra into
     * the stored ad and returns false.
     */
    private boolean checkCachedAd(String codeId, AdModel ad) {
        boolean result = false;
        if (AppContextHolder.getSettings().isCached(codeId)){
            if (ad == null) {
                return false;
            }
            int type = isRewardEnabled() ? 7 : 8;
            AdModel model = RewardCacheManager.getInstance().getValidAd(
                    isRewardEnabled(), codeId);
            if (model == null) {
                return false;
            }
            long liveTime = model.getCacheDuration();
            long creativeTime = model.getCreateTime();
            // For example, a create time of 1000, a duration of 500 and a clock of 1600 give 1500
            // < 1600, so the entry is removed and the request stops.
            if (creativeTime + liveTime < System.currentTimeMillis()) {
                CacheManager.forType(type).remove(codeId);
                return  true;
            }
            String request_id = ad.getRequestId();
            // TextUtils.equals treats two null request ids as equal, so that case goes on to the
            // merge below.
            if (!TextUtils.equals(model.getRequestId(), request_id)) {
                int feedType = isRewardEnabled() ? 7 : 8;
                if (VideoInfoHolder.checkStatusCode(ad) != 200) {
                    return  true;
                }
            }

            // pre load 处理 有效期内重复请求预加载
            String h5Cache = ad.getCacheExtra();
            // A null or non-JSON cache extra throws here and is only logged, leaving the stored
            // model unchanged. Keys from the new ad overwrite matching keys in the stored cache
            // JSON before it is written back as a string.
            try {
                JSONObject cacheJSONObject = new JSONObject(h5Cache);
                Iterator<String> iterator = cacheJSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = cacheJSONObject.get(key);
                    model.getCacheJson().put(key, cacheJSONObject.get(key));
                }
                model.setCacheExtra(model.getCacheJson().toString());
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
        return result;
    }

    /**
     * adEventInfo must be non-null. The result code is set before the event is sent, and a JSON
     * failure leaves a partial extra object attached.
     */
    private void reportError(String codeId, int errorCode, String errorMsg, AdEventInfo adEventInfo) {
        adEventInfo.setResultCode(errorCode);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(
                    StringDecoder.decode(new byte[]{}, 239), AppUtils.getTypeName(isRewardEnabled() ? 7 : 8));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 27), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(ExtraStringDecoder.decode(new byte[]{}, 16), codeId);
        } catch (Exception e) {}
        adEventInfo.setExtraJson(jsonObject);
        AdEventInfo.reportEvent(adEventInfo);
    }

    /**
     * A null ad sends nothing. isReward picks between two event names, and the fill callback adds
     * a JSON string holding a load-type marker and a constant 2.
     */
    public void sendAdRequestLog(final AdExtraInfo request, AdModel ad, final boolean isReward) {
        if (ad == null) {
            return;
        }
        // report
        new AdEvent.Builder()
                .setValue(ad.getAdId())
                .setEventName(isReward ? ExtraStringDecoder.decode(new byte[]{}, 121) :
                        StringDecoder.decode(new byte[]{}, 224))
                .setTag(ad.getAdTag())
                .setCategory(ExtraStringDecoder.decode(new byte[]{}, 167))
                .send(new EventCallback() {
                    @Override
                    public void fill(JSONObject jo) throws JSONException {
                        JSONObject extraJson = new JSONObject();
                        // Load types 1 and 3 are stored as themselves under their own keys; any
                        // other load type stores -1. When the source type is null, no marker is
                        // added.
                        if ((Integer) request.getSourceType() != null) {
                            int loadType = LoadTypeHelper.toLoadType((Integer) request.getSourceType());
                            switch (loadType) {
                                case 1:
                                    extraJson.put(ExtraStringDecoder.decode(new byte[]{}, 68), 1);
                                    break;
                                case 3:
                                    extraJson.put(StringDecoder.decode(new byte[]{}, 102), 3);
                                    break;
                                default:
                                    extraJson.put(ExtraStringDecoder.decode(new byte[]{}, 238), -1);
                                    break;
                            }
                        }
                        extraJson.put(ExtraStringDecoder.decode(new byte[]{}, 105), 2);
                        jo.put(StringDecoder.decode(new byte[]{}, 188), extraJson.toString());
                    }
                });
    }

    /**
     * handleAdReady always runs first. Live-reportable ads prefetch their URLs and report cached
     * at once. Reward ads start a video preload only when both cache settings allow it, yet still
     * report cached right away without waiting. All other ads report cached only through
     * loadVideoAd's callbacks.
     */
    public void showAd(AdShowCallback showCallback, AdModel adModel,
            AdExtraInfo request) {
        handleAdReady(adModel, request);
        if (LiveReportUtils.isReportable(adModel)) {
            LiveReportUtils.prefetchUrls(adModel);
            showCallback.onVideoCached();
            return;
        }
        if (AppUtils.isRewardAd(adModel)) {
            if (VideoConfig.isCacheEnabled() && AppContextHolder.getSettings().isVideoPreloadEnabled()) {
                loadVideoAd(request, adModel, showCallback);
            }
            showCallback.onVideoCached();
            return;
        }
        loadVideoAd(request, adModel, showCallback);
    }

    /**
     * Sends the creative image request, then prefetches the ugeno template when it is not cached
     * and material info exists. When reward is enabled, it also prefetches every end-card template
     * from both parsers, by id and URL. The null callbacks mean no prefetch result comes back
     * here.
     */
    public void handleAdReady(AdModel adModel, AdExtraInfo request) {
        String codeId = request.getCodeId();
        reportAdEvent(codeId, adModel);
        if (UgenoUtils.isUgenoAd(adModel)) {
            if (!UgenoUtils.isTemplateCached(adModel)) {

                MaterialInfo2 materialInfo = AdConfig.getMaterialInfo(adModel);
                if (materialInfo != null) {
                    UgenoUtils.preloadTemplate(materialInfo.getTemplateId(), materialInfo.getTemplateUrl(),
                            (ResultCallback) null);
                }

            }
        }

        if (isRewardEnabled()) {
            List<EndCardInfo> nativeVideoEndCardAdModelList = EndCardParser.getEndCards(adModel);
            for (EndCardInfo nativeVideoEndCardAdModel : nativeVideoEndCardAdModelList) {
                UGenoLayoutParams layoutParams = new UGenoLayoutParams();
                layoutParams.setUrl(nativeVideoEndCardAdModel.getUrl());
                layoutParams.setId(nativeVideoEndCardAdModel.getId());
                layoutParams.setKey(nativeVideoEndCardAdModel.getUrl());
                UgenoUtils.preloadTemplate(nativeVideoEndCardAdModel.getId(),
                        nativeVideoEndCardAdModel.getUrl(), (ResultCallback) null);
            }

            List<EndCardInfo> extraVideoEndCards = ExtraEndCardParser.getExtraEndCards(adModel);
            for (EndCardInfo cardAdModel : extraVideoEndCards) {
                UGenoLayoutParams layoutParams = new UGenoLayoutParams();
                layoutParams.setUrl(cardAdModel.getUrl());
                layoutParams.setId(cardAdModel.getId());
                layoutParams.setKey(cardAdModel.getUrl());
                UgenoUtils.preloadTemplate(cardAdModel.getId(), cardAdModel.getUrl(), (ResultCallback) null);
            }
        }
    }

    /**
     * Returns without any callback when no primary video info exists, so on this path
     * onVideoCached never fires for the ad.
     */
    private void loadVideoAd(AdExtraInfo request,
            AdModel adModel, AdShowCallback showCallback) {
        if (VideoInfoHolder.getOrCreatePrimary(adModel) == null) {
            return;
        }
        // The ad model and the load request travel with the video request as extras.
        VideoRequest videoRequest = VideoInfoHolder.buildRequest(1, adModel);
        videoRequest.putExtra(
                ExtraStringDecoder.decode(new byte[]{}, 48), adModel);
        videoRequest.putExtra(
                ExtraStringDecoder.decode(new byte[]{}, 231), request);

        VideoPlaybackHelper.preparePlay(videoRequest, new IVideoPreloader.PreloadCallback() {

            @Override
            public void onPreloadSuccess(VideoModel request, int errorCode) {
                LogUtils.log(
                        ExtraStringDecoder.decode(new byte[]{}, 185),
                        ExtraStringDecoder.decode(new byte[]{}, 195));
                if (showCallback != null) {
                    showCallback.onVideoCached();
                }
            }

            // A failed preload still reports cached when VideoInfoHolder says the ad remains
            // playable; otherwise it only logs and stops.
            @Override
            public void onPreloadError(VideoModel request, int errorCode, String errorMsg) {
                LogUtils.log(
                        StringDecoder.decode(new byte[]{}, 245),
                        StringDecoder.decode(new byte[]{}, 160));
                if (!VideoInfoHolder.isPlayable(adModel)) {
                    LogUtils.log(
                            StringDecoder.decode(new byte[]{}, 240),
                            ExtraStringDecoder.decode(new byte[]{}, 35));
                    return;
                }

                if (showCallback != null) {
                    showCallback.onVideoCached();
                }
            }
        });
    }

    /**
     * Does nothing when the creative or its value is empty. Any Throwable is swallowed so the
     * image request cannot break the showAd path.
     */
    private void reportAdEvent(String codeId, AdModel ad) {
        try {
            AdCreative adCreative = ad.getCreative();
            if (adCreative == null
                    || TextUtils.isEmpty(adCreative.getValue())) {
                return;
            }

            ImageRequest adEventRequest = new ImageRequest(true);
            adEventRequest.setCodeId(codeId);
            adEventRequest.setAdType(8);
            adEventRequest.setLogExtra(ad.getAdId());
            adEventRequest.setTag(ad.getAdTag());
            adEventRequest.setScene(AppUtils.getInteractionTypeName(ad));
            ImageLoader.from(adCreative.getValue()).fetch(adEventRequest);
        } catch (Throwable e) {
        }
    }

    /**
     * Ads after the first get their video config enabled, are serialized, and are stored as
     * creative extra on the first ad. For example, three ads give a two-entry array, and one or
     * zero ads change nothing. This changes the models inside the response.
     */
    private void cacheExtraAds(AdResponse adResponse) {
        if (adResponse.getAds().size() <= 1) {
            return;
        }
        List<AdModel> subList = adResponse.getAds().subList(
                1, adResponse.getAds().size());
        JSONArray cacheList = new JSONArray();
        for (AdModel adModel : subList) {
            VideoConfig config = adModel.getVideoConfig();
            if (config != null) {
                config.setEnabled(true);
            }
            cacheList.put(adModel.toJson());
        }
        if (cacheList.length() > 0) {
            adResponse.getAds().get(0).setCreativeExtra(cacheList.toString());
        }
    }

    /**
     * Returns true only when VideoConfig is triggered for the first ad and its flag is nonzero; a
     * null response or a null list gives false.
     */
    public boolean isAdFiltered(AdResponse response, AdExtraInfo request) {
        if (response != null && response.getAds() != null) {
            List<AdModel> list = response.getAds();
            AdModel ad = list.get(0);
            if (VideoConfig.isTriggered(isRewardEnabled(), ad, false)) {
                long expirationTime = VideoConfig.getFlag(ad);
                if (expirationTime != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs only for slots the settings mark as cached. The tracking event uses state 2, and
     * version 2 for express slots or a positive express width.
     */
    @Override
    public void preload(AdExtraInfo request) {
        String codeId = request.getCodeId();
        if (AppContextHolder.getSettings().isCached(codeId)) {
            TrackingEvent event = new TrackingEvent();
            event.state = 2;
            if (AppContextHolder.getSettings().isExpressSlot(codeId) || request.getExpressWidth() > 0) {
                event.version = 2;
            }
            AppContextHolder.getAdLoader().loadAd(request, event, isRewardEnabled() ? 7 : 8, new AdResponseListener.LoadCallback() {
                @Override
                public void onError(int code, String errMsg, AdEventInfo adEventInfo) {
                    adEventInfo.setResultCode(code);
                    AdEventInfo.reportEvent(adEventInfo);
                }

                // Repeats handleAdResponse's checks, but always treats a passing ad as a preload:
                // it notifies onAdPreloaded and reports, and never builds a show callback.
                @Override
                public void onSuccess(AdResponse adResponse,
                        AdEventInfo tracker) {
                    List<AdModel> modelList = adResponse.getAds();
                    if (modelList == null || modelList.isEmpty()) {
                        reportError(request.getCodeId(), -3, ErrorCodes.getMessage(-3), tracker);
                        return;
                    }
                    AdModel ad = modelList.get(0);
                    boolean cached = checkCachedAd(request.getCodeId(), ad);
                    if (cached) {
                        return;
                    }
                    if (ad.isValid()
                            && !RewardAdLoader.this.isAdFiltered(
                            adResponse, request)) {
                        cacheExtraAds(adResponse);
                        AdListener adListener = RewardAdLoader.this.listener;
                        if (adListener != null) {
                            adListener.getCallback().onAdPreloaded(request, ad);
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(ExtraStringDecoder.decode(new byte[]{}, 17),
                                    AppUtils.getTypeName(isRewardEnabled() ? 7 : 8));
                            jsonObject.put(ExtraStringDecoder.decode(new byte[]{}, 162), ad.getAdId());
                            jsonObject.put(ExtraStringDecoder.decode(new byte[]{}, 113), ad.getCreativeId());
                        } catch (Exception e) {
                        }
                        EventReporter.getInstance().reportTargetJson(
                                ad, StringDecoder.decode(new byte[]{}, 56), jsonObject);
                    } else {
                        reportError(request.getCodeId(), -4, ErrorCodes.getMessage(-4), tracker);
                    }
                }
            });
        }
    }

    /**
     * A constant true, so the 7 type code, the reward event name and the end-card prefetch in
     * handleAdReady are always chosen.
     */
    public boolean isRewardEnabled() {
        return true;
    }

}
