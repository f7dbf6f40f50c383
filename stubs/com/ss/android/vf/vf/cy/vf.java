// Stand-in for the download library's host settings (an outside download engine, not served): the names and version the host gives the engine, built by its builder.
package com.ss.android.vf.vf.cy;

public class vf {
    private String s;
    private String vf;
    private String m;
    private String qv;

    public static class vf_2 {
        private final vf settings = new vf();

        public vf_2 s(String value) {
            settings.s = value;
            return this;
        }

        public vf_2 vf(String value) {
            settings.vf = value;
            return this;
        }

        public vf_2 m(String value) {
            settings.m = value;
            return this;
        }

        public vf_2 qv(String value) {
            settings.qv = value;
            return this;
        }

        public vf vf() {
            return settings;
        }
    }
}
