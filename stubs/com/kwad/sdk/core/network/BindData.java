// Stand-in for the connection hook of the Kuaishou ad SDK (com.kwad), which is not served: the SDK
// hooks its monitoring into each connection it opens; that monitoring is not rebuilt, so the
// connection is left as it is.
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class BindData {
    private BindData() {
    }

    public static void wrapHttpURLConnection(HttpURLConnection connection) {
    }
}
