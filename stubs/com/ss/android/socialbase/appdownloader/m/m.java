// Stand-in for the download library's host hook that gives the extra information of a download.
package com.ss.android.socialbase.appdownloader.m;

import java.util.Map;

public interface m {
    Map<String, Object> vf(Object task);
}
