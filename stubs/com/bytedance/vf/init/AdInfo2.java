// Stand-in for the crash-report SDK's report types (not served): the plain crash, the activity trace and the process info, each with its id.
package com.bytedance.vf.init;

import java.util.Locale;

public enum AdInfo2 {
    INSTANCE, ACTIVITY_TRACE, PROCESS_INFO;

    public String getId() {
        return name().toLowerCase(Locale.US);
    }
}
