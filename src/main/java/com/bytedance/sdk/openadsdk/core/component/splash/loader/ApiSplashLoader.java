/*
 * Loads an image-based splash ad for one request and reports the outcome through a
 * SplashLoadCallback. load forwards to loadAd, which records the splash type and ad model in a
 * shared SplashResult and then takes one of three paths. When the slot's mode is 4, it returns an
 * ad at once. When there is no upload material, it fails with code 2. Otherwise it hands the
 * material to AdLoadHelper.loadMaterial. That call's callbacks turn a finished image into
 * onSuccess and a failed download into onFailure, and a qualifying parse event becomes an early
 * onReady carrying a partially loaded ad.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.image.ImageParser;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.splash.base.controller.SplashLoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.base.strategy.SplashLoadStrategy;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashParams;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;
import com.bytedance.sdk.openadsdk.core.image.ImageResult;
import com.bytedance.sdk.openadsdk.core.device.AdLoadHelper;
import com.bytedance.sdk.openadsdk.core.log.LogManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.device.PreferredValueResolver;
import com.bytedance.sdk.openadsdk.platform.VideoCache;
import com.bytedance.sdk.openadsdk.upload.BaseRewardPage;

import guard.text.runtime.cipher.bytes.ByteStringDecoder;

public class ApiSplashLoader implements SplashLoadStrategy {
    
    /**
     * One SplashResult is kept per loader and rewritten on every call, so each failure callback
     * receives this same object, holding the values of the latest load.
     */
    private SplashResult result = new SplashResult();
    
    @Override
    public void load(SplashParams params, SplashLoadCallback<SplashAd, SplashResult> callback) {
        loadAd(params, callback);
    }
    
    private void loadAd(final SplashParams params, final SplashLoadCallback<SplashAd, SplashResult> callback) {
        // A null params or callback ends the call silently; no callback fires, so the caller never
        // gets an answer.
        if (params == null) {
            return;
        }
        
        if (callback == null) {
            return;
        }
        
        result.setLoading(params.getSplashType());
        result.setAdModel(params.getAdModel());
        
        // The mode is looked up by slot id in settings; mode 4 skips the material download and
        // succeeds with an ad that has no image and is marked not valid.
        int type = AppContextHolder.getSettings().getMode(params.getSlotId());
        
        if (type == 4) {
            SplashAd splashAd = new SplashAd(params.getAdModel(), params.getSplashType());
            
            splashAd.setValid(false);
            splashAd.setDownloadResponse(params.getDownloadResponse());
            splashAd.setExtraInfo(params.getExtra());
            
            callback.onSuccess(splashAd);
            return;
        }
        
        BaseRewardPage material = params.getUploadInfo();
        
        // Without upload material there is nothing to download, so the request fails at once with
        // result code 2 and ready set to false.
        if (material == null) {
            result.setResultCode(2);
            result.setErrorMessage(StringDecoder.decode(new byte[]{}, 110));
            result.setReady(false);
            
            callback.onFailure(result);
            return;
        }
        
        LogManager.error(StringDecoder.decode(new byte[]{}, 110),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 170))
                        .append(params.getAdModel().getDescription()).toString());
        
        // The material is loaded at the requested width and height. The cache sub path, the value
        // 4, the event parser and the final flag are passed as given.
        AdLoadHelper.loadMaterial(material, params.getWidth(), params.getHeight(),
                new AdLoadHelper.LoadCallback() {
                    
                    @Override
                    public void onSuccess(ImageResult image, ImageResponse response) {
                        SplashAd splashAd = new SplashAd(image, params.getAdModel(), params.getSplashType());
                        splashAd.setValid(false);
                        splashAd.setDownloadResponse(params.getDownloadResponse());
                        splashAd.setExtraInfo(params.getExtra());
                        
                        // Headers, image status code and preferred value are filled only when a
                        // response came back; with a null response the ad still succeeds carrying
                        // only the image.
                        if (response != null) {
                            splashAd.setExtraMap(response.getHeaders());
                            splashAd.setImageCode(image.getStatusCode());
                            splashAd.setPreferredValue(PreferredValueResolver.getPreferredValue(response.getHeaders()));
                            
                            // Size, duration and format come from the response meta and stay unset
                            // when it is absent.
                            if (response.getMeta() != null) {
                                splashAd.setSize(response.getMeta().getSize());
                                splashAd.setDuration(response.getMeta().getDuration());
                                splashAd.setFormat(response.getMeta().getFormat());
                            }
                        }
                        
                        callback.onSuccess(splashAd);
                    }
                    
                    @Override
                    public void onFailure() {
                        result.setResultCode(2);
                        result.setErrorMessage(ByteStringDecoder.decode(new byte[]{}, 73));
                        result.setReady(false);
                        
                        callback.onFailure(result);
                    }
                }, VideoCache.getFirstSubPath(), 4, new ImageParser() {
                    @ATSMethod(1)
                    @Override
                    public void onEvent(int what, Object value) {
                        // Only event code 3, for an ad whose image mode is 3 or 4, triggers an
                        // early onReady; every other event is ignored. The ready ad is flagged
                        // partially loaded and not yet showable, so the same load can still end in
                        // onSuccess or onFailure afterwards.
                        if ((what != 3) || !isSplashTypeValid(params)) {
                            return;
                        }
                        SplashAd splashAd = new SplashAd(params.getAdModel(), params.getSplashType());
                        splashAd.setValid(false);
                        splashAd.setDownloadResponse(params.getDownloadResponse());
                        splashAd.setExtraInfo(params.getExtra());
                        splashAd.setPartialLoaded(true);
                        splashAd.setShowReady(false);

                        callback.onReady(splashAd);
                    }
                }, true);
    }
    
    /**
     * Returns true only when params and its ad model are both non-null and the image mode is 3 or
     * 4; for example, mode 2 or a null model gives false.
     */
    private boolean isSplashTypeValid(SplashParams params) {
        if (params == null) {
            return false;
        }
        
        AdModel model = params.getAdModel();
        
        if (model == null) {
            return false;
        }
        
        int type = model.getImageMode();
        
        if ((type == 3) || (type == 4)) {
            return true;
        }
        
        return false;
    }
    
}
