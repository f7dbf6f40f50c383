// Stand-in for the overlay dismiss listener of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.components.core.overlay.display;

public interface OverlayDismissListener {
    void onDismissed();
}
