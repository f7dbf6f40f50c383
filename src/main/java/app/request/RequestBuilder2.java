/*
 * Describes one request for a Uri and starts its processing. The constructor gives each builder a
 * key from a counter and stores the Uri string in arguments. into binds a context, wraps the
 * request and listener in a queue entry, and orders every registered TaskDispatcher. It then hands
 * them to RequestDispatcher, which runs them in turn and finally notifies the DeepLinkResolver
 * built around the entry.
 */
package app.request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.lifecycle.Lifecycle;

import com.guard.strings.runtime.StringDecoder;

import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.AppFactory;
import app.sdk.core.util.Logger2;
import app.util.text.codec.impl.TextDecoder;

public class RequestBuilder2 extends BaseBuilder<RequestBuilder2> {

    public static final AtomicInteger nextId = new AtomicInteger(0);

    public String key;

    public int flags;

    public long timestamp;

    public Uri uri;

    public Context context;

    public Lifecycle lifecycle;

    public RequestBuilder2(@NonNull Uri uri) {
        this.uri = uri;
        // getAndIncrement makes the first builder's key "0", the next "1", unique within the
        // process.
        key = String.valueOf(nextId.getAndIncrement());
        arguments.putString(StringDecoder.decode(new byte[]{}, 232), uri.toString());
    }

    public Context getContext() {
        return context;
    }

    public void into(Context context, ResultListener listener) {
        // A null context falls back to AppFactory.getContext().
        this.context = context == null ? AppFactory.getContext() : context;
        RequestQueueEntry entry = new RequestQueueEntry();
        entry.request = this;
        entry.callback = listener;
        Logger2.DEFAULT.debug(TextDecoder.decode(new byte[]{}, 26));
        Logger2.DEFAULT.debug(StringDecoder.decode(new byte[]{}, 49), entry.request.key, entry.request.uri, entry.callback != null);
        RequestBuilder2 entry1 = entry.request;
        DeepLinkResolver callback = new DeepLinkResolver(entry);
        Logger2.DEFAULT.debug(TextDecoder.decode(new byte[]{}, 124), entry1.key);
        // Iterates a copy of the registered classes, so registry changes during this pass do not
        // affect it.
        Set<Class<?>> collect = new ArraySet<Class<?>>((Set) InstanceRegistry.registeredClasses);
        // The comparator sets the run order; 5 is only the initial capacity.
        PriorityQueue<TaskDispatcher> dispatcherQueue = new PriorityQueue<>(5, new InstanceRegistry.InstanceOrderComparator());
        for (Class<?> cls : collect) {
            dispatcherQueue.add(InstanceRegistry.getModule((Class) cls));
        }
        RequestDispatcher.dispatch(dispatcherQueue, entry1, callback);
    }
}
