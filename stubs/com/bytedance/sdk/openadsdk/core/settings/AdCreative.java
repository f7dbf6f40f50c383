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
    private boolean realOffer;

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

    // Whether the creative stands for a real offer, whose id goes with the ad's media extras; no parser sets it.
    public boolean isRealOffer() {
        return realOffer;
    }

    // The creative's template name, which the preload manager sets from the ad's material.
    private String template;

    public void setTemplate(String template) {
        this.template = template;
    }
}
