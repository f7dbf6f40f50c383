// Stand-in for the second HTTP client of the Kuaishou ad SDK (com.kwad), which is not served:
// it downloads the same way as the default one.
package com.kwad.sdk.core.network.proxy;

public class SecondaryAdHttpProxy extends DefaultAdHttpProxy {
}
