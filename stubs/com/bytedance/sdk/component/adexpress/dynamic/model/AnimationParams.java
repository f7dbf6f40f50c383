// Stand-in for the missing part of the ad SDK: AnimationParams, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class AnimationParams {
    public AnimationParams() {
    }
    public void setName(String p0) {
    }
    public void setStartTime(double p0) {
    }
    public void setDuration(double p0) {
    }
    public void setDelay(double p0) {
    }
    public void setEasing(String p0) {
    }
    public void setEndTime(double p0) {
    }
    public void setOrder(int p0) {
    }
    public void setInterpolator(String p0) {
    }
    public void setScale(double p0) {
    }
    public void setRepeat(int p0) {
    }
    public void setTimestamp(long p0) {
    }
    public void setLevel(int p0) {
    }
    public void setCount(int p0) {
    }
    public void setFlag(int p0) {
    }
    public void setMode(int p0) {
    }
    public void setTag(String p0) {
    }
    public void setLabel(String p0) {
    }
    public void setPriority(int p0) {
    }
    public void setStyle(int p0) {
    }
    public void setKey(String p0) {
    }
    public void setIndex(int p0) {
    }
    public double getDuration() {
        return 0d;
    }
    public Object getType() {
        return null;
    }
    public int getPriority() {
        return 0;
    }
}
