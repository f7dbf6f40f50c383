// Stand-in for the ad SDK's template engine (ugeno, not served): a component's event configuration; an action is named, typed and carries its parameters.
package com.bytedance.adsdk.ugeno.event;

import java.util.Map;

public class EventConfig {
    public static class ActionConfig {
        private String type;
        private String name;
        private Map<String, String> params;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }
}
