// Stand-in for the missing part of the ad SDK: CacheEntry, a stored tracking request (id, URL, retries left, payload), with the members the tree's files use.
package com.bytedance.sdk.component.ei.event;

public class CacheEntry extends org.json.JSONObject {
    private String id;
    private String url;
    private boolean randomized;
    private int retryCount;
    private org.json.JSONObject json;

    public CacheEntry(String id, String url, boolean randomized, int retryCount, org.json.JSONObject json, int encrypted) {
        this.id = id;
        this.url = url;
        this.randomized = randomized;
        this.retryCount = retryCount;
        this.json = json;
    }
    public CacheEntry() {
    }
    public String getId() {
        return id;
    }
    public String getUrl() {
        return url;
    }
    public int getRetryCount() {
        return retryCount;
    }
    public boolean isRandomized() {
        return randomized;
    }
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    public org.json.JSONObject getJson() {
        return json;
    }
}
