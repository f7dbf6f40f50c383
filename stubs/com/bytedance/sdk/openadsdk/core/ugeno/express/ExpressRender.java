// Stand-in for the ad SDK's express template renderer (SDK internal, not served): builds a template's views with the
// template engine, fills them with the ad's data and reports the view and its size.
package com.bytedance.sdk.openadsdk.core.ugeno.express;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.component.adexpress.timeout.AdSize;
import com.bytedance.sdk.component.adexpress.timeout.RenderResultCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONObject;

public class ExpressRender {
    private final Context context;
    private final AdModel adModel;
    private BaseComponentView<View> root;
    private JSONObject renderInfo;

    public ExpressRender(Context context, AdModel adModel) {
        this.context = context;
        this.adModel = adModel;
    }

    public void render(JSONObject template, RenderResultCallback callback) {
        ViewTreeBuilder builder = new ViewTreeBuilder(context);
        root = builder.buildViewFromData(template);
        if (root == null) {
            callback.onRenderFail(-1, "");
            return;
        }
        if (adModel != null) {
            builder.updateData(adModel.getRawJsonObject());
        }
        renderInfo = template;
        callback.onRenderSuccess(root.getView(), new AdSize(root.getFixedWidth(), root.getFixedHeight()));
    }

    public JSONObject getRenderInfo() {
        return renderInfo;
    }

    public void destroy() {
        root = null;
    }
}
