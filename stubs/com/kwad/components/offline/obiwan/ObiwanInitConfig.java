// Stand-in for the log component's settings of the Kuaishou ad SDK (com.kwad), which is not served:
// the component is started with no settings of the host's.
package com.kwad.components.offline.obiwan;

public final class ObiwanInitConfig {
}
