// Stand-in for the overlay registry of the Kuaishou ad SDK (com.kwad), which is not served: whether
// one of the SDK's overlays is on screen. The SDK's overlay ads are not rebuilt, so none is.
package com.kwad.components.core.overlay.display;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OverlayManager {
    private static final OverlayManager INSTANCE = new OverlayManager();
    private final List<OverlayDismissListener> listeners = new CopyOnWriteArrayList<>();

    private OverlayManager() {
    }

    public static OverlayManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return false;
    }

    public void addListener(OverlayDismissListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OverlayDismissListener listener) {
        listeners.remove(listener);
    }
}
