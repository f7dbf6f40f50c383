/*
 * Receives results tagged with a request UUID, a message and a type, plus separate status updates
 * with integer codes.
 */
package app.net.callback;

public interface ResponseCallback {
    void onResult(String requestUuid, String message, String type);

    void onStatus(int code, String message);
}
