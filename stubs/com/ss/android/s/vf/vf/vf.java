// Stand-in for the download library's download event config as the host builds it (an outside download engine, not served). The engine that reads it is not rebuilt, so this plain form keeps none of what it is given.
package com.ss.android.s.vf.vf;

import org.json.JSONObject;

public class vf implements com.ss.android.vf.vf.m.vf_2 {
    public boolean kk() {
        return false;
    }

    public vf m(boolean value) {
        return this;
    }

    public vf vf(Object value) {
        return this;
    }

    public vf vf(JSONObject value) {
        return this;
    }

    public vf vf(com.ss.android.vf.vf.s.ei value) {
        return this;
    }

    public vf qv(boolean value) {
        return this;
    }

    public static class vf_2 {
        public vf_2 vf(int value) {
            return this;
        }

        public vf_2 s(int value) {
            return this;
        }

        public vf_2 vf(boolean value) {
            return this;
        }

        public vf_2 s(boolean value) {
            return this;
        }

        public vf_2 qv(boolean value) {
            return this;
        }

        public vf_2 m(int value) {
            return this;
        }

        public vf_2 vf(JSONObject value) {
            return this;
        }

        public vf_2 vf(Object value) {
            return this;
        }

        public vf_2 cy(boolean value) {
            return this;
        }

        public vf_2 x(boolean value) {
            return this;
        }

        public vf_2 uv(boolean value) {
            return this;
        }

        public vf_2 ei(boolean value) {
            return this;
        }

        public vf_2 v(boolean value) {
            return this;
        }

        public vf_2 b(boolean value) {
            return this;
        }

        public vf vf() {
            return new vf();
        }
    }
}
