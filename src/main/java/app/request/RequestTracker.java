/*
 * Tracks a group of requests that share one builder until each has a result, then reports the
 * group to a listener. The static activeRecords map links every still-open request key to its
 * builder, while each instance keeps the group's pending requests and the results gathered so far.
 * finishRequest stores results through updateResult, which also forwards a status to the route
 * handler, and once the results cover every pending request, completeRecord closes the group. When
 * the primary request has a lifecycle, an observer is registered on the main thread and
 * force-finishes the group on ON_DESTROY. The static methods lock on the class, and dispatchStatus
 * locks on the instance.
 */
package app.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.AppFactory;
import app.sdk.core.util.Logger2;
import app.sdk.core.util.StringUtils;
import app.sdk.core.util.ThreadUtils;
import app.text.codec.impl.runtime.EncodedStrings;
import com.strings.protect.runtime.StringDecoder;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestTracker {
    /**
     * Shared by all trackers. A key leaves this map when its result is stored, and the primary key
     * leaves it when the group completes.
     */
    public static final Map<String, RequestBuilder> activeRecords = new ConcurrentHashMap<>();
    /**
     * Holds only the keys from the constructor's collection, so the primary key counts here only
     * if it is also in that collection.
     */
    public final Map<String, RequestBuilder2> pendingRequests = new ConcurrentHashMap<>();
    @NonNull
    public RequestBuilder2 primaryRequest;
    public final Map<String, String> results = new ConcurrentHashMap<>();
    public final ResultListener listener;
    public final RouteCallback handler;
    public final LifecycleObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // The containsKey check skips groups that have already completed, since completeRecord
            // removes the primary key.
            if (event == Lifecycle.Event.ON_DESTROY && activeRecords.containsKey(primaryRequest.key)) {
                Logger2.DEFAULT.warn(StringDecoder.decode(new byte[]{}, 210), primaryRequest.key);
                finishRequest(primaryRequest, EncodedStrings.decode(new byte[]{}, 144));
            }
        }
    };

    // The decoded values are discarded; the calls only run the decoders.
    static {
        EncodedStrings.decode(new byte[]{}, 61);
        EncodedStrings.decode(new byte[]{}, 7);
        EncodedStrings.decode(new byte[]{}, 119);
        StringDecoder.decode(new byte[]{}, 27);
        StringDecoder.decode(new byte[]{}, 216);
        EncodedStrings.decode(new byte[]{}, 248);
        EncodedStrings.decode(new byte[]{}, 99);
        StringDecoder.decode(new byte[]{}, 113);
    }

    /**
     * Every key, the primary one included, points at the same builder in activeRecords. A key
     * already registered by another group is overwritten.
     */
    public RequestTracker(@NonNull RequestBuilder2 primaryRequest, @NonNull Collection<RequestBuilder2> requests, @NonNull RequestBuilder builder, ResultListener listener) {
        activeRecords.put(primaryRequest.key, builder);
        handler = AppFactory.forClass(RouteCallback.class).get();
        this.primaryRequest = primaryRequest;
        this.listener = listener;
        for (RequestBuilder2 request : requests) {
            activeRecords.put(request.key, builder);
            pendingRequests.put(request.key, request);
        }

        if (primaryRequest.lifecycle != null) {
            ThreadUtils.runOnMainThread(new ObserverRegistration(this, primaryRequest));
        }
    }

    public static synchronized void finishRequest(RequestBuilder2 request, String result) {
        if (request == null) {
            return;
        }
        String key = request.key;
        // A null, empty or unknown key ends the call with no effect.
        RequestBuilder record = StringUtils.isEmpty(key) ? null : activeRecords.get(key);
        if (record != null) {
            // Finishing the primary key closes every pending request that has no result yet, using
            // the same result string. Finishing any other key closes only that key.
            if (record.controller.primaryRequest.key.equals(key)) {
                if (record.controller.pendingRequests.size() > 1) {
                    Logger2.DEFAULT.warn(EncodedStrings.decode(new byte[]{}, 39), key);
                }
                for (String k : record.controller.pendingRequests.keySet()) {
                    if (!record.controller.results.containsKey(k)) {
                        updateResult(k, result);
                    }
                }
            } else {
                updateResult(key, result);
            }
            // With three pending requests, finishing two non-primary keys stores two results.
            // Finishing the primary then fills the third, and 3 equals 3 triggers completion. If
            // there are no pending requests, the first primary finish completes the group at once.
            if (record.controller.results.size() == record.controller.pendingRequests.size()) {
                completeRecord(record);
            }
        }
    }

    public static synchronized void completeRecord(@NonNull RequestBuilder record) {
        Logger2.DEFAULT.debug(EncodedStrings.decode(new byte[]{}, 23), record.controller.primaryRequest.key, record.controller.primaryRequest.uri, record.controller.results.toString());
        // Only the primary key is removed here, because updateResult has already removed each
        // pending key.
        activeRecords.remove(record.controller.primaryRequest.key);
        if (record.controller.listener != null) {
            record.controller.listener.onResult(record);
        }
        if (record.controller.primaryRequest.lifecycle != null) {
            ThreadUtils.runOnMainThread(new ObserverRemover(record));
        }
        Logger2.DEFAULT.debug(StringDecoder.decode(new byte[]{}, 187));
    }

    /**
     * The key is removed from activeRecords after its first result is stored, so a repeated result
     * for the same key is ignored.
     */
    public static synchronized void updateResult(String key, String result) {
        RequestBuilder record = activeRecords.get(key);
        if (record != null) {
            if (StringDecoder.decode(new byte[]{}, 193).equals(result)) {
                Logger2.DEFAULT.warn(EncodedStrings.decode(new byte[]{}, 39), key);
            }
            record.controller.results.put(key, result);
            // This runs while the class lock is held, and dispatchStatus then also takes the
            // tracker's own lock.
            record.controller.dispatchStatus(record.controller.pendingRequests.get(key), result);
            activeRecords.remove(key);
            Logger2.DEFAULT.debug(StringDecoder.decode(new byte[]{}, 14), key, result);
        }
    }

    // Maps the result to a status code (0, 1 or 2) for the handler.
    public final synchronized void dispatchStatus(RequestBuilder2 request, String result) {
        // A result that matches none of the checked strings reports 0. If there is no handler or
        // no request, nothing is sent.
        int status = 0;
        if (handler != null && request != null) {
            if (StringDecoder.decode(new byte[]{80, 63, 73, 27, 117, 36, 67, -122, -62}, 223).equals(result)) {
                status = 1;
            } else if (StringDecoder.decode(new byte[]{}, 226).equals(result) || EncodedStrings.decode(new byte[]{}, 202).equals(result)) {
                status = 2;
            }
            handler.accept(request, status);
        }
    }
}
