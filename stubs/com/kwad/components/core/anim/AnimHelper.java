// Stand-in for the per-scene feature check of the Kuaishou ad SDK (com.kwad), which is not served:
// the server's settings turn it on; no server settings here, so it is off.
package com.kwad.components.core.anim;

import com.kwad.sdk.internal.api.SceneImpl;

public final class AnimHelper {
    private static final AnimHelper INSTANCE = new AnimHelper();

    private AnimHelper() {
    }

    public static AnimHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(SceneImpl scene, String key) {
        return false;
    }
}
