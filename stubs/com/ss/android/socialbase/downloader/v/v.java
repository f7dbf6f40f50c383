// Stand-in for the download library's connection that the host opens for the downloader.
package com.ss.android.socialbase.downloader.v;

import java.io.InputStream;

public interface v {
    void m();

    void qv();

    int s();

    InputStream vf();

    String vf(String header);
}
