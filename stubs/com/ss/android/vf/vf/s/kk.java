// Stand-in for the download library's callback of a deep-link open (an outside download engine, not served).
package com.ss.android.vf.vf.s;

public interface kk {
}
