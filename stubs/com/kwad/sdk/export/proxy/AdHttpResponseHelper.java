// Stand-in for the download progress helper of the Kuaishou ad SDK (com.kwad), which is not served:
// tells the listener, when there is one.
package com.kwad.sdk.export.proxy;

public final class AdHttpResponseHelper {
    private AdHttpResponseHelper() {
    }

    public static void notifyResponseStart(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseStart();
        }
    }

    /** True when the listener asks to stop reading. */
    public static boolean notifyResponseProgress(AdHttpResponseListener listener, long read, long length) {
        return listener != null && listener.onResponseProgress(read, length);
    }

    public static void notifyResponseEnd(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseEnd();
        }
    }
}
