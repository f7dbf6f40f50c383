// Stand-in for the SDK's video player API (not served): the video view that a play's reports are kept under.
package com.bykv.vk.openvk.component.video.api.event;

public interface EventSource {
}
