// Stand-in for the download library's host hook that hands the downloader its settings JSON.
package com.ss.android.socialbase.downloader.qv;

import org.json.JSONObject;

public interface fb {
    JSONObject vf();
}
