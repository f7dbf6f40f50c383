// Stand-in for the log component's registered type of the Kuaishou ad SDK (com.kwad), which is not
// served: under it the started component is registered.
package com.kwad.components.core.offline.api.obiwan;

public interface ObiwanComponent {
}
