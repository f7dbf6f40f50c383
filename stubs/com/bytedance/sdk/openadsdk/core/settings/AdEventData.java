// Stand-in for the ad SDK's click data of an ad (SDK internal, not served): what a touch listener records of one
// click (where it went down and up, raw and in pixels, when, with which tool, device and source, on which views,
// whether it stayed a click, and the touch records of each action). The report getters read it under the names
// the click reports use (TouchClickWidget shows them: offset/durationRatio = down x/y, areaRatio/heightRatio =
// up x/y, appStatus = tool type, width = device id, rating = source, startTime = up time).
package com.bytedance.sdk.openadsdk.core.settings;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdEventData {
    private int deviceId;
    private int toolType;
    private int source;
    private int downX;
    private int downY;
    private float downRawX;
    private float downRawY;
    private float rawX;
    private float rawY;
    private long downTime;
    private long upTime;
    private boolean clickValid = true;
    private boolean touched;
    private boolean fromBottomBar;
    private boolean downloaded;
    private int adState;
    private int videoType;
    private String videoUrl;
    private String title;
    private View targetView;
    private View rootView;
    // ids of the views whose clicks count as the ad's clicks
    private final List<Integer> clickIds = new ArrayList<>();
    // touch records by action; raw because each listener keeps its own record type
    @SuppressWarnings("rawtypes")
    private final SparseArray touchRecords = new SparseArray();

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setToolType(int toolType) {
        this.toolType = toolType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setDownX(int downX) {
        this.downX = downX;
    }

    public void setDownY(int downY) {
        this.downY = downY;
    }

    public void setDownRawX(float downRawX) {
        this.downRawX = downRawX;
    }

    public void setDownRawY(float downRawY) {
        this.downRawY = downRawY;
    }

    public float getDownRawX() {
        return downRawX;
    }

    public float getDownRawY() {
        return downRawY;
    }

    public void setRawX(float rawX) {
        this.rawX = rawX;
    }

    public void setRawY(float rawY) {
        this.rawY = rawY;
    }

    public float getRawX() {
        return rawX;
    }

    public float getRawY() {
        return rawY;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public void setClickValid(boolean clickValid) {
        this.clickValid = clickValid;
    }

    public boolean isClickAllowed() {
        return clickValid;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public void setFromBottomBar(boolean fromBottomBar) {
        this.fromBottomBar = fromBottomBar;
    }

    public void setAdState(int adState) {
        this.adState = adState;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public List<Integer> getClickIds() {
        return clickIds;
    }

    @SuppressWarnings("rawtypes")
    public SparseArray getTouchRecords() {
        return touchRecords;
    }

    public float getOffset() {
        return downX;
    }

    public float getDurationRatio() {
        return downY;
    }

    public float getAreaRatio() {
        return rawX;
    }

    public float getHeightRatio() {
        return rawY;
    }

    public int getAppStatus() {
        return toolType;
    }

    public int getWidth() {
        return deviceId;
    }

    public int getRating() {
        return source;
    }

    public long getStartTime() {
        return upTime;
    }

    public boolean getDownloaded() {
        return downloaded;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoType() {
        return videoType;
    }
}
