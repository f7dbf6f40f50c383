/*
 * Same onChanged(boolean) shape as BooleanCallback, yet a distinct type.
 */
package app.sdk.api.core.callback;

public interface BooleanListener {
    void onChanged(boolean changed);
}
