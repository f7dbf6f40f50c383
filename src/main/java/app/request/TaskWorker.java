/*
 * Runs on the executor and finishes its task through RequestTracker.finishRequest, passing along a
 * value from StringDecoder.decode.
 */
package app.request;

import com.codec.strings.util.StringDecoder;

public final class TaskWorker implements Runnable {
    public final RequestBuilder2 task;

    @Override
    public final void run() {
        RequestTracker.finishRequest(task, StringDecoder.decode(new byte[]{}, 245));
    }

    public TaskWorker(RequestBuilder2 task) {
        this.task = task;
    }

}
