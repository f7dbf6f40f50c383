/*
 * Callback contract of fourteen methods, each receiving the FetchRequest it concerns. They span
 * lifecycle stages from create to destroy, attach and detach, and load outcomes such as success,
 * error, cancel, retry and finish.
 */
package app.events.api;

import app.cache.request.FetchRequest;

public interface LifecycleEventListener {
    void onCreate(FetchRequest request);

    void onStart(FetchRequest request);

    void onResume(FetchRequest request);

    void onPause(FetchRequest request);

    void onStop(FetchRequest request);

    void onDestroy(FetchRequest request);

    void onAttach(FetchRequest request);

    void onDetach(FetchRequest request);

    void onLoad(FetchRequest request);

    void onError(FetchRequest request);

    void onSuccess(FetchRequest request);

    void onCancel(FetchRequest request);

    void onRetry(FetchRequest request);

    void onFinish(FetchRequest request);
}
