/*
 * Generic callback that delivers a typed value, or an error described only by a string.
 */
package app.net.callback;

public interface DataCallback<T> {
    void onData(T data);

    void onError(String error);
}
