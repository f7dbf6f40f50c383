// Stand-in for the ad SDK's settings source interface (not in the tree): the type the SDK's settings object implements,
// with the two members that AdSettings overrides (load the stored settings; apply the settings JSON).
package com.bytedance.sdk.openadsdk.core.settings2;

public interface SettingsSource {
    void loadConfig();

    void parse(org.json.JSONObject json);

    // A debug build's copy of the raw settings, and the note of a failed fetch: AdSettings keeps neither.
    default void saveRaw(org.json.JSONObject json) {
    }

    default void onRequestFailed() {
    }
}
