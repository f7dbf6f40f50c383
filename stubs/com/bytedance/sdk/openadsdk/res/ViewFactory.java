// Stand-in for the ad SDK's code-built layouts of the reward page (SDK internal, not in the tree): each layout is an
// empty full-size frame, since the page's views are not rebuilt.
package com.bytedance.sdk.openadsdk.res;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewFactory {
    private static View frame(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return frame;
    }

    public static View createView3(Context context) {
        return frame(context);
    }

    public static View createView33(Context context) {
        return frame(context);
    }

    public static View createDefaultView(Context context) {
        return frame(context);
    }

    public static View createAltView3(Context context) {
        return frame(context);
    }

    public static View createAltView33(Context context) {
        return frame(context);
    }

    public static View createAltDefaultView(Context context) {
        return frame(context);
    }

    public static View createEndCardView(Context context) {
        return frame(context);
    }

    public static View createLandscapeView(Context context) {
        return frame(context);
    }

    public static View createPortraitView(Context context) {
        return frame(context);
    }
}
