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

    /** The address in use and the pool's latencies; the pool is empty, so none. */
    public static String getCurrentIp() {
        return null;
    }

    public static long getRecommendAvgLatency() {
        return 0L;
    }

    public static long getBackUpAvgLatency() {
        return 0L;
    }

    public static long getOtherBestLatency() {
        return 0L;
    }
}
