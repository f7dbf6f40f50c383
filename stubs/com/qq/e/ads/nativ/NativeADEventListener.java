// Stand-in for the GDT ad SDK's unified native ad API (the SDK is an ad service, not rebuilt):
// only the members that the app calls.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Hears what happens to a unified native ad that is shown. */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
