/*
 * When the handler fires it, this wraps its task in a TaskWorker and submits that to
 * ThreadUtils.executor. The finishing work therefore runs on the executor rather than the handler
 * thread.
 */
package app.request;

import app.sdk.core.util.ThreadUtils;

public final class TaskRunnable implements Runnable {
    public final RequestBuilder2 task;

    @Override
    public final void run() {
        final RequestBuilder2 request = this.task;
        TaskWorker callback = new TaskWorker(request);
        ThreadUtils.executor.submit(callback);
    }

    public TaskRunnable(RequestBuilder2 task) {
        this.task = task;
    }

}
