/*
 * Callback contract that reports whether ad initialization succeeded, with a message.
 */
package ad.manager;

public interface AdInitListener {
    void onResult(boolean initSuccess, String msg);
}
