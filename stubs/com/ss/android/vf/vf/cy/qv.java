// Stand-in for the download library's download event (an outside download engine, not served): what the engine reports of a download. The engine is not rebuilt and sends none; this plain form holds nothing.
package com.ss.android.vf.vf.cy;

import org.json.JSONObject;

public class qv {
    public String vf() {
        return null;
    }

    public String s() {
        return null;
    }

    public String m() {
        return null;
    }

    public boolean qv() {
        return false;
    }

    public long cy() {
        return 0;
    }

    public String x() {
        return null;
    }

    public long uv() {
        return 0;
    }

    public JSONObject ei() {
        return null;
    }

    public String v() {
        return null;
    }

    public String fc() {
        return null;
    }

    public Object n() {
        return null;
    }

    public int b() {
        return 0;
    }

    public String p() {
        return null;
    }

    public String g() {
        return null;
    }

    public String d() {
        return null;
    }
}
