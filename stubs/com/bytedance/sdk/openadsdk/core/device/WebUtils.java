// Stand-in for the ad SDK's web-page helpers (SDK internal, not served): hands a bridge URI that an ad's page
// sends (scheme://type/api?params) to the ad's controller as a bridge message.
package com.bytedance.sdk.openadsdk.core.device;

import android.net.Uri;

import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtils {
    // The SDK's mark in a page's user agent is not in the tree: the web view keeps its own agent.
    public static void setUserAgentSuffix(android.webkit.WebView view, String version, boolean openAd) {
    }

    public static void handleUri(Uri uri, AdInteractionController controller) {
        if (uri == null || controller == null) {
            return;
        }
        AdInteractionController.Message message = new AdInteractionController.Message();
        message.type = uri.getHost();
        message.apiName = uri.getLastPathSegment();
        message.params = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                message.params.put(name, uri.getQueryParameter(name));
            }
        } catch (JSONException | UnsupportedOperationException ignored) {
            // an opaque URI has no parameters
        }
        controller.handleMessage(message, 1);
    }
}
