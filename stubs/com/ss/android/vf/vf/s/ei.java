// Stand-in for the download library's download status callback (an outside download engine, not served).
package com.ss.android.vf.vf.s;

public interface ei {
}
