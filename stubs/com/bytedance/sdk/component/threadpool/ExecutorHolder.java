// Stand-in for the ad SDK's thread-pool settings and shared executors (not served): the SDK's default settings (no thread proxy, no
// out-of-memory fallback, no slow-task record) and plain JDK executors that let their threads time out.
package com.bytedance.sdk.component.threadpool;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorHolder {
    public static final ExecutorHolder instance = new ExecutorHolder();
    public static final ExecutorHolder INSTANCE = instance;
    public static final ExecutorHolder DEFAULT = instance;

    private final int cpuCount = Math.max(2, Runtime.getRuntime().availableProcessors());
    private final AtomicInteger submitted = new AtomicInteger();
    private ThreadPoolExecutor backgroundExecutor;
    private ThreadPoolExecutor coreExecutor;
    private ThreadPoolExecutor commonExecutor;
    private ScheduledThreadPoolExecutor scheduledExecutor;

    private static ThreadPoolExecutor newPool(int size) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public synchronized ThreadPoolExecutor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            backgroundExecutor = newPool(2);
        }
        return backgroundExecutor;
    }

    public synchronized ThreadPoolExecutor getCoreExecutor() {
        if (coreExecutor == null) {
            coreExecutor = newPool(getDefaultCorePoolSize());
        }
        return coreExecutor;
    }

    public synchronized ThreadPoolExecutor getCommonExecutor() {
        if (commonExecutor == null) {
            commonExecutor = newPool(cpuCount);
        }
        return commonExecutor;
    }

    public ThreadPoolExecutor getExecutor() {
        return getCommonExecutor();
    }

    public synchronized ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            scheduledExecutor = new ScheduledThreadPoolExecutor(1);
            scheduledExecutor.setKeepAliveTime(30, TimeUnit.SECONDS);
            scheduledExecutor.allowCoreThreadTimeOut(true);
        }
        return scheduledExecutor;
    }

    public int getDefaultCorePoolSize() {
        return corePoolSize > 0 ? corePoolSize : cpuCount;
    }

    public long getRetryDelayMillis() {
        return 1000;
    }

    public long getWaitThreshold() {
        return 3000;
    }

    public long getDelayedWaitThreshold() {
        return 10000;
    }

    public long getSlowRunThreshold() {
        return 5000;
    }

    public boolean isProxyEnabled(int type) {
        return false;
    }

    public boolean isCompatEnabled() {
        return false;
    }

    public boolean isBackgroundDispatchEnabled() {
        return false;
    }

    public boolean isSlowRecordEnabled() {
        return false;
    }

    public boolean isDebug() {
        return debugMode;
    }

    public boolean shouldWrapThread(int priority) {
        return false;
    }

    public void onTaskSubmitted() {
        submitted.incrementAndGet();
    }

    private static String describe(ThreadPoolExecutor pool) {
        return pool == null ? "" : pool.getActiveCount() + "/" + pool.getPoolSize() + "/" + pool.getQueue().size();
    }

    public String getExecutorStats() {
        return describe(coreExecutor) + ";" + describe(commonExecutor) + ";" + describe(backgroundExecutor);
    }

    public int getQueueStats() {
        return (coreExecutor == null ? 0 : coreExecutor.getQueue().size())
                + (commonExecutor == null ? 0 : commonExecutor.getQueue().size());
    }

    public int getDelayedQueueStats() {
        return scheduledExecutor == null ? 0 : scheduledExecutor.getQueue().size();
    }

    public int getRunningStats() {
        return submitted.get();
    }

    // The settings the SDK's settings hand in (SdkConfigLoader); the pool size and debug switch take effect above.
    private int corePoolSize, maximumPoolSize, appType;
    private long keepAliveTime, minInterval, delay, timeout;
    private boolean allowCoreThreadTimeOut, monitorEnabled, logEnabled, reportEnabled, debugMode, enabled;
    private String versionName;
    private com.bytedance.sdk.component.executor.filter.UrlFilter urlFilter;

    public void setCorePoolSize(int value) { corePoolSize = value; }
    public void setMaximumPoolSize(int value) { maximumPoolSize = value; }
    public void setKeepAliveTime(long value) { keepAliveTime = value; }
    public void setAllowCoreThreadTimeOut(boolean value) { allowCoreThreadTimeOut = value; }
    public void setMonitorEnabled(boolean value) { monitorEnabled = value; }
    public void setLogEnabled(boolean value) { logEnabled = value; }
    public void setReportEnabled(boolean value) { reportEnabled = value; }
    public void setDebugMode(boolean value) { debugMode = value; }
    public void setMinInterval(long value) { minInterval = value; }
    public void setDelay(long value) { delay = value; }
    public void setTimeout(long value) { timeout = value; }
    public void setAppType(int value) { appType = value; }
    public void setVersionName(String value) { versionName = value; }
    public void setEnabled(boolean value) { enabled = value; }
    public void setUrlFilter(com.bytedance.sdk.component.executor.filter.UrlFilter value) { urlFilter = value; }
}
