// Stand-in for the download library's start-up hook (an outside download engine, not served): there is nothing to start.
package com.ss.android.downloadlib.uv;

public class vf {
    public static void vf() {
    }
}
