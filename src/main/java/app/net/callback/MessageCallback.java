/*
 * Single-method listener that receives string messages, so a lambda can implement it.
 */
package app.net.callback;

public interface MessageCallback {
    void onMessage(String message);
}
