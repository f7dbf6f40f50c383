// Stand-in for the app-launch count of the Kuaishou ad SDK (com.kwad), which is not served: how
// many times the reward page opened the ad's app today.
package com.kwad.components.ad.reward.report;

import android.content.Context;

public final class LaunchCounter {
    private static long day;
    private static int count;

    private LaunchCounter() {
    }

    public static synchronized void recordLaunch(Context context) {
        getTodayCount();
        count++;
    }

    public static synchronized int getTodayCount() {
        long today = System.currentTimeMillis() / 86_400_000L;
        if (today != day) {
            day = today;
            count = 0;
        }
        return count;
    }
}
