// Stand-in for the overlay callback of the Kuaishou ad SDK (com.kwad), which is not served: told
// when the overlay is put on and taken off the window.
package com.kwad.components.core.overlay;

public interface OverlayCallback {
    void onAttach();

    void onDetach();
}
