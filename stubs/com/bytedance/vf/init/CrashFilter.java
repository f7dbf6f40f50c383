// Stand-in for the crash-report SDK's crash filter (not served), in the form that its implementer
// (openadsdk.crash.CrashHandler) declares: whether a crash, or an ANR of the main thread, is one to report.
package com.bytedance.vf.init;

public interface CrashFilter {
    boolean onCrash(Throwable throwable, Thread thread);

    boolean onAnr();
}
