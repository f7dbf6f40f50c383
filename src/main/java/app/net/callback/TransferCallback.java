/*
 * Receives tagged results, retry notices with an integer code, and a completion signal that
 * carries no data.
 */
package app.net.callback;

public interface TransferCallback {
    void onResult(String requestUuid, String message, String type);

    void onRetry(int code);

    void onComplete();
}
