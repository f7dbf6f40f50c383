package app.ad.callback;

/**
 * Receives the result of an asynchronous job (an ad event, a permission answer, a loaded item).
 */
public interface ResultCallback<T> {
    void accept(T result);
}
