// Stand-in for the download library's download controller as the host builds it (an outside download engine, not served). The engine that reads it is not rebuilt, so this plain form keeps none of what it is given.
package com.ss.android.s.vf.vf;

import org.json.JSONObject;

public class s implements com.ss.android.vf.vf.m.s {
    public s s(String value) {
        return this;
    }

    public s m(String value) {
        return this;
    }

    public s vf(Object value) {
        return this;
    }

    public s vf(JSONObject value) {
        return this;
    }

    public s s(JSONObject value) {
        return this;
    }

    public static class vf {
        public vf vf(String value) {
            return this;
        }

        public vf s(String value) {
            return this;
        }

        public vf m(String value) {
            return this;
        }

        public vf qv(String value) {
            return this;
        }

        public vf x(String value) {
            return this;
        }

        public vf cy(String value) {
            return this;
        }

        public vf v(String value) {
            return this;
        }

        public vf uv(String value) {
            return this;
        }

        public vf vf(boolean value) {
            return this;
        }

        public vf vf(int value) {
            return this;
        }

        public vf m(boolean value) {
            return this;
        }

        public vf b(String value) {
            return this;
        }

        public vf vf(JSONObject value) {
            return this;
        }

        public vf s(JSONObject value) {
            return this;
        }

        public vf vf(Object value) {
            return this;
        }

        public s vf() {
            return new s();
        }
    }
}
