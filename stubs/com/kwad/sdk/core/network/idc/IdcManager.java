// Stand-in for the data-centre switch of the Kuaishou ad SDK (com.kwad), which is not served: the SDK
// moves its requests to another of its data centres when one fails; here there is one address for
// each, so a URL stays as it is given.
package com.kwad.sdk.core.network.idc;

public final class IdcManager {
    private static final IdcManager INSTANCE = new IdcManager();

    private IdcManager() {
    }

    public static IdcManager getInstance() {
        return INSTANCE;
    }

    public String resolveUrl(String url) {
        return url;
    }
}
