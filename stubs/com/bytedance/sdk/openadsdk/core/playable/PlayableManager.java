// Stand-in for the ad SDK's playable preloader (SDK internal, not served): the ad service that preloads playable
// ads is not rebuilt, so it holds none: no load is served from it and no preload time is known.
package com.bytedance.sdk.openadsdk.core.playable;

import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class PlayableManager {
    private static final PlayableManager INSTANCE = new PlayableManager();

    public static PlayableManager getInstance() {
        return INSTANCE;
    }

    public long getPreloadTime(AdModel adModel) {
        return 0;
    }

    public boolean tryLoad(AdModel adModel, AdLoadListener listener) {
        return false;
    }

    public void release(AdModel adModel) {
    }

    public void resume(AdModel adModel) {
    }

    public void pause(AdModel adModel) {
    }
}
