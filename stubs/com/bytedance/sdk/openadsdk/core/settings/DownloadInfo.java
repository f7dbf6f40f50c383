// Stand-in for the missing part of the ad SDK: DownloadInfo, a plain holder of an ad's download (app) details, written
// out as JSON for the download dialog.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadInfo {
    private String name;
    private String packageName;
    private String url;
    private double score;
    private int commentCount;
    private long size;
    private String extraUrl;
    private String adId;
    private String description;
    private String extras;
    private String ratio;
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

    public String getAdId() {
        return adId;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name).put("package_name", packageName).put("url", url).put("score", score)
                    .put("comment_count", commentCount).put("size", size).put("extra_url", extraUrl).put("ad_id", adId)
                    .put("description", description).put("extras", extras).put("ratio", ratio);
        } catch (JSONException ignored) {
            // the values are plain: put does not fail here
        }
        return json.toString();
    }
}
