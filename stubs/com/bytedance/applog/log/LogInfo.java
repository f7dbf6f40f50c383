// Stand-in for a log entry of ByteDance's AppLog SDK (com.bytedance.applog, not served): app id, level, thread, message and error.
package com.bytedance.applog.log;

public class LogInfo {
    private String appId;
    private int level;
    private String thread;
    private String message;
    private Throwable throwable;

    public static Builder builder() {
        return new Builder();
    }

    public int getLevel() {
        return level;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String toLiteString() {
        return "[" + appId + "][" + thread + "] " + message;
    }

    public static class Builder {
        private final LogInfo info = new LogInfo();

        public Builder appId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder level(int level) {
            info.level = level;
            return this;
        }

        public Builder thread(String thread) {
            info.thread = thread;
            return this;
        }

        public Builder message(String message) {
            info.message = message;
            return this;
        }

        public LogInfo build() {
            return info;
        }
    }
}
