// Stand-in for the SDK's video player API (not served): a listener of a video's play state (the type only: the
// controller takes one and tells it nothing).
package com.bykv.vk.openvk.component.video.api.controller.listener;

public interface VideoStateListener {
}
