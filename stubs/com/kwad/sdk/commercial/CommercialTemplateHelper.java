// Stand-in for the Kuaishou ad SDK's (com.kwad) helper that describes an ad for its commercial
// reports, which is not served: the ad's style and template, as they stand in the ad's model.
package com.kwad.sdk.commercial;

import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class CommercialTemplateHelper {
    private CommercialTemplateHelper() {
    }

    public static int adTypeFromStyle(int adStyle) {
        return adStyle;
    }

    public static int adTypeFromTemplate(AdTemplate adTemplate) {
        return adTemplate == null ? 0 : adTemplate.adStyle;
    }

    /** The ad's model as JSON, for the report. */
    public static JSONObject getTemplateInfo(AdTemplate adTemplate) {
        return adTemplate == null ? new JSONObject() : adTemplate.toJson();
    }

    public static JSONObject fromTemplate(AdTemplate adTemplate) {
        return getTemplateInfo(adTemplate);
    }

    public static int toErrorCode(int code) {
        return code;
    }
}
