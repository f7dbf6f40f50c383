/*
 * Writes a crash record through the shared writer held in LogAdapter.logWriter, using one
 * process-wide instance. The setters store the device info, level and code only while that writer
 * exists. reportCrash then writes, in order, a thread label, the level, the code, the encrypted
 * device JSON, the throwable and a closing entry, and flushes the writer's file handler. Every
 * public method re-reads the static writer first, so nothing is stored or written while it is
 * null.
 */
package com.bytedance.sdk.openadsdk.core.log;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.LogWriter;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class CrashReporter {
    /**
     * Refreshed from LogAdapter on every public call by prepareLogWriter; volatile so a value set
     * on one thread is seen on the crashing thread.
     */
    private volatile LogWriter logWriter;

    private int level;
    private int code;

    private AdModel deviceInfo;

    private static CrashReporter instance = new CrashReporter();

    private String getDeviceInfoJson() {
        // Without device info this yields an empty string, which is still written as its own
        // entry; otherwise the model's JSON text goes through CryptoUtils.encrypt before logging.
        return deviceInfo != null ? CryptoUtils.encrypt(deviceInfo.toJson().toString()) : "";
    }

    private boolean prepareLogWriter() {
        // Every setter and reportCrash depends on this guard, so values passed before the writer
        // exists are dropped rather than kept for later.
        logWriter = LogAdapter.logWriter;
        return logWriter != null;
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * Returns this so calls can be chained, whether or not the value was stored.
     */
    public CrashReporter setDeviceInfo(AdModel info) {
        if (prepareLogWriter()) {
            deviceInfo = info;
        }
        return this;
    }

    public CrashReporter setLevel(int level) {
        if (prepareLogWriter()) {
            this.level = level;
        }
        return this;
    }

    public CrashReporter setCode(int code) {
        if (prepareLogWriter()) {
            this.code = code;
        }
        return this;
    }

    public void reportCrash(Thread thread, Throwable t) {
        if(prepareLogWriter()) {
            // 获取thread的name
            String threadName = thread != null ? thread.getName() + OO.oo0oOoOO(new byte[]{}, 139) + thread.getId() : "";
    
            logWriter.log(threadName, OO.oo0oOoOO(new byte[]{}, 0));
            logWriter.log(threadName, oo0oOoOO.oo0oOoOO(new byte[]{}, 126) + level);
            logWriter.log(threadName, oo0oOoOO.oo0oOoOO(new byte[]{}, 80) + code);
            logWriter.log(threadName, getDeviceInfoJson());
            // The throwable goes in after the context entries, so level, code and device info come
            // before the stack in the output.
            logWriter.log(threadName, t);
            logWriter.log(threadName, OO.oo0oOoOO(new byte[]{}, 24));
    
            // Reads LogAdapter.logWriter again rather than the cached field, so the buffered
            // entries above reach the file before the process dies.
            LogAdapter.logWriter.getFileHandler().flush();
        }
    }

}
