// Stand-in for the GDT ad SDK's unified native ad API (the SDK is an ad service, not rebuilt):
// only the members that the app calls.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError error);
}
