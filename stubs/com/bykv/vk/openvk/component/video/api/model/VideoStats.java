// Stand-in for the SDK's video player API (not served): what a player measured of a video's load (its load time).
package com.bykv.vk.openvk.component.video.api.model;

public class VideoStats {
    private double loadDuration;

    public double getLoadDuration() {
        return loadDuration;
    }

    public void setLoadDuration(double loadDuration) {
        this.loadDuration = loadDuration;
    }
}
