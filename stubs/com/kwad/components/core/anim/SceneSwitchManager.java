// Stand-in for the scene switches of the Kuaishou ad SDK (com.kwad), which is not served: the
// server's settings turn features on per scene; no server settings here, so all are off.
package com.kwad.components.core.anim;

import com.kwad.sdk.internal.api.SceneImpl;

public final class SceneSwitchManager {
    private static final SceneSwitchManager INSTANCE = new SceneSwitchManager();

    private SceneSwitchManager() {
    }

    public static SceneSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isSwitchOn(SceneImpl scene, String key) {
        return false;
    }

    public int getSwitchMode() {
        return 0;
    }
}
