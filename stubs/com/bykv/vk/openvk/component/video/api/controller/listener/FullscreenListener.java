// Stand-in for the SDK's video player API (not served): told when a video enters or leaves full screen.
package com.bykv.vk.openvk.component.video.api.controller.listener;

public interface FullscreenListener {
    void onFullscreenChanged(boolean fullscreen);
}
