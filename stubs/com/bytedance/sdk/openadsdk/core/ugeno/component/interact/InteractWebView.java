// Stand-in for the ad SDK's interactive web view of a template ad (SDK internal, not served): the SDK's web view
// with scripts on and pages kept inside it, holding the template's parameters, data and material.
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.bytedance.adsdk.ugeno.animation.TemplateData;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.component.widget.web.MaterialMeta;

import java.util.Map;

public class InteractWebView extends SSWebView {
    private Map<String, Object> extraMap;
    private TemplateData templateData;
    private MaterialMeta materialMeta;

    public InteractWebView(Context context) {
        super(context);
    }

    public void setUGenExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }

    public void setUGenContext(TemplateData templateData) {
        this.templateData = templateData;
    }

    public void setMaterialMeta(MaterialMeta materialMeta) {
        this.materialMeta = materialMeta;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void initClient() {
        setWebViewClient(new WebViewClient());
    }
}
