// Stand-in for the download library's installed-app helper (an outside download engine, not served): with no engine, opening an installed app gives an empty result.
package com.ss.android.downloadlib.uv;

import com.ss.android.downloadlib.addownload.s.uv;

public class v {
    public static uv vf(String packageName) {
        return new uv();
    }
}
