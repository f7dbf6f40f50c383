// Stand-in for the HTTP response of the Kuaishou ad SDK (com.kwad), which is not served: what a
// request brought back (the SDK's error code where it failed, the server's status code, the body)
// or the exception that stopped it.
package com.kwad.sdk.core.network;

public class HttpResponse {
    public int code = -1;
    public int responseCode = -1;
    public String body;
    public Exception exception;
}
