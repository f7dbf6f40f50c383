// Stand-in for the missing part of the ad SDK: AnimationParams, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class AnimationParams {
    public AnimationParams() {
    }
    public float getStartAlpha() {
        return 0f;
    }
    public float getEndAlpha() {
        return 0f;
    }
    public Object getType() {
        return null;
    }
    public int getStartDelay() {
        return 0;
    }
    public int getDuration() {
        return 0;
    }
    public int getPauseDuration() {
        return 0;
    }
    public int getRepeatCount() {
        return 0;
    }
    public Object getInterpolator() {
        return null;
    }
    public String getBounceType() {
        return null;
    }
    public float getTranslateDistance() {
        return 0f;
    }
    public void setRepeatCount(Object p0) {
    }
    public Object getClipValue() {
        return null;
    }
    public Object getTagValue() {
        return null;
    }
    public Object getFlipValue() {
        return null;
    }
    public Object getDirection() {
        return null;
    }
    public float getPulseValue() {
        return 0f;
    }
    public float getStartX() {
        return 0f;
    }
    public float getStartY() {
        return 0f;
    }
    public String getMode() {
        return null;
    }
    public double getFadeFrom() {
        return 0;
    }
    public double getScaleFrom() {
        return 0;
    }
    public Object getFadeTag() {
        return null;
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
    public int getPriority() {
        return 0;
    }
}
