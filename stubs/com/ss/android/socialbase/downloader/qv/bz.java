// Stand-in for the download library's host hook that gives the URI of a download's file.
package com.ss.android.socialbase.downloader.qv;

import android.net.Uri;

public interface bz {
    Uri vf(String url, String tag);
}
