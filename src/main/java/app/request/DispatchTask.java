/*
 * Runs one dispatch step for a request. The listener gets the request and builder first, and only
 * then is the request either scheduled for later or finished at once through RequestTracker. The
 * constructor sets all five references.
 */
package app.request;

import app.sdk.core.module.Binding;
import app.sdk.core.util.Logger2;
import app.text.codec.impl.runtime.EncodedStrings;
import com.strings.protect.runtime.StringDecoder;

public final class DispatchTask implements Runnable {
    public final Binding tracker;
    public final RequestBuilder2 request;
    public final TaskListener dispatcher;
    public final RequestBuilder builder;
    public final ResultListener callback;

    @Override
    public void run() {
        Binding tracker = this.tracker;
        RequestBuilder2 request = this.request;
        TaskListener dispatcher = this.dispatcher;
        RequestBuilder builder = this.builder;
        ResultListener callback = this.callback;
        if (tracker.enabled) {
            Logger2.DEFAULT.warn(EncodedStrings.decode(new byte[]{}, 16), request.key);
        }

        dispatcher.onTaskReady(request, builder);
        // Delayed scheduling needs both an enabled binding and a non-null callback. Otherwise the
        // request is closed right away with a fixed result, so nothing is left waiting on it.
        if (tracker.enabled && callback != null) {
            DelayedScheduler.schedule(request);
        } else {
            RequestTracker.finishRequest(request, StringDecoder.decode(new byte[]{}, 186));
        }

    }

    public DispatchTask(Binding tracker, RequestBuilder2 request, TaskListener dispatcher, RequestBuilder builder, ResultListener callback) {
        this.tracker = tracker;
        this.request = request;
        this.dispatcher = dispatcher;
        this.builder = builder;
        this.callback = callback;
    }
}
