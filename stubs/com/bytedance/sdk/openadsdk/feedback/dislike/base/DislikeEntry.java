// Stand-in for the missing part of the ad SDK: DislikeEntry, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.feedback.dislike.base;

public class DislikeEntry {
    public DislikeEntry(Object p0) {
    }
    public DislikeEntry() {
    }
    public boolean isValid() {
        return false;
    }
    public boolean isSelected() {
        return false;
    }
    public java.util.List<com.bytedance.sdk.openadsdk.feedback.dislike.base.DislikeEntry> getChildren() {
        return null;
    }
    public String getName() {
        return null;
    }
    public String getId() {
        return null;
    }
    public boolean hasChildren() {
        return false;
    }
    public void setSelected(boolean p0) {
    }
    public void addChild(com.bytedance.sdk.openadsdk.feedback.dislike.base.DislikeEntry p0) {
    }
}
