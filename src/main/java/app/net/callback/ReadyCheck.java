/*
 * Single boolean query that tells a caller whether something is ready; a lambda can implement it.
 */
package app.net.callback;

public interface ReadyCheck {
    boolean isReady();
}
