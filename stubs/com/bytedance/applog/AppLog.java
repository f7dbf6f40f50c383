// Stand-in for ByteDance's AppLog SDK (com.bytedance.applog, not served): keeps the start
// configuration, follows the pages the program reports resumed and paused, and writes what it
// does through the configured logger while logging is enabled. It sends nothing anywhere.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public final class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static InitConfig config;
    private static String currentPage;
    private static long resumedAt;

    private AppLog() {
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("init " + initConfig.appId + " channel " + initConfig.channel);
    }

    public static void onResume(Activity activity) {
        currentPage = activity.getClass().getName();
        resumedAt = System.currentTimeMillis();
        log("resume " + currentPage);
    }

    public static void onPause(Activity activity) {
        log("pause " + activity.getClass().getName() + " after " + (System.currentTimeMillis() - resumedAt) + " ms");
        currentPage = null;
    }

    private static void log(String message) {
        if (config != null && config.logEnable && config.logger != null) config.logger.log(message, null);
    }
}
