// Stand-in for the playable ad's opening source of the Kuaishou ad SDK (com.kwad), which is not
// served: what opened the playable, as the reward page's presenters name it.
package com.kwad.components.core.playable;

public enum PlayableSource {
    PENDANT_CLICK_NOT_AUTO,
    PENDANT_CLICK_AUTO,
    PENDANT_AUTO,
    ACTIONBAR_CLICK
}
