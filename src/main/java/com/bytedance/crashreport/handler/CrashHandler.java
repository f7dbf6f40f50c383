/*
 * Installs a process-wide uncaught-exception handler that turns a crash into a report and then
 * passes the crash on. getInstance creates the single instance lazily, and the constructor
 * registers it while keeping the handler it replaced. On a crash, uncaughtException drops repeats
 * within 20 seconds and applies the user's CrashFilter. It then walks the crash listeners, asks
 * the callback whether to report, calls onCrash, and finally forwards the crash to the replaced
 * handlers.
 */
package com.bytedance.crashreport.handler;

import android.os.SystemClock;

import com.bytedance.vf.init.AdInfo2;
import com.bytedance.vf.init.CrashFilter;
import com.bytedance.vf.init.SdkGlobals;
import com.bytedance.diagnostics.ErrorLogger;
import com.bytedance.diagnostics.StackTraces;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashSet;
import java.util.List;

import protect.strings.runtime.internal.decode.StringDecoder;

/**
 * This is a singleton.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    /**
     * Optional: while it is null no report is made, but the crash is still forwarded.
     */
    private CrashCallback callback;

    private CrashHandler() {
        registerDefaultHandler();
    }

    /**
     * The handler that was the default before this one; it receives forwarded crashes after the
     * extra handlers.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Being a set, it keeps each handler once, and the order in which they run is not fixed.
     */
    private HashSet<Thread.UncaughtExceptionHandler> handlers = new HashSet<>();
    /**
     * Uptime in milliseconds of the last crash that passed the throttle, or -1 before any has.
     */
    private long lastCrashTime = -1;

    /**
     * Each extra handler has its own try, so one that fails does not stop the rest. A null
     * defaultHandler throws inside the outer try and is swallowed.
     */
    private void notifyHandlers(Thread t, Throwable e) {
        try {
            for (Thread.UncaughtExceptionHandler handler : handlers) {
                try {
                    handler.uncaughtException(t, e);
                } catch (Throwable ignore) {
                }
            }
            defaultHandler.uncaughtException(t, e);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Does nothing if this is already the default handler. Otherwise it takes over, and the
     * displaced handler becomes defaultHandler on the first registration or joins handlers after
     * that.
     */
    private void registerDefaultHandler() {
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            if (defaultHandler == null) {
                defaultHandler = currentHandler;
            } else {
                handlers.add(currentHandler);
            }
        }
    }

    /**
     * The first call builds the instance, which also installs it as the default handler.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    // 当抛出异常的时候，系统将调用这个方法。
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //避免重复上报
        long now = SystemClock.uptimeMillis();
        // Uses uptime, which does not jump when the wall clock changes. With lastCrashTime at
        // 100000, a crash at 110000 is dropped and one at 125000 is handled. This return sits
        // outside the try, so dropped crashes are not forwarded either.
        if (now - lastCrashTime < 20 * 1000) {
            return;
        }
        long crashTime = System.currentTimeMillis();
        try {
            // Set before filtering, so a crash rejected by the filter still starts the 20-second
            // window.
            lastCrashTime = SystemClock.uptimeMillis();
            boolean shouldHandle = shouldHandle(t, e);
            if (!shouldHandle) {
                // Returning inside the try still runs the finally block, so filtered crashes are
                // forwarded to the other handlers.
                return;
            }
            AdInfo2 globalVersion = AdInfo2.INSTANCE;
            notifyListeners(t, e);
            if (shouldHandle && null != callback
                    && callback.shouldReport(e)) {
                // crashTime is wall-clock time taken on entry, as opposed to the uptime used for
                // throttling.
                callback.onCrash(crashTime, t, e);
                LogUtils.log(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 156) + e);
            }
        } catch (Throwable t2) {
            ErrorLogger.logException(t2);
        } finally {
            // Runs whether reporting succeeded, threw or was filtered out.
            notifyHandlers(t, e);
        }
    }

    public void setCallback(CrashCallback callback) {
        this.callback = callback;
    }

    /**
     * Handling goes ahead unless the filter returns false; a filter that throws counts as allowing
     * it.
     */
    private boolean shouldHandle(Thread t, Throwable e) {
        CrashFilter filter = SdkGlobals.getUserInfo().getCrashFilter();
        if (filter != null) {
            try {
                if (!filter.onCrash(e, t)) {
                    return false;
                }
            } catch (Throwable t1) {
            }
        }
        return true;
    }

    /**
     * For each listener it builds the stack trace of e and logs any error from that, so one
     * failure does not stop the loop.
     */
    private void notifyListeners(Thread t, Throwable e) {
        List<Object> listeners = SdkGlobals.getUserInfo().getCrashListeners();
        AdInfo2 ver = AdInfo2.INSTANCE;
        for (Object listener : listeners) {
            try {
                StackTraces.stackTraceOf(e);
            } catch (Throwable t2) {
                ErrorLogger.logError(t2);
            }
        }
    }
}
