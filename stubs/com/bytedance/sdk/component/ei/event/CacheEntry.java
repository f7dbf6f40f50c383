// Stand-in for the missing part of the ad SDK: CacheEntry, with the members the tree's files use.
package com.bytedance.sdk.component.ei.event;

public class CacheEntry extends org.json.JSONObject {
    public CacheEntry(String p0, String p1, boolean p2, int p3, org.json.JSONObject p4, int p5) {
    }
    public CacheEntry() {
    }
    public String getUrl() {
        return null;
    }
    public int getRetryCount() {
        return 0;
    }
    public boolean isRandomized() {
        return false;
    }
    public void setRetryCount(Object p0) {
    }
    public org.json.JSONObject getJson() {
        return null;
    }
}
