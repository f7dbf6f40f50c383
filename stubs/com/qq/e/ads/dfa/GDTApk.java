// Stand-in for GDTApk of the GDT ad SDK (com.qq.e), which is not served: an app that an ad
// downloaded and that waits to be installed.
package com.qq.e.ads.dfa;

public class GDTApk {
}
