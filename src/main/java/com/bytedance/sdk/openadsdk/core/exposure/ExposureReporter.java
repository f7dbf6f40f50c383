/*
 * Relays an ad's exposure state between the SDK and an EasyPlayWidgetCaller callback and reports
 * related events. The callback and the ViewRectInfo come in through setters. getTrackingData pulls
 * the callback's info and caches it in jsonData; reportVisibility later attaches that cached data
 * and the rectangle values to the event it sends when the ad cannot render. Most methods do
 * nothing when AdExtraConfig.isVersionSupported is false, but reportExceedState and the static
 * reportExposureRate do not check it.
 */
package com.bytedance.sdk.openadsdk.core.exposure;

import android.content.Context;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.bridge.caller.EasyPlayWidgetCaller;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.AdExtraConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractUtils;

import java.util.HashMap;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过回调获取曝光数据，通知回调并上报相关事件
 */
public class ExposureReporter {


    private final Context context;
    private AdModel adInfo;

    private EasyPlayWidgetCaller callback;

    private JSONObject jsonData;
    private ViewRectInfo rectInfo;

    public ExposureReporter(AdModel adInfo) {
        // The context comes from the app-wide holder rather than from the caller, so a reporter
        // can be built from an AdModel alone.
        context = AppContextHolder.getContext();
        this.adInfo = adInfo;
    }

    public Context getContext() {
        return context;
    }

    public void resetTracking() {
        if (!AdExtraConfig.isVersionSupported()) {
            return;
        }
        LogUtils.debug(oo0oOoOO.oo0oOoOO(new byte[]{}, 20), OO.oo0oOoOO(new byte[]{}, 23));
        if (callback != null) {
            callback.notifyClose();
        }
    }

    public JSONObject getTrackingData() {
        // Returns an empty object when the version check fails, no callback is set or getInfo
        // throws. Otherwise it returns the callback's own object, which is null if getInfo returns
        // null.
        JSONObject obj = new JSONObject();
        if (!AdExtraConfig.isVersionSupported()) {
            return obj;
        }
        try {
            if (callback != null) {
                // Cached for reportVisibility; if getInfo throws, the value cached earlier stays
                // in place.
                jsonData = callback.getInfo();
                obj = jsonData;
            }
        } catch (Exception e) {
            LogUtils.error(OO.oo0oOoOO(new byte[]{}, 103), e.getMessage());
        }
        return obj;
    }

    public void setCallback(EasyPlayWidgetCaller callback) {
        this.callback = callback;
    }

    public void setRectInfo(ViewRectInfo rectInfo) {
        this.rectInfo = rectInfo;
    }

    public AdModel getAdInfo() {
        return adInfo;
    }


    /**
     * 将广告的 getMaxCount 结果通知给回调
     */
    public void reportExceedState(AdModel adModel) {
        // There is no version check here. Without a callback nothing happens, and if the put fails
        // the callback still receives an empty object.
        if (callback != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put(OO.oo0oOoOO(new byte[]{}, 54), String.valueOf(AdExtraConfig.getMaxCount(adModel)));
            } catch (JSONException e) {
                LogUtils.logThrowable(e);
            }
            callback.notifyInfo(obj);
        }
    }

    /**
     * 通知回调是否可渲染，不可渲染时上报事件
     */
    public void reportVisibility(boolean isVisible, JSONObject customData) {
        if (!AdExtraConfig.isVersionSupported()) return;
        LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 155),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 242) + isVisible);
        if (callback != null) {
            if (isVisible) {
                callback.notifyCanRenderSuccess(customData);
            } else {
                // On this failure path rectInfo must already have been set through setRectInfo,
                // because it is dereferenced three times. jsonData is whatever the last
                // getTrackingData call stored and may be null.
                HashMap<String, Object> data = new HashMap<>();
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 234), 0);
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 115), jsonData);
                data.put(OO.oo0oOoOO(new byte[]{}, 165), rectInfo.getMaxRectJson());
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 151), rectInfo.getExceedAreaRate());
                data.put(OO.oo0oOoOO(new byte[]{}, 146), rectInfo.getActualRectJson());
                String label = AdExtraConfig.getSizeLabel(adInfo);
                // The event goes out with code 2 before the callback is told that rendering
                // failed.
                InteractUtils.reportEventWithMap(adInfo, false, label, 2, data);
                callback.notifyCanRenderFail(customData);
            }
        }
    }

    /**
     * Reports the given event code for the ad's size label with a JSON of width, height and a zero
     * field. If building the JSON throws, the event is still sent with whatever fields were
     * already put.
     */
    public static void reportExposureRate(AdModel adInfo, float width, float height, int event) {
        JSONObject json = new JSONObject();
        try {
            json.put(OO.oo0oOoOO(new byte[]{}, 181), 0);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 101), width);
            json.put(OO.oo0oOoOO(new byte[]{}, 210), height);
        } catch (Exception e) {
            LogUtils.debug(oo0oOoOO.oo0oOoOO(new byte[]{}, 205),
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 167)
                            + e.getMessage());
        }
        String label = AdExtraConfig.getSizeLabel(adInfo);
        InteractUtils.reportEventWithJson(adInfo, false, label, event, json);
    }

}
