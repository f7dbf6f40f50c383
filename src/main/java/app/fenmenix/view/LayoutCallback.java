/*
 * A single no-argument hook; FenmeNixView answers it by becoming visible.
 */
package app.fenmenix.view;

public interface LayoutCallback {
    void onLayout();
}
