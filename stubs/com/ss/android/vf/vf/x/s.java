// Stand-in for the download library's app checks (an outside download engine, not served): with no download engine, no downloaded app is ready to open.
package com.ss.android.vf.vf.x;

import org.json.JSONObject;

public class s {
    public static boolean vf(JSONObject info, String name) {
        return false;
    }
}
