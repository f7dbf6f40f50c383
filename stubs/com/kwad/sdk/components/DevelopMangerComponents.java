// Stand-in for the developer-tools component type of the Kuaishou ad SDK (com.kwad), which is not
// served.
package com.kwad.sdk.components;

public interface DevelopMangerComponents {
}
