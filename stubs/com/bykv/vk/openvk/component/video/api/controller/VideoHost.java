// Stand-in for the SDK's video player API (not served): the view that a video is drawn in.
package com.bykv.vk.openvk.component.video.api.controller;

public interface VideoHost {
}
