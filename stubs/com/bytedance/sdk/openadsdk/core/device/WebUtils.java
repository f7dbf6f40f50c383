// Stand-in for the ad SDK's web-page helpers (SDK internal, not served): hands a bridge URI that an ad's page
// sends (scheme://type/api?params) to the ad's controller as a bridge message.
package com.bytedance.sdk.openadsdk.core.device;

import android.net.Uri;

import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtils {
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
