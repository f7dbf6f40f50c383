// Stand-in for the missing part of the ad SDK: AdModelParser, the SDK's reader of an ad's JSON. The ad service is not
// rebuilt and its keys are hidden: the stand-in reads no ad.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONObject;

public class AdModelParser {
    public static AdModel parse(JSONObject json) {
        return null;
    }
}
