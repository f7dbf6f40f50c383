// Stand-in for the ad SDK's template engine (ugeno, not served): one interaction's configuration in a template: the operation and its settings. The engine's key
// names are not in the tree, so a configuration carries no info and no interaction is made from it.
package com.bytedance.adsdk.ugeno.event;

import org.json.JSONObject;

import java.util.Map;

public class InteractionConfig {
    private final JSONObject operation;
    private final JSONObject settings;
    private Info info;

    private InteractionConfig(JSONObject operation, JSONObject settings) {
        this.operation = operation;
        this.settings = settings;
    }

    public static InteractionConfig parse(JSONObject operation, JSONObject settings) {
        return new InteractionConfig(operation, settings);
    }

    public Info getInfo() {
        return info;
    }

    public JSONObject getExtra() {
        return settings;
    }

    public static class Info {
        private Map<String, String> params;
        private String sourceId;
        private String idName;
        private String category;
        private String key;

        public Map<String, String> getParams() {
            return params;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getIdName() {
            return idName;
        }

        public String getCategory() {
            return category;
        }

        public String getKey() {
            return key;
        }
    }
}
