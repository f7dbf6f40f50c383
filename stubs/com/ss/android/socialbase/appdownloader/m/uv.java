// Stand-in for the download library's host hook that gives the file URI of a download.
package com.ss.android.socialbase.appdownloader.m;

import android.net.Uri;

public interface uv {
    Uri vf(int id, String name, String path);
}
