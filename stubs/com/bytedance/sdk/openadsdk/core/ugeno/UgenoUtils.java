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

    // The template already fetched for this id and address, if any.
    public static org.json.JSONObject getCachedTemplate(String templateId, String url) {
        return TemplateCache.getInstance().getJson(templateId, url);
    }

    // Fetches the template at the address and hands its JSON text on (null when it could not be had).
    public static void loadTemplate(String templateId, String url, final ResultCallback callback) {
        com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams params = new com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams();
        params.setId(templateId);
        params.setUrl(url);
        com.bytedance.sdk.openadsdk.core.loader.AdLoader.load(params, new com.bytedance.sdk.openadsdk.core.loader.AdLoader.LoadListener() {
            @Override
            public void onSuccess(org.json.JSONObject template) {
                callback.onResult(template.toString());
            }

            @Override
            public void onFailure() {
                callback.onResult(null);
            }
        });
    }

    // Whether the template that the ad names is registered already.
    public static boolean isTemplateCached(com.bytedance.sdk.openadsdk.core.settings.AdModel ad) {
        return isUgenoAd(ad) && ad.getUgenoLayoutParams().getTemplateId() != null
                && TEMPLATES.containsKey(ad.getUgenoLayoutParams().getTemplateId());
    }

    // Fetches the template and registers it under its id when it comes; the listener, if any, gets its JSON text.
    public static void preloadTemplate(final String templateId, String url, final ResultCallback listener) {
        loadTemplate(templateId, url, new ResultCallback() {
            @Override
            public void onResult(String json) {
                if (json != null) {
                    registerTemplate(templateId, json);
                }
                if (listener != null) {
                    listener.onResult(json);
                }
            }
        });
    }

    public static boolean hasTemplate(com.bytedance.sdk.openadsdk.core.settings.AdModel ad) {
        return isUgenoAd(ad);
    }

    // Whether the template of this id has been registered.
    public static boolean isTemplateReady(android.content.Context context, com.bytedance.sdk.openadsdk.core.settings.AdModel ad, String templateId) {
        return templateId != null && TEMPLATES.containsKey(templateId);
    }

    // Starts fetching the ad's template and registers it under the id when it comes; 1 when a fetch started, 0 when the
    // ad names no template address.
    public static int prepareTemplate(android.content.Context context, com.bytedance.sdk.openadsdk.core.settings.AdModel ad, final String templateId) {
        if (ad == null || ad.getUgenoLayoutParams() == null || ad.getUgenoLayoutParams().getTemplateUrl() == null) {
            return 0;
        }
        loadTemplate(templateId, ad.getUgenoLayoutParams().getTemplateUrl(), new ResultCallback() {
            @Override
            public void onResult(String json) {
                if (json != null) {
                    registerTemplate(templateId, json);
                }
            }
        });
        return 1;
    }

    // The address the template page opens with: the page's address as given (the template host adds nothing here).
    public static String buildTemplateUrl(android.content.Context context, String url, com.bytedance.sdk.openadsdk.core.settings.AdModel ad, String desc) {
        return url;
    }

    // The extra request parameters that the template's host adds to a list's ads: it adds none here.
    public static org.json.JSONObject getExtraParams() {
        return new org.json.JSONObject();
    }

    // Whether the template's host reports the ad's show itself: no host does here, so the template view reports it.
    public static boolean shouldSkipShowTracking(com.bytedance.sdk.openadsdk.core.settings.AdModel ad) {
        return false;
    }

    // Whether the ad's landing page is a native page laid out by the template engine.
    public static boolean isNativeType(com.bytedance.sdk.openadsdk.core.settings.AdModel ad) {
        return isUgenoAd(ad);
    }
}
