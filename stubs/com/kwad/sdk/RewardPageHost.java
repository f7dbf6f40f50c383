// Stand-in for the host-side entry of the Kuaishou ad SDK (com.kwad), which is not served:
// it hands out the SDK's second HTTP client.
package com.kwad.sdk;

import com.kwad.sdk.core.network.proxy.SecondaryAdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;

public final class RewardPageHost {
    private RewardPageHost() {
    }

    public static AdHttpProxy getAdHttpProxy() {
        return new SecondaryAdHttpProxy();
    }
}
