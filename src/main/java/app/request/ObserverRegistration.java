package app.request;

import java.util.Objects;

public final class ObserverRegistration implements Runnable {
    public final RequestTracker repository;
    public final RequestBuilder2 request;

    public ObserverRegistration(RequestTracker repository, RequestBuilder2 builder) {
        this.repository = repository;
        request = builder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestTracker repo = repository;
        RequestBuilder2 requestBuilder = request;
        Objects.requireNonNull(repo);
        requestBuilder.lifecycle.addObserver(repo.lifecycleObserver);
    }
}
