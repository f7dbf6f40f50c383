/*
 * Collects popup settings into a PopupParams through chained setters. show needs an anchor view
 * and approval from PopupController's canShow, and then asks PopupManager to dismiss popups under
 * the same title.
 */
package app.logcat.overlay.menu;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import view.callback.PopupListener;

public class PopupBuilder {
    private final PopupParams params = new PopupParams();
    private final Activity activity;

    public PopupBuilder(Activity activity) {
        this.activity = activity;
    }
    /**
     * show itself adds no view. After both checks pass, its only action is the dismissFor call
     * with this builder's title.
     */
    public void show() {
        if(params.anchorView == null) {
            return;
        }
        if(!PopupController.INSTANCE.canShow(activity, params)) {
            return;
        }
        PopupManager.dismissFor(params.title);
    }
    public PopupBuilder setTitle(String title) {
        params.title = title;
        return this;
    }
    public PopupBuilder setAnchorView(View view) {
        params.anchorView = view;
        return this;
    }
    public PopupBuilder setOffset(int left, int top) {
        // Replaces the default offset of (0, 0) in PopupParams.
        params.offset = new Pair<Integer, Integer>(left, top);
        return this;
    }
    public PopupBuilder setCallback(PopupListener listener) {
        params.callback = listener;
        return this;
    }
}
