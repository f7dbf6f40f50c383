// Stand-in for the download library's host hook asked before a download starts, ends or installs.
package com.ss.android.vf.vf.s;

import com.ss.android.vf.vf.m.m;

public interface fc {
    boolean s(m model, com.ss.android.socialbase.downloader.uv.m task);

    boolean vf(m model, com.ss.android.socialbase.downloader.uv.m task);

    boolean vf(m model);
}
