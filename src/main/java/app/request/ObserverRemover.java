/*
 * Runnable that, when run, removes the tracker's lifecycleObserver from its primary request's
 * lifecycle; holder.controller must be non-null by then.
 */
package app.request;

public final class ObserverRemover implements Runnable {
    public final RequestBuilder holder;

    @Override
    public final void run() {
        final RequestTracker requestTracker = holder.controller;
        requestTracker.primaryRequest.lifecycle.removeObserver(requestTracker.lifecycleObserver);
    }

    public ObserverRemover(RequestBuilder holder) {
        this.holder = holder;
    }

}
