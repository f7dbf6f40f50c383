// Stand-in for the download library's answer callback of a network request that the engine asks the host to send.
package com.ss.android.vf.vf.s;

public interface bz {
    void vf(String response);

    void vf(Throwable error);
}
