// Stand-in for AppInfoHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AppInfoHandler {

    public static class AppInfo extends BaseJsonModel {
        public String appId;
        public String appName;
        public int extraCode;
        public String extraId;
        public String extraText;
        public String extraUrl;
        public boolean firstFlag;
        public String icon;
        public String md5;
        public String pkgName;
        public boolean secondFlag;
        public boolean thirdFlag;
        public int type;
        public String url;
        public String version;
        public int versionCode;
    }

    public static class AppInfoParams extends BaseJsonModel {
        public String appBuild;
        public String appChannel;
        public String appId;
        public String appKey;
        public int appKeyType;
        public String appName;
        public String appSecret;
        public int appSecretType;
        public String appVersion;
        public int density;
        public String desc;
        public String deviceBrand;
        public String deviceId;
        public int deviceType;
        public long fileSize;
        public String icon;
        public String imei;
        public String md5;
        public String model;
        public int osType;
        public String osVersion;
        public String pkgName;
        public int screenHeight;
        public int screenWidth;
        public int sdkType;
        public int statusBarHeight;
        public String url;
        public String version;
        public int versionCode;
    }
}
