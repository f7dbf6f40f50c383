/*
 * Loads splash ads: it requests one ad, caches it, downloads its first image and reports timing,
 * with subclasses supplying the cache, material and release steps. create picks the subclass from
 * bit 0x10 of the refresh mode. The flow runs preload to requestAd, then loadAd with type 4. On
 * success it calls loadFromCache and handleAdResponse, which downloads the image and reports the
 * result. Two atomic flags guard this shared state: isLoading blocks new requests and drops late
 * results once loadSplash has run, and isRequesting lets only one network request be in flight at
 * a time.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.AdResponseListener;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.cache.store.CacheManager;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashHelper;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;
import com.bytedance.sdk.openadsdk.core.component.splash.ad.listener.SplashLoadListener;
import com.bytedance.sdk.openadsdk.core.device.AdLoadHelper;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.log.LogManager;
import com.bytedance.sdk.openadsdk.core.settings.AdImage;
import com.bytedance.sdk.openadsdk.core.settings.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.AdResult;
import com.bytedance.sdk.openadsdk.core.model.LoadInfo;
import com.bytedance.sdk.openadsdk.core.settings.TrackingEvent;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.image.ImageResult;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.platform.VideoCache;
import com.bytedance.sdk.openadsdk.upload.BaseRewardPage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 闪屏广告缓存管理
 * 负责广告请求、素材预下载 & 缓存
 */
public abstract class SplashLoader {

    /**
     * 记录广告请求时间点，用于计算请求耗时
     */
    public long adRequestTime = 0;

    /**
     * Monotonic start time of the material download, passed to reportLoadResult; unlike
     * adRequestTime it is not affected by wall-clock changes.
     */
    public long elapsedRequestTime = 0;

    /**
     * Set by loadSplash; while it is true, requestAd returns at once and a late onSuccess discards
     * its result.
     */
    public AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Claimed by requestAd. It is released on a load error, on an invalid response, or when the
     * material download succeeds or fails.
     */
    public AtomicBoolean isRequesting = new AtomicBoolean(false);

    public AtomicBoolean isShowing = new AtomicBoolean(false);

    /**
     * Only bit 0x10 decides the subclass: a refresh mode of 0x30 gives SplashPreloader, and 0x20
     * gives SplashPreloadManager2.
     */
    public static SplashLoader create() {
        if ((SettingsManager.getInstance().getRefreshMode() & 0x10) == 0x10) {
            return new SplashPreloader();
        } else {
            return new SplashPreloadManager2();
        }
    }

    /**
     * 释放资源
     */
    public abstract void release();

    public abstract void cancel();

    /**
     * Both callers in this class pass false for openAdCache.
     */
    public abstract void loadFromCache(AdResult result, AdExtraInfo extraInfo, boolean openAdCache);

    /**
     *
     * @param listener 加载结果
     */
    public abstract void loadSplashAd(final SplashLoadListener<SplashAd2, SplashResult> listener, final AdModel ad, final AdExtraInfo extraInfo, boolean isFirst);

    public abstract void loadMaterial(SplashResult res, String imageUrl, final LoadCallback listener);


