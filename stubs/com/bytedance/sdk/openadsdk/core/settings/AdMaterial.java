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
    // The app-detail fields that the click controller refreshes, and the material's type and list that the
    // preload manager sets.
    private String filter;
    private long appSize;
    private String packageName;
    private String landingUrl;
    private int type;
    private org.json.JSONArray list;
    public String getFilter() {
        return filter;
    }
    public void setFilter(String filter) {
        this.filter = filter;
    }
    public long getAppSize() {
        return appSize;
    }
    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public String getLandingUrl() {
        return landingUrl;
    }
    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }
    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setList(org.json.JSONArray list) {
        this.list = list;
    }
}
