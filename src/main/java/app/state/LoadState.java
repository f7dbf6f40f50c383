/*
 * Four load states, and RetryClickListener starts a new load on Fail and Complete.
 */
package app.state;

public enum LoadState {
    Complete,
    Loading,
    Fail,
    End;
}
