// Stand-in for the download library's answer callback of a permission request.
package com.ss.android.vf.vf.s;

public interface if_ {
    void vf();

    void vf(String deniedPermission);
}
