// Stand-in for the file appender of Tencent Mars xlog (com.tencent.mars:mars-xlog is not served and
// has no Linux native library): writes each line, uncompressed, to <logdir>/<prefix>_<yyyyMMdd>.xlog,
// keeps it buffered in async mode until a flush, and deletes files older than the max alive time.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;
    public static final int ZLIB_MODE = 0;

    private static final String LEVELS = "VDIWE";

    public static class XLogConfig {
        public int level = LEVEL_INFO;
        public int mode = AppednerModeAsync;
        public String logdir;
        public String nameprefix;
        public int compressmode = ZLIB_MODE;
        public int compresslevel = 0;
        public String cachedir;
        public int cachedays = 0;
    }

    private long maxAliveSeconds = 10 * 24 * 3600L;
    private int level;
    private int mode;
    private File file;
    private Writer out;

    public void setMaxAliveTime(long instance, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
    }

    synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.level = level;
        this.mode = mode;
        File dir = new File(logDir);
        dir.mkdirs();
        File[] old = dir.listFiles();
        long limit = System.currentTimeMillis() - maxAliveSeconds * 1000;
        if (old != null) {
            for (File f : old) {
                if (f.lastModified() < limit) f.delete();
            }
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        file = new File(dir, namePrefix + "_" + day + ".xlog");
        try {
            out = new FileWriter(file, true);
        } catch (IOException e) {
            out = null;
        }
    }

    synchronized void logWrite(int lineLevel, String tag, String msg) {
        if (out == null || lineLevel < level) return;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            out.write("[" + LEVELS.charAt(lineLevel) + "][" + time + "][" + tag + "] " + msg + "\n");
            if (mode == AppednerModeSync) out.flush();
        } catch (IOException ignored) {
        }
    }

    synchronized void appenderFlush(boolean sync) {
        try {
            if (out != null) out.flush();
        } catch (IOException ignored) {
        }
    }

    synchronized void appenderClose() {
        appenderFlush(true);
        try {
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
        out = null;
    }
}
