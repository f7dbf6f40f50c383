// Stand-in for the missing part of the ad SDK: AdConfigResult, the settings' result that carries an id (a value holder).
package com.bytedance.sdk.openadsdk.config.remote.model;

public class AdConfigResult {
    private final String id;

    public AdConfigResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
