// Stand-in for the log sink interface of ByteDance's AppLog SDK (com.bytedance.applog, not served).
package com.bytedance.applog.log;

public interface ILogProcessor {
    void onLog(LogInfo logInfo);
}
