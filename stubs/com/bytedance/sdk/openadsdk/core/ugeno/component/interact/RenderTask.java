// Stand-in for the ad SDK's render step of an interactive ad view (SDK internal, not served): renders the template
// on the group's thread and hands the result to a RenderCallback.
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressRender;

import org.json.JSONObject;

public class RenderTask implements Runnable {
    public final ExpressInteractView expressView;
    public final View view;
    public final JSONObject json;
    public final ViewGroup group;
    public final boolean flag;

    public RenderTask(ExpressInteractView expressView, View view, JSONObject json, ViewGroup group, boolean flag) {
        this.expressView = expressView;
        this.view = view;
        this.json = json;
        this.group = group;
        this.flag = flag;
    }

    @Override
    public void run() {
        ExpressRender render = new ExpressRender(group.getContext(), expressView.adModel);
        ExpressInteractView.setExpressRender(expressView, render);
        render.render(json, new RenderCallback(this));
    }
}
