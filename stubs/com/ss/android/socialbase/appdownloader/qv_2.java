// Stand-in for the download library's app downloader (an outside download engine, not served). The engine is not rebuilt: it runs no download and opens no downloaded file.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import com.ss.android.socialbase.downloader.qv.bj;
import com.ss.android.socialbase.downloader.uv.m;
import java.util.Collections;
import java.util.List;

public class qv_2 {
    private static final qv_2 INSTANCE = new qv_2();

    public static qv_2 fc() {
        return INSTANCE;
    }

    public void vf(bj handler) {
    }

    public List<m> s(Context context) {
        return Collections.emptyList();
    }

    public static boolean vf(Context context, int id) {
        return false;
    }
}
