// Stand-in for the missing part of the ad SDK: NativeVideoController, what a native video view tells its controller
// of its drawing surface.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.controller.VideoHost;

public interface NativeVideoController {
    void onSurfaceCreated(VideoHost render, SurfaceHolder holder);

    void onSurfaceDestroyed(VideoHost render, SurfaceHolder holder);

    void onSurfaceTextureAvailable(VideoHost render, SurfaceTexture texture);

    void onSurfaceTextureDestroyed(VideoHost render, SurfaceTexture texture);
}
