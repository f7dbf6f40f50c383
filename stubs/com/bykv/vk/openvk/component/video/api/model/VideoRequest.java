// Stand-in for the SDK's video player API (not served): what a player or the preloader is asked to load, with the cache
// directory, the video's main and alternative info and the player's type and mode (a VideoModel).
package com.bykv.vk.openvk.component.video.api.model;

public class VideoRequest extends VideoModel {
    public VideoRequest(String cacheDir, VideoInfo videoInfo, VideoInfo secondaryInfo, int playerType, int playerMode) {
        super(cacheDir, videoInfo, secondaryInfo, playerType, playerMode);
    }
}