    /**
     * 预加载闪屏广告
     */
    public void preload(final AdExtraInfo extraInfo, TrackingEvent event) {
        // Preloading happens only when it is enabled for this code id and the request carries no
        // extra data.
        if (!AppContextHolder.getSettings().isSplashPreloadEnabled(extraInfo.getCodeId())) {
            return;
        }
        if (extraInfo == null || !TextUtils.isEmpty(extraInfo.getExtraData())) {
            return;
        }
        LogManager.error(
                OO.oo0oOoOO(new byte[]{}, 89),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 242));
        // The event is copied so that setting createTime and retryCount does not change the
        // caller's object; a null event gets a fresh one instead.
        if (event == null) {
            event = new TrackingEvent();
        } else {
            event = event.copy();
        }
        event.createTime = System.currentTimeMillis();
        event.retryCount = AdSdkManager.getInstance().getRetryCount();
        requestAd(extraInfo, event);
    }

    public void requestAd(final AdExtraInfo adInfo, final TrackingEvent event) {
        // Checked before claiming isRequesting, so a request made during loadSplash returns
        // without ever setting the requesting flag.
        if (isLoading.get()) {
            LogManager.error(
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 164),
                    oo0oOoOO.oo0oOoOO(
                            new byte[]{}, 119));
            return;
        }

        // getAndSet claims the flag and tests it in one atomic step, so of two concurrent callers
        // only the one that saw false goes on to request.
        if (isRequesting.getAndSet(true)) {
            // 重复广告请求
            LogManager.error(
                    OO.oo0oOoOO(new byte[]{}, 4),
                    oo0oOoOO.oo0oOoOO(
                            new byte[]{}, 9));
            return;
        }

        // The version is set to 2 only for code ids on the new request version, and only when
        // there is an event to carry it.
        if (AppContextHolder.getSettings().isNewRequestVersion(adInfo.getCodeId())) {
            if (event != null) {
                event.version = 2;
            }
        }

        // Type 4 marks this as a splash request to the shared loader.
        AppContextHolder.getAdLoader().loadAd(adInfo, event, 4,
                new AdResponseListener.LoadCallback() {
                    @Override
                    public void onError(int status, String message, AdEventInfo eventInfo) {
                        // The flag is released here so that a later requestAd can start a new
                        // request after a failure.
                        isRequesting.set(false);
                        eventInfo.setResultCode(status);
                        AdEventInfo.reportEvent(eventInfo);
                    }

                    @Override
                    public void onSuccess(final AdResponse response, final AdEventInfo eventInfo) {
                        // Only the first ad of a valid response is used; an invalid response just
                        // releases the request flag, with no event report.
                        if (SplashHelper.isValidResponse(response)) {
                            final AdModel ad = response.getAds().get(0);
                            if (ad.isValid()) {
                                // If loadSplash started while the network call was running, the
                                // fresh result is dropped so it cannot compete with the one being
                                // shown.
                                if (isLoading != null && isLoading.get()) {
                                    // 正在加载中
                                    return;
                                }
                                // A cacheable ad is cached first and then has its material
                                // downloaded; the download callbacks are what clear isRequesting.
                                if (CacheManager.isCacheable(ad)) {
                                    loadFromCache(
                                            new AdResult(response, ad, null),
                                            adInfo, false);
                                    handleAdResponse(response, ad, adInfo);
                                }
                            } else {
                                eventInfo.setResultCode(-4);
                                AdEventInfo.reportEvent(eventInfo);
                            }
                        } else {
                            isRequesting.set(false);
                        }
                    }
                });
    }

    /**
     * Downloads only the first image of the ad, at that image's own width and height.
     */
    public void handleAdResponse(final AdResponse response, final AdModel ad, AdExtraInfo extraInfo) {
        if (ad.getImages() == null || ad.getImages().size() <= 0) {
            return;
        }

        // 根据请求结果下载资源
        List<AdImage> materialList = ad.getImages();
        AdImage material = materialList.get(0);
        String materialUrl = material.getUrl();

        int w = material.getWidth();
        int h = material.getHeight();

        // Both clocks are read just before the download starts, so the timings measure only the
        // material fetch.
        adRequestTime = System.currentTimeMillis();
        elapsedRequestTime = SystemClock.elapsedRealtime();
        // When the shared HTTP client has a LoadInfo, it is disabled before the material download.
        LoadInfo loadInfo = HttpClientProvider.getInstance().getClient().getLoadInfo();
        if (loadInfo != null) {
            loadInfo.setEnabled(false);
        }

        // Worked out once before the download, this flag decides which timing report each callback
        // sends.
        final boolean primary = VideoInfoHolder.getOrCreatePrimary(ad) != null;

        AdLoadHelper.loadMaterial(new BaseRewardPage(materialUrl, material.getCacheKey()), w, h,
                new AdLoadHelper.LoadCallback() {

                    @Override
                    public void onSuccess(ImageResult result, ImageResponse imageResponse) {
                        SplashHelper.onMaterialLoaded(response);


                        if (!primary) {
                            // Wall-clock time of the download: starting at 1000 ms and finishing
                            // at 1350 ms gives 350.
                            long realRequestTime = System.currentTimeMillis() - adRequestTime;
                            // 客户端请求时间耗损
                            AdEventReporter.sendTimedEvent(ad, oo0oOoOO.oo0oOoOO(new byte[]{}, 179), realRequestTime);
                        }

                        // Reset after use so that a stale start time cannot feed a later report.
                        adRequestTime = 0;

                        if (primary) {
                            SplashHelper.reportLoadResult(
                                    elapsedRequestTime, false, true, ad, 0, OO.oo0oOoOO(new byte[]{}, 36));
                        }
                        isRequesting.set(false);
                    }

                    @Override
                    public void onFailure() {
                        // onMaterialLoaded runs on failure as well as on success, so anything
                        // waiting on it is notified either way; only the primary case reports code
                        // -7.
                        SplashHelper.onMaterialLoaded(response);

                        if (primary) {
                            SplashHelper.reportLoadResult(
                                    elapsedRequestTime, false, false, ad, -7, OO.oo0oOoOO(new byte[]{}, 246));
                        }

                        isRequesting.set(false);
                    }
                }, VideoCache.buildDefaultPath(), 4, null, false);
    }

    /**
     * 直接调用展示广告
     * @param splashAd
     * @param extraInfo
     * @param requestNetwork
     * @param type
     */
    public void loadSplash(final SplashAd2 splashAd, final AdExtraInfo extraInfo, boolean requestNetwork, int type) {
        // Checks run in order: the refresh-mode flag for this type, then whether the ad is
        // cacheable, then isLoading; failing any of them returns silently.
        boolean isTypeAvailable = isFlagEnabled(type);
        if (!isTypeAvailable) {
            // 配置不支持
            return;
        }

        if (!CacheManager.isCacheable(splashAd.getAd())) {
            // 不满足缓存条件
            return;
        }

        if (isLoading.get()) {
            return;
        }

        // From here on, requestAd refuses new requests and late results are dropped.
        isLoading.set(true);
        LogManager.error(
                oo0oOoOO.oo0oOoOO(new byte[]{}, 133),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 99));
        loadFromCache(new AdResult(splashAd.getResponse(), splashAd.getAd(), null), extraInfo, false);

        // Only when requestNetwork is true does this also download the material and report timings
        // through handleAdResponse.
        if (requestNetwork) {
            this.handleAdResponse(splashAd.getResponse(), splashAd.getAd(), extraInfo);
        }

        LogManager.error(
                OO.oo0oOoOO(new byte[]{}, 11),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 53));
    }

    /**
     * Type 2 reads bit 0x2, types 1 and 3 read bit 0x20, and any other type gives false. With
     * flags 0x22 all three types are enabled; with 0x02 only type 2 is.
     */
    public static boolean isFlagEnabled(int type) {
        boolean isAvailable = false;

        int flags = SettingsManager.getInstance().getRefreshMode();
        if (type == 2) {
            isAvailable = (flags & 2) == 2;
        } else if ((type == 3)
                || (type == 1)) {

            isAvailable = (flags & 0x20) == 0x20;
        }
        return isAvailable;
    }

    public abstract void reportEvent(String event, String tag, boolean success, boolean isApk, Object message);

    /**
     * Receives either the splash ad once its material is ready or a timeout.
     */
    public interface LoadCallback {
        void onSuccess(SplashAd2 materialMeta);
        void onTimeout();
    }
}
