// Stand-in for the download library's link helper (an outside download engine, not served): with no engine, no link is one that it downloads.
package com.ss.android.downloadlib.s;

import android.net.Uri;

public class b {
    public static boolean vf(Uri uri) {
        return false;
    }
}
