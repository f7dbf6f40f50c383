// Stand-in for the missing part of the ad SDK: AdCreative, one named parameter of an ad's creative (the template
// parameters an ad carries, and its creative's description).
package com.bytedance.sdk.openadsdk.core.settings;

public class AdCreative {
    private String id;
    private int type;
    private String name;
    private String value;
    private String description;
    private int width;
    private int height;

    public String getId() {
        return id;
    }

    public int getType() {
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

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
