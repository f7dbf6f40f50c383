// Stand-in for IGDTApkListener of the GDT ad SDK (com.qq.e), which is not served: the app's
// listener for downloaded apps, handed to the plugin.
package com.qq.e.ads.dfa;

public interface IGDTApkListener {
}
