// Stand-in for DFA of the GDT ad SDK (com.qq.e), which is not served: the plugin's side of the
// manager of downloaded apps.
package com.qq.e.comm.pi;

import android.content.Context;

import com.qq.e.ads.dfa.GDTApk;

public interface DFA {
    void loadGDTApk();

    void startInstall(Context context, GDTApk apk);
}
