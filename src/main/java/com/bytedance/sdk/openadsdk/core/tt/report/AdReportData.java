/*
 * Holds one report record as a fluent builder and turns it into a JSONObject for sending. The
 * self-typed parameter T lets subclasses chain setters and keep their own type, because every
 * setter returns self(). toJson writes only the fields that are set or positive, then adds fixed
 * SDK, OS and network values. It finishes with a nested object of device and app details built by
 * buildExtraInfo. The two steps have separate try blocks, so a failure in the main fields does not
 * stop the nested details from being attached.
 */
package com.bytedance.sdk.openadsdk.core.tt.report;

import android.os.Build;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AdIdentity;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.crash.ReportInfoUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class AdReportData<T extends AdReportData> implements TaskResult {
    private String type;
    private String source;
    private String description;
    private String author;
    /**
     * Set in seconds, not milliseconds, when the object is built, so a record built and sent later
     * keeps its creation time unless setTimestamp replaces it.
     */
    private long timestamp = System.currentTimeMillis() / 1000;
    /**
     * Stays 0 unless setAdType is called, and toJson leaves the field out while it is 0.
     */
    private int adType = 0;
    /**
     * No setter in this class, so every record carries the SDK's APP_ID constant.
     */
    private String appId = SdkVersion.APP_ID;
    /**
     * No setter in this class. While it is empty, toJson writes the app version name under a
     * different key in its place.
     */
    private String appName;
    private String pageTitle;
    private String videoUrl;
    private String imageUrl;
    private String iconUrl;
    private int index = 0;
    private String category;
    private String landingUrl;

    /**
     * Any exception from a getter or put stops the remaining puts and is swallowed. The caller
     * then gets a partly filled object with no sign of the failure. ReportInfoUtils.putAppId
     * writes into the same object rather than returning a value.
     */
    private JSONObject buildExtraInfo() {
        JSONObject common = new JSONObject();
        try {
            common.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 40), 1);
            ReportInfoUtils.putAppId(common);
            common.put(OO.oo0oOoOO(new byte[]{}, 110), AdIdentity.getDeviceId(false));
            common.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 87), AdDeviceInfo.getDeviceInfo());
            common.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 204), AdDeviceInfo.getDeviceDetail());
            common.put(OO.oo0oOoOO(new byte[]{}, 67), Build.MANUFACTURER);
            common.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 69), AppUtils.getPackageName2());
            common.put(OO.oo0oOoOO(new byte[]{}, 121), AppUtils.getUserAgentOrLoad());
            common.put(OO.oo0oOoOO(new byte[]{}, 212), AdConfigManager.getInstance().getConfigValue());
            common.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 145), DeviceInfo.getIpAddressesJson());
        } catch (Exception e) {
        }
        return common;
    }

    /**
     * Gives the plain, non-subclassed form, whose setters return AdReportData itself.
     */
    public static AdReportData<AdReportData> create() {
        return new AdReportData<>();
    }

    public int getAdType() {
        return this.adType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getCategory() {
        return this.category;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getType() {
        return this.type;
    }

    public String getAuthor() {
        return this.author;
    }

    public int getIndex() {
        return this.index;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getLandingUrl() {
        return this.landingUrl;
    }

    public String getSource() {
        return this.source;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Only one field is written on every call regardless of its value: index, which is written
     * even when it is 0. Strings are skipped when TextUtils.isEmpty is true, so null and "" behave
     * the same. The numeric fields are checked for > 0; for example, setAdType(0) leaves the field
     * out, while setAdType(3) writes 3.
     */
    @Override
    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getType())) {
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 57), getType());
            }
            if (!TextUtils.isEmpty(getSource())) {
                data.put(OO.oo0oOoOO(new byte[]{}, 108), getSource());
            }
            if (!TextUtils.isEmpty(getDescription())) {
                data.put(OO.oo0oOoOO(new byte[]{}, 144), getDescription());
            }
            if (!TextUtils.isEmpty(getAppId())) {
                data.put(OO.oo0oOoOO(new byte[]{}, 134), getAppId());
            }
            if (!TextUtils.isEmpty(getAppName())) {
                data.put(OO.oo0oOoOO(new byte[]{}, 54), getAppName());
            } else {
                data.put(OO.oo0oOoOO(new byte[]{}, 116), AppUtils.getVersionName());
            }
            // A timestamp of 0 or below, set through setTimestamp, removes the field entirely.
            if (getTimestamp() > 0) {
                data.put(OO.oo0oOoOO(new byte[]{}, 221), getTimestamp());
            }
            if (getAdType() > 0) {
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 74), getAdType());
            }
            if (!TextUtils.isEmpty(getImageUrl())) {
                data.put(OO.oo0oOoOO(new byte[]{}, 199), getImageUrl());
            }
            data.put(OO.oo0oOoOO(new byte[]{}, 124), getIndex());
            if (!TextUtils.isEmpty(getPageTitle())) {
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 160), getPageTitle());
            }
            if (!TextUtils.isEmpty(getIconUrl())) {
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 72), getIconUrl());
            }
            if (!TextUtils.isEmpty(getCategory())) {
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 227), getCategory());
            }
            if (!TextUtils.isEmpty(getAuthor())) {
                data.put(OO.oo0oOoOO(new byte[]{}, 7), getAuthor());
            }
            if (!TextUtils.isEmpty(getVideoUrl())) {
                data.put(OO.oo0oOoOO(new byte[]{}, 39), getVideoUrl());
            }
            // The extra string comes from the SDK singleton, not this record, so every report
            // carries the same value while it is set.
            if (!TextUtils.isEmpty(AdSdkManager.getInstance().getExtraString())) {
                data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 135), AdSdkManager.getInstance().getExtraString());
            }
            if (!TextUtils.isEmpty(getLandingUrl())) {
                data.put(OO.oo0oOoOO(new byte[]{}, 102), getLandingUrl());
            }
            // Both the key and the value are constants, written on every successful pass.
            data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 39), oo0oOoOO.oo0oOoOO(new byte[]{}, 184));
            data.put(OO.oo0oOoOO(new byte[]{}, 247), SdkVersion.getVersionName());
            data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 189), Build.VERSION.SDK_INT);
            data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 226), NetworkUtils.getNetworkInfo(AppContextHolder.getContext()));
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        try {
            // Separate from the block above, so the nested details are still added after a failure
            // there. Even a Throwable is swallowed.
            data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 51), buildExtraInfo());
        } catch (Throwable th) {
        }
        return data;
    }

    public String getAppId() {
        return this.appId;
    }

    public T setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return self();
    }

    public T setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return self();
    }

    public T setSource(String source) {
        this.source = source;
        return self();
    }

    public T setDescription(String description) {
        this.description = description;
        return self();
    }

    public T setAuthor(String author) {
        this.author = author;
        return self();
    }

    public T setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return self();
    }

    public T setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
        return self();
    }

    public T setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return self();
    }

    public T setIndex(int index) {
        this.index = index;
        return self();
    }

    public T setType(String type) {
        this.type = type;
        return self();
    }

    public T setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return self();
    }

    public T setAdType(int adType) {
        this.adType = adType;
        return self();
    }

    /**
     * Unchecked cast. It returns the correct type only when the runtime class matches T, which
     * holds for create() and for subclasses declared with themselves as T.
     */
    private T self() {
        return (T) this;
    }
}
