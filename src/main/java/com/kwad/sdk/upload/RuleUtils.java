/*
 * Static helpers for the upload code: a single-thread executor for background tasks, a
 * null-or-empty list check, tagged log output, a rounded reciprocal for sampling ratios, quiet
 * closing of streams and connections, and two hooks with empty bodies.
 */
package com.kwad.sdk.upload;

import com.kwad.sdk.utils.AsyncTask2;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;

import app.logging2.Logs;

import java.io.Closeable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RuleUtils {

    private static final Handler mainHandler;
    private static final AtomicInteger threadCounter;
    // Single non-daemon worker thread for rule evaluation.
    private static final ExecutorService executor;

    public static void execute(AsyncTask2 task) {
        // The pool has one thread and an unbounded queue, so tasks run one at a time in the order
        // they were submitted.
        executor.execute(task);
    }

    static {
        threadCounter = new AtomicInteger(1);

        // Core and maximum size are both 1 with no keep-alive timeout, so the single worker, once
        // started, stays alive.
        executor = new ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                ThreadGroup group = Thread.currentThread().getThreadGroup();
                // Names are a fixed prefix plus a counter starting at 1, so the first worker gets
                // suffix 1.
                String str = OO.oo0oOoOO(new byte[]{}, 60) +
                        RuleUtils.getThreadCounter().getAndIncrement();
                // A stack size of 0 lets the VM choose its default.
                Thread thread = new Thread(group, r, str, 0L);
                // New threads inherit the daemon flag from the creating thread, so it is cleared
                // explicitly.
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }
                return thread;
            }
        });

        mainHandler = new Handler(Looper.getMainLooper());

    }

    public static boolean isEmptyList(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    public static void logError(String tag, String msg) {
        Logs.verboseMessage(prefixTag(tag), buildLogMessage(msg));
    }

    private static String buildLogMessage(String msg) {
        return
                new StringBuilder().append(msg).append(OO.oo0oOoOO(new byte[]{}, 102))
                        .append(emptySuffix()).toString();
    }

    private static String prefixTag(String tag) {
        return oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 7) + tag;
    }

    /**
     * Returns 1/value rounded to a whole number, half up: 0.3 gives 3.33 and so 3, 0.4 gives 2.5
     * and so 3. Building from Double.toString keeps decimals such as 0.1 exact, and a value of 0
     * makes BigDecimal.divide throw ArithmeticException.
     */
    public static double invertRounded(double value) {
        BigDecimal o1 = new BigDecimal(Double.toString(1));
        BigDecimal o2 = new BigDecimal(Double.toString(value));
        BigDecimal total = o1.divide(o2, 0, RoundingMode.HALF_UP);
        return total.doubleValue();
    }


    /**
     * Null is skipped and any error from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Only HTTP connections can be disconnected; other URLConnection types are left as they are,
     * and errors are swallowed.
     */
    public static void disconnect2(URLConnection connection) {
        try {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }

        } catch (Throwable e) {
        }
    }


    public static void onTrace() {
    }

    public static void onError() {
    }

    private static String emptySuffix() {
        return "";
    }
}
