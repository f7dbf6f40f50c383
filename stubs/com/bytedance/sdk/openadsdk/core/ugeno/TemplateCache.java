// Stand-in for the ad SDK's template cache (SDK internal, not served): the template JSON fetched for a template id
// and address, kept for the process's life.
package com.bytedance.sdk.openadsdk.core.ugeno;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TemplateCache {
    private static final TemplateCache INSTANCE = new TemplateCache();
    private final Map<String, JSONObject> templates = new ConcurrentHashMap<>();

    public static TemplateCache getInstance() {
        return INSTANCE;
    }

    public JSONObject getJson(String id, String url) {
        return templates.get(id + '\n' + url);
    }

    public void put(String id, String url, JSONObject template) {
        templates.put(id + '\n' + url, template);
    }
}
