// Stand-in for the missing part of the ad SDK: LoggerImpl, with the members the tree's files use.
package com.bytedance.applog.log;

public class LoggerImpl {
    private static final IAppLogLogger GLOBAL = new IAppLogLogger() {
    };

    public static com.bytedance.applog.log.IAppLogLogger global() {
        return GLOBAL;
    }
}
