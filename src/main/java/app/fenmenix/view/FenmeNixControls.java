/*
 * Exposes the panel's control views plus the layout hook inherited from LayoutCallback.
 */
package app.fenmenix.view;

import android.view.View;

public interface FenmeNixControls extends LayoutCallback {
    View getToTopView();

    View getCloseView();

    View getClearView();

    View getAutoScrollView();

    View getCopyAllView();

    @Override
    void onLayout();
}
