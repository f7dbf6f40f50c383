package app.request;

/**
 * Adds the tracker's lifecycle observer to the lifecycle of its request (on the main thread).
 */
public final class ObserverRegistration implements Runnable {
    public final RequestTracker tracker;
    public final RequestBuilder2 request;

    public ObserverRegistration(RequestTracker tracker, RequestBuilder2 request) {
        this.tracker = tracker;
        this.request = request;
    }

    @Override
    public void run() {
        request.lifecycle.addObserver(tracker.lifecycleObserver);
    }
}
