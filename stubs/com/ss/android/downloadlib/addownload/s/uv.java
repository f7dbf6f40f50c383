// Stand-in for the download library's result of opening an installed app (an outside download engine, not served): empty, as no engine opened it.
package com.ss.android.downloadlib.addownload.s;

public class uv {
    public String vf() {
        return null;
    }
}
