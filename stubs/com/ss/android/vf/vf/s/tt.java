// Stand-in for the download library's host hook that encrypts the engine's data.
package com.ss.android.vf.vf.s;

public interface tt {
    byte[] vf(byte[] data, int length);
}
