// Stand-in for the download library's download model as the host builds it (an outside download engine, not served). The engine that reads it is not rebuilt, so this plain form keeps none of what it is given (see com.ss.android.vf.vf.m.m).
package com.ss.android.s.vf.vf;

import com.ss.android.socialbase.downloader.qv.bz;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class m implements com.ss.android.vf.vf.m.m {
    public m s(String value) {
        return this;
    }

    public m vf(long value) {
        return this;
    }

    public m vf(boolean value) {
        return this;
    }

    public m s(long value) {
        return this;
    }

    public m m(String value) {
        return this;
    }

    public m vf(JSONObject value) {
        return this;
    }

    public m qv(String value) {
        return this;
    }

    public m cy(String value) {
        return this;
    }

    public m s(boolean value) {
        return this;
    }

    public m m(long value) {
        return this;
    }

    public m vf(int value) {
        return this;
    }

    public m vf(Map<String, String> value) {
        return this;
    }

    public m vf(com.ss.android.vf.vf.cy.x value) {
        return this;
    }

    public m s(int value) {
        return this;
    }

    public m m(int value) {
        return this;
    }

    public m m(boolean value) {
        return this;
    }

    public m s(List<String> value) {
        return this;
    }

    public m vf(List<String> value) {
        return this;
    }

    public m d(String value) {
        return this;
    }

    public m b(String value) {
        return this;
    }

    public m p(String value) {
        return this;
    }

    public m v(String value) {
        return this;
    }

    public m ei(String value) {
        return this;
    }

    public m uv(String value) {
        return this;
    }

    public m n(String value) {
        return this;
    }

    public m fc(String value) {
        return this;
    }

    public m g(String value) {
        return this;
    }

    public m cy(boolean value) {
        return this;
    }

    public m qv(boolean value) {
        return this;
    }

    public m x(boolean value) {
        return this;
    }

    public static class vf {
        public vf vf(long value) {
            return this;
        }

        public vf vf(String value) {
            return this;
        }

        public vf m(long value) {
            return this;
        }

        public vf qv(long value) {
            return this;
        }

        public vf vf(boolean value) {
            return this;
        }

        public vf vf(int value) {
            return this;
        }

        public vf s(String value) {
            return this;
        }

        public vf qv(String value) {
            return this;
        }

        public vf s(List value) {
            return this;
        }

        public vf x(String value) {
            return this;
        }

        public vf vf(List value) {
            return this;
        }

        public vf ei(String value) {
            return this;
        }

        public vf vf(Map value) {
            return this;
        }

        public vf s(boolean value) {
            return this;
        }

        public vf m(boolean value) {
            return this;
        }

        public vf qv(boolean value) {
            return this;
        }

        public vf b(String value) {
            return this;
        }

        public vf s(int value) {
            return this;
        }

        public vf fc(String value) {
            return this;
        }

        public vf vf(com.ss.android.vf.vf.cy.x value) {
            return this;
        }

        public vf x(boolean value) {
            return this;
        }

        public vf m(int value) {
            return this;
        }

        public vf n(String value) {
            return this;
        }

        public vf p(String value) {
            return this;
        }

        public vf uv(boolean value) {
            return this;
        }

        public vf ei(boolean value) {
            return this;
        }

        public vf v(boolean value) {
            return this;
        }

        public vf vf(JSONObject value) {
            return this;
        }

        public vf vf(bz value) {
            return this;
        }

        public vf s(JSONObject value) {
            return this;
        }

        public vf v(String value) {
            return this;
        }

        public vf cy(String value) {
            return this;
        }

        public vf uv(String value) {
            return this;
        }

        public vf m(String value) {
            return this;
        }

        public vf cy(boolean value) {
            return this;
        }

        public vf vf(com.ss.android.vf.vf.cy.s value) {
            return this;
        }

        public vf s(long value) {
            return this;
        }

        public m vf() {
            return new m();
        }
    }
}
