/*
 * Answers a web page's request for host app and device details: handle ignores its argument string
 * and passes a freshly built AppInfo to the callback's success path on every call.
 * AppInfo.createDefault gathers values from the AppInfoService looked up through ServiceProvider,
 * from the device, id, network and view utility classes, and from an optional ExtraInfoComponent.
 * Nothing is cached between calls, so each request reads the current timestamp, network type and
 * screen size again. The handler keeps no state, which is why onDestroy has nothing to release.
 */
package com.kwad.sdk.core.webview.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.components.ExtraInfoComponent;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppInfoService;
import com.kwad.sdk.ui.utils.ViewUtils;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.DeviceIdUtils;
import com.kwad.sdk.utils.DeviceInfoUtils;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.NetworkUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class AppInfoHandler implements JsHandler {

    /**
     * Flat JSON model handed to JsCallback.onSuccess; its public fields make up the reply the page
     * receives.
     */
    @KsJson
    public static final class AppInfo extends BaseJsonModel {
        public String androidId;
        public String androidIdHash;
        public String apiVersion;
        public int apiVersionCode;
        public String appId;
        public String appName;
        public String appVersion;
        public String clientType;
        public String deviceId;
        public boolean isLimitedTracking;
        public String language;
        public String locale;
        public String macAddress;
        public String model;
        public String networkType;
        public String oaid;
        public int osApi;
        public String osVersion;
        public String packageName;
        public String romModel;
        public String romVersion;
        public String sdkExtra;
        public String sdkVersionName;
        public int sdkVersionCode;
        public int osType;
        public int screenHeight;
        public int screenWidth;
        public int sdkType;
        public int statusBarHeight;
        public int titleBarHeight;
        public String timestamp;
        public String userId;

        /**
         * Builds the snapshot in one pass; any field not assigned here, such as userId when no
         * ExtraInfoComponent is found, keeps its Java default (null, 0 or false).
         */
        public static AppInfo createDefault() {
            AppInfo appInfo = new AppInfo();
            appInfo.packageName = oo0oOoOO.oo0oOoOO(new byte[]{}, 99);
            // The version code is a fixed constant in this code, not read from any service.
            appInfo.sdkVersionCode = 3037605;
            appInfo.clientType = com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 204);
            appInfo.sdkVersionName = oo0oOoOO.oo0oOoOO(new byte[]{}, 198);
            appInfo.apiVersion = ServiceProvider.get(AppInfoService.class).getApiVersion();
            appInfo.apiVersionCode = ServiceProvider.get(AppInfoService.class).getApiVersionCode();
            appInfo.sdkType = 1;
            // One Context from the service is reused for every context-based lookup below.
            Context context = ServiceProvider.get(AppInfoService.class).getContext();
            appInfo.appVersion = AppUtils.getAppVersion(context);
            appInfo.appName = ServiceProvider.get(AppInfoService.class).getAppName();
            appInfo.appId = ServiceProvider.get(AppInfoService.class).getAppId();
            appInfo.sdkExtra = "";
            appInfo.timestamp = DeviceInfoUtils.getTimestamp();
            ExtraInfoComponent extraInfoComponent = ComponentProvider.get(ExtraInfoComponent.class);
            // The component lookup may return null, so userId stays null instead of the call
            // throwing.
            if (extraInfoComponent != null) {
                appInfo.userId = extraInfoComponent.getUserId();
            }
            // The numeric network type from NetworkUtils is stored as its decimal string.
            appInfo.networkType = String.valueOf(NetworkUtils.getNetworkType(context));
            appInfo.romVersion = DeviceUtils.getRomVersion();
            appInfo.model = DeviceUtils.getModel();
            appInfo.romModel = DeviceUtils.getRomModel();
            // osType and sdkType are both fixed at 1 here.
            appInfo.osType = 1;
            appInfo.osVersion = DeviceUtils.getOsVersion();
            appInfo.osApi = DeviceUtils.getOsApi();
            appInfo.language = DeviceUtils.getLanguage();
            appInfo.locale = DeviceUtils.getLocale();
            appInfo.isLimitedTracking = ServiceProvider.get(AppInfoService.class).isLimitedTracking();
            appInfo.deviceId = DeviceIdUtils.getDeviceId();
            appInfo.screenWidth = DeviceUtils.getScreenWidth(context);
            appInfo.screenHeight = DeviceUtils.getScreenHeight(context);
            appInfo.androidIdHash = DeviceIdUtils.getAndroidIdHash(context);
            appInfo.oaid = DeviceIdUtils.getOaid();
            appInfo.macAddress = DeviceIdUtils.getMacAddress(context);
            appInfo.androidId = DeviceIdUtils.getAndroidId(context);
            appInfo.statusBarHeight = ViewUtils.getStatusBarHeight(context);
            // The title bar height is 50 dp converted to pixels for the device density, e.g. 100
            // px on a screen with density 2.0.
            appInfo.titleBarHeight = ViewUtils.dip2px(context, 50.0f);
            return appInfo;
        }
    }

    /**
     * Key under which the bridge routes calls to this handler.
     */
    @Override
    @NonNull
    public final String getKey() {
        return com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 244);
    }

    /**
     * The input string is unused, so every call gets the same kind of reply whatever the page
     * sends.
     */
    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        jsCallback.onSuccess(AppInfo.createDefault());
    }

    @Override
    public final void onDestroy() {
    }
}
