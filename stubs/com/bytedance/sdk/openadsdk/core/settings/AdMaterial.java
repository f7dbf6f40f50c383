// Stand-in for the missing part of the ad SDK: AdMaterial, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdMaterial {
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String videoUrl;
    private String buttonText;
    private String appName;
    private double score;
    private String source;
    private int duration;
    private int width;
    private int height;
    private String versionName;
    private String developerName;
    private String privacyUrl;
    private String permissionsUrl;
    private java.util.List<String> permissions;
    private org.json.JSONArray extras;
    private float ratio;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getAppName() {
        return appName;
    }

    public double getScore() {
        return score;
    }

    public String getSource() {
        return source;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public java.util.List<String> getPermissions() {
        return permissions;
    }

    public org.json.JSONArray getExtras() {
        return extras;
    }

    public float getRatio() {
        return ratio;
    }
}
