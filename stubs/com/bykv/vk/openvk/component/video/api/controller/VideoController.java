// Stand-in for the SDK's video player API (not served): the controller of one video play, which the reports are kept
// under.
package com.bykv.vk.openvk.component.video.api.controller;

public interface VideoController {
}
