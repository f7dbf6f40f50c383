// Stand-in for the download library's host hook that hands the engine its settings JSON.
package com.ss.android.vf.vf.s;

import org.json.JSONObject;

public interface n {
    JSONObject vf();
}
