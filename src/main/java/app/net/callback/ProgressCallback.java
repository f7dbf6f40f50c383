/*
 * Reports a success state or an integer progress value, each tagged with a string identifier.
 */
package app.net.callback;

public interface ProgressCallback {
    void onSuccess(String identifier, String state);
    void onProgress(String identifier, int progress);
}
