// Stand-in for the missing part of the ad SDK: UgenoUtils, the registry of the dynamic-layout templates an ad brings
// (only the members the tree calls: it keeps each template's data under its id and each config's address under its tag).
package com.bytedance.sdk.openadsdk.core.ugeno;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UgenoUtils {
    private static final Map<String, String> TEMPLATES = new ConcurrentHashMap<>();

    private static final Map<String, String> CONFIG_URLS = new ConcurrentHashMap<>();

    public static void updateConfig(String tag, String url) {
        if (tag != null && url != null) {
            CONFIG_URLS.put(tag, url);
        }
    }

    public static void registerTemplate(String templateId, String templateData) {
        if (templateData != null) {
            TEMPLATES.put(templateId, templateData);
        }
    }

    // An ad is laid out by the template engine when it names a template.
    public static boolean isUgenoAd(com.bytedance.sdk.openadsdk.core.settings.AdModel ad) {
        return ad != null && ad.getUgenoLayoutParams() != null;
    }
}
