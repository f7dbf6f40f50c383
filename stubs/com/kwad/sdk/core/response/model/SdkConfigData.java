// Stand-in for SdkConfigData of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.apk.model.AdSceneList;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;

import java.util.List;

public class SdkConfigData {
    public List<AdSceneList> h5PreloadConfigs;

    public static class CouponActiveConfig extends BaseJsonModel {
        public ActivityInfo activityInfo;
        public String bottomTitle;
        public TemplateConfig couponInfoConfig;
        public TemplateConfig couponOpenConfig;
        public int popUpShowTimeSeconds;
        public String secondTitle;
        public String title;
        public int videoSeconds;
        public int videoThreshold;
    }

    public static class TemplateConfigMap extends BaseJsonModel {
        public TemplateConfig couponInfoConfig;
        public TemplateConfig couponOpenConfig;
    }
}
