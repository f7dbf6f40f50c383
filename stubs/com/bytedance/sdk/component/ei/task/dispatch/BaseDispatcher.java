// Stand-in for the missing part of the ad SDK: BaseDispatcher, the upload thread of a log session (a DispatchThread)
// with the session's context and its scheduler; the thread's looper listener hears when its looper is ready.
package com.bytedance.sdk.component.ei.task.dispatch;

import com.bytedance.sdk.component.ei.s.scheduler.TaskScheduler;
import com.bytedance.sdk.component.stats.api.ContextSource;

public abstract class BaseDispatcher extends DispatchThread {
    protected final ContextSource contextSource;
    protected final TaskScheduler taskScheduler;

    public BaseDispatcher(ContextSource contextSource, TaskScheduler taskScheduler) {
        this.contextSource = contextSource;
        this.taskScheduler = taskScheduler;
    }

    public void onLooperReady() {
    }
}
