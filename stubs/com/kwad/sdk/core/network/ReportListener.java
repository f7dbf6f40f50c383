// Stand-in for the request report service type of the Kuaishou ad SDK (com.kwad), which is not
// served: takes a finished request's figures (the SDK registers none here).
package com.kwad.sdk.core.network;

public interface ReportListener {
    void onReport(NetworkInfo2 info);
}
