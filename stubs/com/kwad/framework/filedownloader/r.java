// Stand-in for the entry point of the file-download library that the Kuaishou ad SDK (com.kwad) ships
// under scrambled names, which is not served: ac sets it up with the app's context, wV hands out the
// downloader, ba makes the download task of a URL.
package com.kwad.framework.filedownloader;

import android.content.Context;

public final class r {
    private static final r INSTANCE = new r();
    private static Context appContext;

    private r() {
    }

    public static void ac(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static r wV() {
        return INSTANCE;
    }

    public static a_2 ba(String url) {
        return new a_2(url);
    }
}
