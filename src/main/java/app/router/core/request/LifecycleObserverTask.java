package app.router.core.request;

import java.util.Objects;

public final class LifecycleObserverTask implements Runnable {
    public final AdRepository repository;
    public final RequestBuilder2 request;

    public LifecycleObserverTask(AdRepository repository, RequestBuilder2 builder) {
        this.repository = repository;
        request = builder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdRepository repo = repository;
        RequestBuilder2 requestBuilder = request;
        Objects.requireNonNull(repo);
        requestBuilder.lifecycle.addObserver(repo.lifecycleObserver);
    }
}
