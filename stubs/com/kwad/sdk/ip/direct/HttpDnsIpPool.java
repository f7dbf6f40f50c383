// Stand-in for the HTTP DNS address pool of the Kuaishou ad SDK (com.kwad), which is not served:
// the pool is filled from the SDK's DNS server; here it is empty, so the system resolves.
package com.kwad.sdk.ip.direct;

public final class HttpDnsIpPool {
    private HttpDnsIpPool() {
    }

    /** The pooled address of the host, or null when the pool has none. */
    public static String getIp(String host) {
        return null;
    }
}
