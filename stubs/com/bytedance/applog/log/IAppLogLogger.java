// Stand-in for the missing part of the ad SDK: IAppLogLogger, with the members the tree's files use.
package com.bytedance.applog.log;

public interface IAppLogLogger {
    default void debug(Object p0) {
    }
}
