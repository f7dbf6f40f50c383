// Stand-in for the answer callback of the device-fingerprint library that the Kuaishou ad SDK
// (com.kwad) ships as native code, which is not served.
package com.yxcorp.kuaishou.addfp;

public interface ResponseDfpCallback {
    void onFailed(int code, String message);

    void onSuccess(String result, String egid);
}
