/*
 * Single-method callback told of a boolean change through onChanged.
 */
package app.sdk.api.core.callback;

public interface BooleanCallback {
    void onChanged(boolean changed);
}
