// Stand-in for the download library's download status listener (an outside download engine, not served).
package com.ss.android.vf.vf.m;

public interface qv {
}
