// Stand-in for the HTTP client interface of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.export.proxy;

import java.io.IOException;
import java.io.OutputStream;

public interface AdHttpProxy {
    /** Writes the body of the url to the stream, at most byteLimit bytes when it is above 0. */
    void downloadUrlToStream(String url, OutputStream outputStream, long byteLimit, boolean altHeaders,
                             AdHttpResponseListener listener) throws IOException;
}
