// Stand-in for the ad SDK's lazy layout (not in the tree): a container that builds its view from its holder when it is
// first attached to a window.
package com.bytedance.sdk.openadsdk.res.layout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class LazeLayout<T extends View> extends FrameLayout {
    private final LayoutAdHolder holder;

    public LazeLayout(Context context, LayoutListener<T> listener, LayoutAdHolder holder) {
        super(context);
        this.holder = holder;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() == 0 && holder != null) {
            View view = holder.create(getContext());
            if (view != null) {
                addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void release() {
        removeAllViews();
    }

    // Who the built view is for.
    public interface LayoutListener<T> {
    }
}
