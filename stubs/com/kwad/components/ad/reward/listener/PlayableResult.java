// Stand-in for the playable request's answer of the Kuaishou ad SDK (com.kwad), which is not
// served: told by the page when the playable can't show.
package com.kwad.components.ad.reward.listener;

public interface PlayableResult {
    void onPlayableUnavailable();
}
