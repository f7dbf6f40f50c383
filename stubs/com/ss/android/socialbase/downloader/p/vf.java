// Stand-in for the download library's JSON helper (an outside download engine, not served): the parsed form of a download's extra JSON, which is that JSON here.
package com.ss.android.socialbase.downloader.p;

import org.json.JSONObject;

public class vf {
    public static JSONObject vf(JSONObject json) {
        return json;
    }
}
