/*
 * Runs queued TaskDispatchers one at a time against a request, then signals completion through the
 * callback.
 */
package app.request;

import androidx.annotation.NonNull;

import com.guard.strings.runtime.StringDecoder;

import java.util.Queue;

import app.sdk.core.module.AdapterRegistry;
import app.sdk.core.module.Binding;
import app.sdk.core.util.Logger2;
import app.util.text.codec.impl.TextDecoder;

public class RequestDispatcher {
    // Hands the request to the next queued dispatcher, or reports completion when the queue is empty.
    public static void dispatch(@NonNull Queue<TaskDispatcher> set, RequestBuilder2 request, TaskDispatcher.Callback2 callback) {
        // poll removes the head, so each queued dispatcher runs once and the queue is emptied
        // along the way.
        TaskDispatcher realJob = set.poll();
        if (realJob == null) {
            Logger2.DEFAULT.debug(StringDecoder.decode(new byte[]{}, 151), request.key);
            callback.onDone();
            return;
        }
        // The registry is initialised before the lookup; the binding found is used only in the log
        // line.
        AdapterRegistry.init();
        Binding binding = AdapterRegistry.bindings.get(realJob.getClass());
        Logger2.DEFAULT.debug(TextDecoder.decode(new byte[]{}, 216), realJob.getClass().getSimpleName(), request.key, binding.key, binding.value);
        realJob.dispatch(request);
        // Recurses once per dispatcher, so stack depth grows with the queue length; onDone fires
        // after the last one returns.
        dispatch(set, request, callback);
    }
}
