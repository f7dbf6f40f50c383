// Stand-in for the ad SDK's template-layer settings (not served): the sizes of the two web-view pools, the context and
// handler the layer posts to, and the newest template the settings name.
package com.bytedance.sdk.component.adexpress.core.config;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.component.adexpress.vf.model.TemplateData;

public class AdExpressConfig {
    private final int primaryPoolSize;
    private final int secondaryPoolSize;
    private final Context context;
    private final Handler handler;
    private final TemplateData template;

    public AdExpressConfig(int primaryPoolSize, int secondaryPoolSize, Context context, Handler handler, TemplateData template) {
        this.primaryPoolSize = primaryPoolSize;
        this.secondaryPoolSize = secondaryPoolSize;
        this.context = context;
        this.handler = handler;
        this.template = template;
    }

    public int getPrimaryPoolSize() {
        return primaryPoolSize;
    }

    public int getSecondaryPoolSize() {
        return secondaryPoolSize;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public TemplateData getTemplate() {
        return template;
    }
}
