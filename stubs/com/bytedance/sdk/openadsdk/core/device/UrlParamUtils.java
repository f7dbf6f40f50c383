// Stand-in for the ad SDK's URL query helper (SDK internal, not served): reads a URL's query into a map and
// writes a map back as the URL's query.
package com.bytedance.sdk.openadsdk.core.device;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlParamUtils {
    public static Map<String, String> parseQuery(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon().clearQuery();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
