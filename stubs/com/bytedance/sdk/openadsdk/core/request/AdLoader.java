// Stand-in for the ad SDK's loader of a template list's ads (SDK internal, not served): the ad service is not
// rebuilt, so a load brings no ad and tells the listener so.
package com.bytedance.sdk.openadsdk.core.request;

import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

import org.json.JSONObject;

public class AdLoader {
    public static void load(AdModel adModel, JSONObject template, AdLoadListener listener, AdExtraInfo slot) {
        listener.onLoaded(false, null, false);
    }
}
