// Stand-in for the SDK's video player API (not served): an ad's video as its player asks it (length and size), which
// the play's reports are kept under.
package com.bykv.vk.openvk.component.video.api.controller;

import com.bykv.vk.openvk.component.video.api.event.EventSource;

public interface VideoStatusListener extends EventSource {
    double getVideoDuration();

    int getVideoWidth();

    int getVideoHeight();
}
