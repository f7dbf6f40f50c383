// Stand-in for the SDK's video player API (not served): what the control view over a video tells its controller
// of the user's touches (close, seek, tap, play/pause, progress) and of the ad widget's events.
package com.bykv.vk.openvk.component.video.api.controller;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.widget.AdWidget;

public interface IControlCallback {
    void onCloseClick(IControlView holder, View v);

    void onSeekStart(IControlView holder, int percent);

    void onSeekEnd(IControlView holder, View v);

    void onTap(IControlView holder, View v);

    void onClickAction(IControlView holder, View v);

    void onSeekBar(IControlView holder, int percent);

    void onProgressChanged(IControlView holder, int percent, boolean fromUser);

    void onTouchEvent(IControlView holder, View view, boolean show, boolean animate);

    void onExtraClick(IControlView holder, View v);

    void onRelease();

    void onWidgetEvent(AdWidget.WidgetEvent event, String data);
}
