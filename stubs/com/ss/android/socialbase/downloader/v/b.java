// Stand-in for the download library's host hook that opens the downloader's connections.
package com.ss.android.socialbase.downloader.v;

import com.ss.android.socialbase.downloader.uv.cy;
import java.io.IOException;
import java.util.List;

public interface b {
    v vf(int version, String url, List<cy> headers) throws IOException;
}
