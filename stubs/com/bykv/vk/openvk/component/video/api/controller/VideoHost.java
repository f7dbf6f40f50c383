// Stand-in for the SDK's video player API (not served): the view that a video is drawn in, which the play's reports
// are kept under.
package com.bykv.vk.openvk.component.video.api.controller;

import com.bykv.vk.openvk.component.video.api.event.EventSource;

public interface VideoHost extends EventSource {
}
