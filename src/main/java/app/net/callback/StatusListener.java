/*
 * Listener for numeric status codes with text, and for standalone string messages.
 */
package app.net.callback;

public interface StatusListener {
    void onStatus(int code, String message);
    void onMessage(String message);
}
