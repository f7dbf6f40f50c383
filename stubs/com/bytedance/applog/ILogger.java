// Stand-in for the logger interface of ByteDance's AppLog SDK (com.bytedance.applog, not served).
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable throwable);
}
