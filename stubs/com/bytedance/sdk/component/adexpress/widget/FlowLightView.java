// Stand-in for the missing part of the ad SDK: FlowLightView, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.widget;

public class FlowLightView extends android.view.View {
    public FlowLightView(android.content.Context p0) {
        super(p0);
    }
}
