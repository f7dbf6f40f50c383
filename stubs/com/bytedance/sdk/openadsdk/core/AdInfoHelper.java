// Stand-in for the ad SDK's ad data helper (SDK internal, not in the tree). The ad service whose app details it
// reads is not rebuilt and the details' format is not in the tree, so a material read from them holds nothing.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.settings.AdMaterial;

import org.json.JSONObject;

public class AdInfoHelper {
    public static AdMaterial parseMaterial(JSONObject json) {
        return new AdMaterial();
    }
}
