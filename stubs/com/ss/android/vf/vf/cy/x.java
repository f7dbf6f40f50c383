// Stand-in for the download library's download's deep-link details (an outside download engine, not served), built by its builder. The engine that reads them is not rebuilt, so this plain form keeps none.
package com.ss.android.vf.vf.cy;

public class x {
    public static class vf {
        public vf vf(String value) {
            return this;
        }

        public vf s(String value) {
            return this;
        }

        public x vf() {
            return new x();
        }
    }
}
