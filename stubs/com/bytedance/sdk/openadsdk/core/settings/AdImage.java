// Stand-in for the missing part of the ad SDK: AdImage, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdImage {
    private String url;
    private int width;
    private int height;
    private int duration;
    private int imageType;
    private boolean loaded;
    private String savedPath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public int getImageType() {
        return imageType;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isValid() {
        return url != null && !url.isEmpty() && width > 0 && height > 0;
    }

    // The key the image is cached under: the digest of its address.
    public String getCacheKey() {
        return com.bytedance.sdk.component.utils.CodecUtils.digest(url);
    }

    // Where the downloaded image is kept on this device.
    public String getSavedPath() {
        return savedPath;
    }
}
