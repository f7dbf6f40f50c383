// Stand-in for the download library's listener told of a finished download's file.
package com.ss.android.vf.vf.m.vf;

import com.ss.android.socialbase.downloader.uv.m;

public interface vf {
    void vf(m task, String path);
}
