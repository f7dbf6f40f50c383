// Stand-in for the ad SDK's ugeno template loader (not in the tree): hands the caller the template stored under
// the params' template id in the SDK's template cache, or null when none is stored or it isn't JSON.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.sdk.openadsdk.core.settings4.TemplateCache;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLoader {
    public static void load(UGenoLayoutParams params, DataLoaderCallback callback) {
        JSONObject template = null;
        String stored = TemplateCache.getInstance().getStoredValue(params.getTemplateId(), null, true);
        if (stored != null) {
            try {
                template = new JSONObject(stored);
            } catch (JSONException ignored) {
            }
        }
        callback.onLoaded(template);
    }

    public interface DataLoaderCallback {
        void onLoaded(JSONObject template);
    }
}
