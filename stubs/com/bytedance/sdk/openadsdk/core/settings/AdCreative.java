// Stand-in for the missing part of the ad SDK: AdCreative, a plain holder of one named parameter of an ad's template
// (its id, type, name and value) or of a creative's text; the ad's creative images are AdImage.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdCreative {
    private String id;
    private String type;
    private String name;
    private String value;
    private String description;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
