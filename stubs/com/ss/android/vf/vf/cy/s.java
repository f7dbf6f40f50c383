// Stand-in for the download library's download's extra details (an outside download engine, not served). The engine that reads them is not rebuilt, so this plain form keeps none.
package com.ss.android.vf.vf.cy;

public class s {
    public void vf(long value) {
    }

    public void s(String value) {
    }

    public void m(String value) {
    }

    public void vf(String value) {
    }
}
