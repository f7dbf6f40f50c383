// Stand-in for the dismissible type of the Kuaishou ad SDK's overlay (com.kwad), which is not served.
package com.kwad.components.core.overlay;

public interface Dismissible {
    void dismiss();
}
