// Stand-in for the download library's stored download model (an outside download engine, not served): the ad extra JSON of a download; with nothing downloaded it has none.
package com.ss.android.s.vf.s;

import org.json.JSONObject;

public class s {
    public JSONObject uv() {
        return null;
    }
}
