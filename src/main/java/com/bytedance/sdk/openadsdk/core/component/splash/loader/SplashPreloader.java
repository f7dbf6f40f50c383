/*
 * Preloads a splash ad in two stages: it first fetches the ad from a SplashLoader by code id, then
 * preloads the ad's page through a PageLoader before reporting success. load stores the request's
 * extra info and code id in fields. It rejects the request early when SplashController.isAdValid
 * returns true, and otherwise calls loadFromCache. When the page preload fails and splash caching
 * is enabled, checkPreload asks the app-wide ad loader whether the material is cached and reports
 * the outcome to EventReporter. Every failure goes out through the one shared SplashResult.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdResponseListener;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.cache.page.PageLoader;
import com.bytedance.sdk.openadsdk.core.cache.page.PreloadListener;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.controller.SplashCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashRequest;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;
import com.bytedance.sdk.openadsdk.core.log.LogManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.TrackingEvent;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.component.splash.controller.SplashController;

import guard.text.runtime.cipher.bytes.ByteStringDecoder;

/**
 * 开屏广告预加载管理
 */
public class SplashPreloader {
    
    /**
     * Set by each load and read later by checkPreload when reporting, so overlapping loads on one
     * instance report the most recent request's info.
     */
    private AdExtraInfo materialInfo;
    private String cacheKey;
    private SplashLoader fetcher;
    private boolean cacheEnabled;
    
    /**
     * One page loader serves every load of this preloader; its start and load-start times are
     * overwritten on each successful fetch.
     */
    private PageLoader cache = new PageLoader(4);
    private SplashResult result = new SplashResult();
    
    /**
     * The constructor cancels whatever the given loader was doing and reads the cache switch only
     * once, so later changes to that setting do not affect this instance.
     */
    public SplashPreloader(SplashLoader loader) {
        fetcher = loader;
        fetcher.cancel();
        cacheEnabled = AppContextHolder.getInstance().isSplashCacheEnabled();
    }
    
    /**
     * 预加载开屏广告
     *
     * @param request  开屏广告请求
     * @param callback 加载回调
     */
    public void load(SplashRequest request, SplashCallback<SplashAd2, SplashResult> callback) {
        if (request == null) {
            return;
        }
        
        if (callback == null) {
            return;
        }
        
        result.setLoading(true);
        
        materialInfo = request.getExtraInfo();
        cacheKey = request.getCodeId();
        
        TrackingEvent trackingEvent = request.getTrackingEvent();
        
        // When isAdValid returns true for this extra info and tracking event, the request fails
        // with code 1 and no fetch is made.
        if (SplashController.isAdValid(materialInfo, trackingEvent)) {
            result.setResultCode(1);
            result.setErrorMessage(StringDecoder.decode(new byte[]{}, 235));
            
            callback.onFailure(result);
            return;
        }
        
        loadFromCache(cacheKey, callback);
    }
    
    private void loadFromCache(final String cacheKey, final SplashCallback<SplashAd2, SplashResult> callback) {
        // The same start time feeds the elapsed-time log on success and the page loader's start
        // time.
        final long startTime = System.currentTimeMillis();
        
        fetcher.loadMaterial(result, cacheKey, new SplashLoader.LoadCallback() {
            @Override
            public void onTimeout() {
                // A timeout passes the shared result on as it stands, without setting a new code
                // or message.
                LogManager.error(ByteStringDecoder.decode(new byte[]{}, 52),
                        StringDecoder.decode(new byte[]{}, 40));
                
                if (callback == null) {
                    return;
                }
                
                callback.onFailure(result);
            }
           
            @Override
            public void onSuccess(SplashAd2 splashAd) {
                LogManager.error(ByteStringDecoder.decode(new byte[]{}, 38),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 159))
                                .append(System.currentTimeMillis() - startTime).toString());
                
                if (callback == null) {
                    return;
                }
                
                // A null ad and an ad without a model both fail with code 1 but with different
                // messages, so the message tells the two cases apart.
                if ((splashAd == null) || (splashAd.getAd() == null)) {
                    if (splashAd == null) {
                        result.setResultCode(1);
                        result.setErrorMessage(StringDecoder.decode(new byte[]{}, 130));
                        
                        callback.onFailure(result);
                        return;
                    } else if (splashAd.getAd() == null) {
                        result.setResultCode(1);
                        result.setErrorMessage(ByteStringDecoder.decode(new byte[]{}, 249));
                        
                        callback.onFailure(result);
                        return;
                    }
                }
                
                AdModel model = splashAd.getAd();
                
                cache.setStartTime(startTime);
                cache.setLoadStart(System.currentTimeMillis());
                
                // There are three outcomes. A skipped preload counts as success. A finished
                // preload succeeds only when its flag is true and otherwise fails with code 22. A
                // failed preload falls back to checkPreload when caching is enabled, and otherwise
                // succeeds anyway.
                cache.load(model, new PreloadListener() {
                    @Override
                    public void onPreloadSkipped() {
                        callback.onSuccess(splashAd);
                    }
                    
                    @Override
                    public void onPreloadFinished(boolean success, long time) {
                        if (success) {
                            callback.onSuccess(splashAd);
                            return;
                        }
                        
                        result.setResultCode(22);
                        result.setErrorMessage(StringDecoder.decode(new byte[]{}, 145));
                        
                        callback.onFailure(result);
                    }
                    
                    @Override
                    public void onPreloadFailed() {
                        if (cacheEnabled) {
                            checkPreload(splashAd, callback);
                            return;
                        }
   
                        callback.onSuccess(splashAd);
                    }
                });
            }
        });
    }
    
    private void checkPreload(final SplashAd2 splashAd, final SplashCallback<SplashAd2, SplashResult> callback) {
        if (callback == null) {
            return;
        }
        
        // Marks when the cache check starts; the time taken is reported alongside the wait and
        // remaining values.
        final long startTime = System.currentTimeMillis();
        final AdModel model = splashAd.getAd();
        
        AdResponseListener.Timed checker = new AdResponseListener.Timed() {
            @Override
            public void onResult(boolean success, long wait, long remaining) {
                // The report is sent for both outcomes before the callback runs; the trailing 4 is
                // passed as given.
                EventReporter.reportCompletion(materialInfo, success, wait, remaining,
                        (System.currentTimeMillis() - startTime), 4);
                
                if (success) {
                    callback.onSuccess(splashAd);
                    return;
                }
                
                result.setResultCode(22);
                result.setErrorMessage(StringDecoder.decode(new byte[]{}, 194));
                // On failure the wait value is stored as the elapsed time, and code 22 matches the
                // page preload failure above.
                result.setElapsedTime(wait);
                
                callback.onFailure(result);
            }
        };
        
        // The ad model's material id and raw JSON identify what to check; the checker is called
        // back with the result.
        AppContextHolder.getAdLoader().checkPreloadCache(model.getMaterialId(),
                model.getRawJson(), checker);
    }
    
}
