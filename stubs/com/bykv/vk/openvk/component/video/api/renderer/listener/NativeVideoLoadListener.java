// Stand-in for the SDK's video player API (not served): told when a native video view has loaded its video.
package com.bykv.vk.openvk.component.video.api.renderer.listener;

public interface NativeVideoLoadListener {
    void onVideoLoad();
}
