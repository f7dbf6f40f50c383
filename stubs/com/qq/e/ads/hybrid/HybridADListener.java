// Stand-in for HybridADListener of the GDT ad SDK (com.qq.e), which is not served: the app's
// listener for a hybrid (web page) ad.
package com.qq.e.ads.hybrid;

import com.qq.e.comm.util.AdError;

public interface HybridADListener {
    void onError(AdError error);
}
