// Stand-in for the ad SDK's video view callbacks (not in the tree): what the reward bar, the touch handlers and
// the player controller ask of the playing video view.
package com.bytedance.sdk.openadsdk.core.video.player;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.settings.AdEventData;

public interface VideoListener {
    void onCoverFadeEnd();

    void onBarHidden();

    void setClickInfo(AdEventData clickInfo);

    void handleClick(View view, AdEventData clickInfo);

    boolean hasError();

    long getLastPosition();

    int getPlayState();
}
