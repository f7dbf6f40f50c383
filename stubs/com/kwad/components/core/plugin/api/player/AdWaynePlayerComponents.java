// Stand-in for the video player component's registered type of the Kuaishou ad SDK (com.kwad), which
// is not served: under it the started player is registered.
package com.kwad.components.core.plugin.api.player;

public interface AdWaynePlayerComponents {
}
