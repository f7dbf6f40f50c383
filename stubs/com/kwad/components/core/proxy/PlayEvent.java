// Stand-in for the play state event of the Kuaishou ad SDK (com.kwad), which is not served: the
// listeners are told of it by type only.
package com.kwad.components.core.proxy;

public class PlayEvent {
}
