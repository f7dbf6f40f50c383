// Stand-in for the ad SDK's material helper (not in the tree): it keeps nothing derived from the settings, so a
// settings change has nothing to refresh; an ad's material meta for a web view is its material type.
package com.bytedance.sdk.openadsdk.core.device;

public class MaterialMetaUtils {
    public static void refresh() {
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
