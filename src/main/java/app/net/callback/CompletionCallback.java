/*
 * Reports an outcome as plain success, or as an error carrying an integer code and reason text.
 */
package app.net.callback;

public interface CompletionCallback {
    void onSuccess();

    void onError(int code, String reason);
}
