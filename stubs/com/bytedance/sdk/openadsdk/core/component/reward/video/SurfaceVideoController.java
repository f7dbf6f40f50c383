// Stand-in for the ad SDK's reward page video controller drawn on a surface view (SDK internal, not in the tree): the
// page's VideoPlayer, of media type 1; it skips nothing, keeps the preload's start, and starts where it was told.
package com.bytedance.sdk.openadsdk.core.component.reward.video;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.core.video.player.VideoPlayer;

public class SurfaceVideoController extends VideoPlayer {
    public SurfaceVideoController(Context context, FrameLayout container, AdModel adModel, ExpressTouchListener touchListener) {
        super(context, container, adModel, touchListener);
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public boolean isSkipped() {
        return false;
    }

    @Override
    public boolean isPreloadIgnored() {
        return false;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }
}
