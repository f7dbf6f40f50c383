package app.request;

import java.util.Collections;

/**
 * Runs after the last dispatcher of a request: opens the record of the request and releases it
 * as not found, since no route target is registered for its uri.
 */
public final class DeepLinkResolver implements TaskDispatcher.Callback2 {
    public static final String NOT_FOUND = "not_found";

    public final RequestQueueEntry entry;

    public DeepLinkResolver(RequestQueueEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onDone() {
        new RequestBuilder(entry.request, Collections.singletonList(entry.request), 0, entry.callback);
        RequestTracker.finishRequest(entry.request, NOT_FOUND);
    }
}
