// Stand-in for the download progress listener of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.export.proxy;

public interface AdHttpResponseListener {
    void onResponseStart();

    /** The bytes read so far of the length; true to stop reading. */
    boolean onResponseProgress(long read, long length);

    void onResponseEnd();
}
