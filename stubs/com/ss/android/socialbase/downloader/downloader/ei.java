// Stand-in for the download library's downloader configuration (an outside download engine, not served): the settings and connection hooks that the downloader is started with. The engine is not rebuilt, so nothing is started.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import com.ss.android.socialbase.downloader.qv.fb;
import com.ss.android.socialbase.downloader.v.b;

public class ei {
    public ei(Context context) {
    }

    public ei vf(fb value) {
        return this;
    }

    public ei vf(b value) {
        return this;
    }
}
