// Stand-in for StatusInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class StatusInfo extends BaseJsonModel {
    public int adType;
    public StatusInfo.NativeAdRequestInfo nativeAdRequestInfo;
    public StatusInfo.SplashAdInfo splashAdInfo;
    public int status;
    public List<StatusItem> statusItems;

    public static class NativeAdRequestInfo extends BaseJsonModel {
        public StatusInfo.NativeAdStyleControl nativeAdStyleControl;
    }

    public static class NativeAdStyleControl extends BaseJsonModel {
        public boolean enableRotate;
        public boolean enableShake;
    }

    public static class SplashAdInfo extends BaseJsonModel {
        public int dailyShowCount;
        public StatusInfo.SplashStyleControl splashStyleControl;
    }

    public static class SplashStyleControl extends BaseJsonModel {
        public boolean disableRotate;
        public boolean disableShake;
        public boolean disableSlide;
    }
}
