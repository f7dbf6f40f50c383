// Stand-in for the ad SDK's material helper (not in the tree): it keeps nothing derived from the settings, so a
// settings change, an ad's show or its end has nothing to refresh; an ad's material meta for a web view is its material type.
package com.bytedance.sdk.openadsdk.core.device;

public class MaterialMetaUtils {
    public static void refresh() {
    }

    // An ad's show and its end: the helper keeps nothing for them to update.
    public static void onShow(int flag) {
    }

    public static void onDestroy(int flag) {
    }

    // A template view of an ad type released or clicked: with nothing derived, nothing changes.
    public static void onStatusUpdate(int adType) {
    }

    public static void onClick(int adType) {
    }

    public static com.bytedance.sdk.component.widget.web.MaterialMeta convert(
            com.bytedance.sdk.openadsdk.core.settings.AdModel adModel) {
        com.bytedance.sdk.component.widget.web.MaterialMeta meta = new com.bytedance.sdk.component.widget.web.MaterialMeta();
        if (adModel != null) {
            meta.setMaterialType(adModel.getMaterialType());
        }
        return meta;
    }
}
