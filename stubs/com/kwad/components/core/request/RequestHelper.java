// Stand-in for the request hooks of the Kuaishou ad SDK (com.kwad), which is not served: a caller
// of an ad request is told when it is prepared and when its cache loader is chosen.
package com.kwad.components.core.request;

public class RequestHelper {
    public void onRequestPrepare() {
    }

    public void onCacheLoaderChosen() {
    }
}
