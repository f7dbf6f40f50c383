// Stand-in for the ad SDK's template widget base (SDK internal, not served): a widget drawn from a template over an
// ad's page, with the page, its container, the ad and the template's name; the template engine that would build the
// widget's view and call its hooks is not rebuilt, so the hooks are only there to be filled in.
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.openadsdk.core.events.EventTracker;
import com.bytedance.sdk.openadsdk.core.multipro.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONObject;

public abstract class BaseWidget {
    protected final Activity context;
    protected final ViewGroup container;
    protected final EventTracker adData;
    protected final AdModel adInfo;
    protected final String templateName;
    protected final int renderTag;
    protected final AdConfig widgetAdConfig;
    protected final ViewTreeBuilder treeBuilder;
    // The rating a click reports (-1024: none given).
    protected int rating = -1024;

    public BaseWidget(Activity activity, ViewGroup container, EventTracker adData, AdModel adInfo, String templateName,
                      int renderTag, AdConfig widgetAdConfig) {
        this.context = activity;
        this.container = container;
        this.adData = adData;
        this.adInfo = adInfo;
        this.templateName = templateName;
        this.renderTag = renderTag;
        this.widgetAdConfig = widgetAdConfig;
        this.treeBuilder = new ViewTreeBuilder(activity);
    }

    // The widget's view is taken off the page.
    public void onDetach() {
    }

    // The template's data, before the view is built from it.
    public abstract void onFillData(JSONObject data);

    // The view built from the template.
    public abstract void onViewCreated(BaseComponentView<View> root);
}
