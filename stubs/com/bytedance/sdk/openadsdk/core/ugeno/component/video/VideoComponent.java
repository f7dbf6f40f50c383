// Stand-in for the ad SDK's template video component (SDK internal, not served): the video engine's player is not
// rebuilt, so it shows an empty view and keeps only whether its sound is off.
package com.bytedance.sdk.openadsdk.core.ugeno.component.video;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class VideoComponent extends BaseComponentView<View> {
    private boolean mute;

    public VideoComponent(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new View(context);
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    // The player's text, border and description, and its release: with no player, there is nothing to change.
    public void applyDynamicText() {
    }

    public void applyStroke() {
    }

    public void updateContentDescription() {
    }

    public void release() {
    }
}
