// Stand-in for the download library's host hook that tells the engine whether the host allows it.
package com.ss.android.vf.vf.s;

public interface s {
    boolean vf();
}
