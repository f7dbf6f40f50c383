// Stand-in for the host wrapper type of the Kuaishou ad SDK's (com.kwad) offline components, which is
// not served: what the host hands a component of itself.
package com.kwad.components.offline.api.core.api;

public interface IOfflineCompoWrapper {
}
