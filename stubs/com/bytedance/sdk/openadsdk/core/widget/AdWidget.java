// Stand-in for the ad SDK's widget over a playing video (SDK internal, not in the tree): the events it sends the
// video's controller (the widget itself is not rebuilt, so none is sent).
package com.bytedance.sdk.openadsdk.core.widget;

public class AdWidget {
    public enum WidgetEvent {
        ON_BO_SUCCEED,
        ON_SUCCEED,
        ON_CLOSE_WIDGET
    }
}
