// Stand-in for the missing part of the ad SDK: AdConfigResult, the SDK's start settings as the host gave them
// (a value holder).
package com.bytedance.sdk.openadsdk.bridge.model.values;

public class AdConfigResult {
    public boolean allowed;
    public boolean enabled;
    public boolean cached;
    public boolean debug;
    public boolean personalized;
    public boolean required;
    public String version;

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public boolean isRequired() {
        return required;
    }

    public String getVersion() {
        return version;
    }
}
