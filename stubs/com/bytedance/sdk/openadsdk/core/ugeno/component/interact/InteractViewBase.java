// Stand-in for the ad SDK's base of an interactive ad view (SDK internal, not served): the ad, its host and its
// reporter; a rendered content view is laid over the ad's group, hidden until the interaction shows it.
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public abstract class InteractViewBase {
    public final AdModel adModel;
    public final InteractConfig context;
    public final InteractReporter reporter;
    public boolean expressMode;

    public InteractViewBase(AdModel adModel, InteractConfig context, InteractReporter reporter) {
        this.adModel = adModel;
        this.context = context;
        this.reporter = reporter;
    }

    public abstract InteractCallback getListener();

    public abstract boolean isInsideArea(int x, int y);

    public abstract int getRenderType();

    public void addInteractView(ViewGroup group, View adView, View content, boolean showIcon, boolean hadHide,
                                Object renderInfo, Object tracker) {
        if (content.getParent() == null) {
            group.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        reporter.reportInteractStart(getRenderType());
    }
}
