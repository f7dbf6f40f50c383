/*
 * Requests a single splash ad from the app-wide ad loader and wraps the response in a SplashAd2.
 * load passes the request's extra info and tracking event, plus a retry count of 3, to
 * AdResponseListener.loadAd. Errors and empty responses are written into a shared SplashResult and
 * passed to onFailure. A response that carries an ad model becomes a SplashAd2 stamped with timing
 * values and request tags.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import android.text.TextUtils;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdResponseListener;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.splash.controller.SplashCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashRequest;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;
import com.bytedance.sdk.openadsdk.core.settings.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;

import guard.text.runtime.cipher.bytes.ByteStringDecoder;

/**
 * 单独开屏广告加载
 */
public class SplashAdLoader {
    
    private SplashResult result = new SplashResult();
    /**
     * Passed to every loadAd call as the retry count; nothing in this class changes it.
     */
    private int retryCount = 3;
    
    private final AdResponseListener adRequester;
    
    public SplashAdLoader() {
        // The loader is fetched once at construction; if it is null then, every later load returns
        // without calling back.
        adRequester = AppContextHolder.getAdLoader();
    }
    
    /**
     * 加载开屏广告
     *
     * @param request  开屏广告请求
     * @param callback 回调
     */
    public void load(final SplashRequest request, final SplashCallback<SplashAd2, SplashResult> callback) {
        if (adRequester == null) {
            return;
        }
        
        if (request == null) {
            return;
        }
        
        result.setLoading(false);
        
        adRequester.loadAd(request.getExtraInfo(), request.getTrackingEvent(), retryCount, new AdResponseListener.LoadCallback() {
            @Override
            public void onError(int code, String message, AdEventInfo eventInfo) {
                result.setResultCode(code);
                // A null event info records status code 0 instead of failing.
                result.setStatusCode((eventInfo != null) ? eventInfo.getStatusCode() : 0);
                
                // A null or empty message is replaced with a fixed fallback text, so the result
                // always carries some message.
                String errorMessage = TextUtils.isEmpty(message) ? StringDecoder.decode(new byte[]{}, 115) : message;
                result.setErrorMessage(errorMessage);
                
                callback.onFailure(result);
            }
            
            @Override
            public void onSuccess(AdResponse response, AdEventInfo eventInfo) {
                // A missing response or ad model counts as failure with code 1, even though the
                // request itself reported success.
                if ((response == null) || (response.getAdModel() == null)) {
                    result.setResultCode(1);
                    result.setErrorMessage(ByteStringDecoder.decode(new byte[]{}, 168));
                    
                    callback.onFailure(result);
                    return;
                }
                
                SplashAd2 splashAd = new SplashAd2(response, false);
                // The event info's end time becomes the show time, and its show time becomes the
                // second page time, next to the click and page times.
                splashAd.setShowTime(eventInfo.getEndTime());
                splashAd.setClickTime(eventInfo.getClickTime());
                splashAd.setPageTime(eventInfo.getPageTime());
                splashAd.setPageTime2(eventInfo.getShowTime());
                splashAd.setSourceName(request.getSourceTag());
                splashAd.setAdType(request.getAdType());
                
                callback.onSuccess(splashAd);
            }
        });
    }
    
}
