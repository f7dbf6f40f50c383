// Stand-in for the GDT ad SDK's (com.qq.e) reporter of plugin failures, which is not served:
// writes the failure to the log.
package com.qq.e.comm.managers.plugin;

import com.qq.e.comm.util.GDTLogger;

public final class a {
    private a() {
    }

    public static void a(Throwable t, String msg) {
        GDTLogger.e(msg, t);
    }
}
