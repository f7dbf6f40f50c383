// Stand-in for the SDK's video player API (not served): the view that an engine renders frames into.
package com.bykv.vk.openvk.component.video.api.renderview;

public interface RenderView {
}
