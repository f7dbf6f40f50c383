// Stand-in for the download library's host hook that takes the engine's notification intents.
package com.ss.android.socialbase.downloader.qv;

import android.content.Intent;

public interface bj {
    boolean vf(Intent intent);
}
