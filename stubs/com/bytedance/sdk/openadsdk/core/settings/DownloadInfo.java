// Stand-in for the missing part of the ad SDK: DownloadInfo, a plain holder of an ad's download (app) details that
// AdModel writes out with the ad.
package com.bytedance.sdk.openadsdk.core.settings;

public class DownloadInfo {
    private String name;
    private String packageName;
    private String url;
    private double score;
    private int commentCount;
    private long size;
    private String extraUrl;
    private String tag;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public double getScore() {
        return score;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getSize() {
        return size;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public String getTag() {
        return tag;
    }
}
