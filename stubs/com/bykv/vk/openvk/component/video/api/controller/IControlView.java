// Stand-in for the SDK's video player API (not served): the control view over a playing video, and the controls
// that a caller may hide from it.
package com.bykv.vk.openvk.component.video.api.controller;

public interface IControlView {
    enum Flag {
        hideCloseBtn,
        hideBackBtn
    }
}
