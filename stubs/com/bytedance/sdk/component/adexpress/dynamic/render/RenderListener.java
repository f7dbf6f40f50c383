// Stand-in for the missing part of the ad SDK: told when a dynamic express ad's layout is built.
package com.bytedance.sdk.component.adexpress.dynamic.render;

import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutNode;

public interface RenderListener {
    void onLayoutReady(LayoutNode layoutNode);
}
