// Stand-in for the missing part of the ad SDK: the draw (full-screen feed) ad unit that the loader hands the host
// (the native ad service is not rebuilt): the ad it stands for.
package com.bytedance.sdk.openadsdk.core.component.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.model.result.AdLoadInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public class BaseRewardPage extends AdLoadInfo {
    private final AdModel adModel;

    public BaseRewardPage(Context context, AdModel adModel, int materialType, AdExtraInfo slot) {
        this.adModel = adModel;
    }
}
