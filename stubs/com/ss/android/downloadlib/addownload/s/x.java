// Stand-in for the download library's store of download models (an outside download engine, not served): nothing is downloaded, so a model looked up by its URL or id is an empty one.
package com.ss.android.downloadlib.addownload.s;

import com.ss.android.s.vf.s.s;

public class x {
    private static final x INSTANCE = new x();

    public static x vf() {
        return INSTANCE;
    }

    public s vf(String url) {
        return new s();
    }

    public s vf(long id) {
        return new s();
    }
}
