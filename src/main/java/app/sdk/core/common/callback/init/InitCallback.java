package app.sdk.core.common.callback.init;

/**
 * Told when the analytics service has finished its start.
 */
public interface InitCallback {
    void onSuccess();
}
