/*
 * Reports success as an identifier and state string pair, or failure as an exception.
 */
package app.net.callback;

public interface ResultCallback {
    void onSuccess(String identifier, String state);
    void onFailure(Exception exception);
}
