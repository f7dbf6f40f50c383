// Stand-in for the download library's downloader context holder (an outside download engine, not served): keeps the context that it is given.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

public class m {
    private static volatile Context context;

    public static void vf(Context value) {
        context = value;
    }

    public static Context zg() {
        return context;
    }
}
