// Stand-in for the ad SDK's exposure settings store (not in the tree): AdSettings fills an Editor from the settings
// JSON and commits it; the committed switch answers whether the page is on, and the texts can be reset.
package com.bytedance.sdk.openadsdk.core.settings4;

import org.json.JSONObject;

public class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    private volatile Editor values = new Editor();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public boolean isPageEnabled() {
        return values.enabled;
    }

    public void resetStrings() {
        values.primaryText = null;
        values.secondaryText = null;
    }

    public static class Editor {
        private long timeMillis;
        private int count;
        private float ratio;
        private String primaryText;
        private String secondaryText;
        private boolean enabled;
        private int code;
        private int duration;
        private int switchValue;
        private int limit;
        private int mode;
        private String configText;
        private JSONObject config;
        private int percent;
        private int interval;

        public void setTimeMillis(long v) { timeMillis = v; }
        public void setCount(int v) { count = v; }
        public void setRatio(float v) { ratio = v; }
        public void setPrimaryText(String v) { primaryText = v; }
        public void setSecondaryText(String v) { secondaryText = v; }
        public void setEnabled(boolean v) { enabled = v; }
        public void setCode(int v) { code = v; }
        public void setDuration(int v) { duration = v; }
        public void setSwitch(int v) { switchValue = v; }
        public void setLimit(int v) { limit = v; }
        public void setMode(int v) { mode = v; }
        public void setConfigText(String v) { configText = v; }
        public void setConfig(JSONObject v) { config = v; }
        public void setPercent(int v) { percent = v; }
        public void setInterval(int v) { interval = v; }

        public void commit() {
            INSTANCE.values = this;
        }
    }
}
