// Stand-in for HybridADSetting of the GDT ad SDK (com.qq.e), which is not served: how a hybrid
// (web page) ad is shown.
package com.qq.e.ads.hybrid;

public class HybridADSetting {
}
