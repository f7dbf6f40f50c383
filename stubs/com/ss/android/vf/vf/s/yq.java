// Stand-in for the download library's ad download settings callback (an outside download engine, not served).
package com.ss.android.vf.vf.s;

public interface yq {
}
