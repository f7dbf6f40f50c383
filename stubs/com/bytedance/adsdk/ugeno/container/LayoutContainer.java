// Stand-in for the ad SDK's template engine (ugeno, not served): a layout view that sizes and shows its children itself.
package com.bytedance.adsdk.ugeno.container;

import android.view.View;

public interface LayoutContainer {
    void setWidth(int width);

    void setHeight(int height);

    void setChildWidth(View child, int width);

    void setChildHeight(View child, int height);

    void setChildVisibility(View child, int visibility);
}
