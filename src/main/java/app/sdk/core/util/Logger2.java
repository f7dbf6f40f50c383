/*
 * Tagged logger that writes to Android's Log only while DebugFlags.debuggable is true, so nothing
 * is logged until DebugFlags.setApplication has seen a debuggable application. Messages are built
 * with String.format after any Throwable argument has been replaced by its stack trace text.
 */
package app.sdk.core.util;

import android.util.Log;

import app.common.text.codec.impl.StringCodec;
import com.shared.strings.util.StringDecoder;

/**
 * 日志工具类
 */
public class Logger2 {

    /**判断是否处于Debug模式，需先通过DebugFlags设置Application，否则结果不准确*/
    public static boolean isDebuggable() {
        return DebugFlags.debuggable;
    }

    public static LogSink sink = new NullLogSink();

    /**
     * Shared logger that ReflectionUtils writes its messages to.
     */
    public static final Logger2 DEFAULT = new Logger2(StringCodec.decode(new byte[]{}, 11));

    public final String tag;

    // 预先解码字符串，结果未使用
    static {
        StringDecoder.decode(new byte[]{}, 241);
        StringCodec.decode(new byte[]{}, 234);
    }

    public Logger2(String str) {
        tag = str;
    }

    public static String format(String str, Object... objArr) {
        // A null argument array returns the pattern unformatted.
        if (objArr == null) {
            return str;
        }

        // Overwrites Throwables in the caller's own array, so a %s placeholder prints the full
        // stack trace.
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            if (obj instanceof Throwable) {
                objArr[i] = Log.getStackTraceString((Throwable) obj);
            }
        }
        return String.format(str, objArr);
    }

    /**
     * warn, error and debug format the message only inside the debuggable check, so no formatting
     * happens when logging is off.
     */
    public void warn(String format, Object... args) {
        if (isDebuggable()) {
            String str = tag;
            Log.w(str, format(format, args));

        }
    }

    public void error(String format, Object... args) {
        if (isDebuggable()) {
            String str = tag;
            Log.e(str, format(format, args));

        }
    }

    public void debug(String format, Object... args) {
        if (isDebuggable()) {
            String str = tag;
            Log.d(str, format(format, args));
        }
    }

    public static class NullLogSink implements LogSink {
        private NullLogSink() {
        }
    }

    public interface LogSink {
    }
}
