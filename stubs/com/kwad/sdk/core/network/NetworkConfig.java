// Stand-in for the request settings of the Kuaishou ad SDK (com.kwad), which is not served: the
// timeouts and the user agent of its requests. The SDK's common headers carry what it learns when it
// starts, which it never does here, so they are empty.
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class NetworkConfig {
    private static final int TIMEOUT_MILLIS = 10000;

    private NetworkConfig() {
    }

    public static void applyTo(HttpURLConnection connection) {
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestProperty("User-Agent", getUserAgent());
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getCommonHeaderValue() {
        return "";
    }

    public static String getExtraCommonHeaderValue() {
        return "";
    }
}
