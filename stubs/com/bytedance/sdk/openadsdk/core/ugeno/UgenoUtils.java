// Stand-in for the missing part of the ad SDK: UgenoUtils, the registry of the dynamic-layout templates an ad brings
// (only the member AdModel calls: it keeps each template's data under its id).
package com.bytedance.sdk.openadsdk.core.ugeno;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UgenoUtils {
    private static final Map<String, String> TEMPLATES = new ConcurrentHashMap<>();

    public static void registerTemplate(String templateId, String templateData) {
        if (templateData != null) {
            TEMPLATES.put(templateId, templateData);
        }
    }
}
