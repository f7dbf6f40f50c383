// Stand-in for the Log facade of Tencent Mars xlog (com.tencent.mars:mars-xlog is not served and
// has no Linux native library): the members the program calls, passing each line to the Xlog
// appender that setLogImp installed, and to Logcat while the console output is open.
package com.tencent.mars.xlog;

public class Log {
    private static Xlog imp;
    private static boolean consoleOpen;

    public static void setLogImp(Xlog logImp) {
        imp = logImp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        if (imp != null) imp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
    }

    public static void appenderClose() {
        if (imp != null) imp.appenderClose();
    }

    public static void appenderFlushSync(boolean sync) {
        if (imp != null) imp.appenderFlush(sync);
    }

    public static void v(String tag, String msg) {
        write(Xlog.LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Xlog.LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Xlog.LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(Xlog.LEVEL_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Xlog.LEVEL_ERROR, tag, msg);
    }

    private static void write(int level, String tag, String msg) {
        if (consoleOpen) android.util.Log.println(level + 2, tag, msg);
        if (imp != null) imp.logWrite(level, tag, msg);
    }
}
