// Stand-in for the ad SDK's special-ad (rich media) module (not in the tree). That module is not part of this build:
// no ad is a special one, so there is no special-ad information to add to a report and no rich-media image to show.
package com.bytedance.sdk.openadsdk.special;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONObject;

public class AdSpecialCheck {
    public static boolean isSpecial(AdModel adModel) {
        return false;
    }

    public static boolean isExcluded(AdModel adModel) {
        return false;
    }

    public static void process(JSONObject json, AdModel adModel) {
    }

    public static String getImageSource(AdModel adModel, JSONObject data) {
        return null;
    }

    public static String getImageExtra(AdModel adModel) {
        return null;
    }
}
