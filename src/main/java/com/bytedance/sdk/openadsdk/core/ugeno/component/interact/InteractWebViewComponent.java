/*
 * Component that hosts an InteractWebView in a template layout. getView creates the web view,
 * applyTypedAttribute records the page address, and applyAll configures the view, sets its
 * material type from the component data and finally loads the page. applyAll casts the view field,
 * so getView must have run first.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.protect.strings.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.component.widget.web.MaterialMeta;

import java.util.Map;

import protect.text.codec.runtime.core.TextDecoder;

import org.json.JSONObject;

public class InteractWebViewComponent extends BaseComponentView {

    private String url;
    private Map<String, Object> extraMap;

    public InteractWebViewComponent(Context context) {
        super(context);
    }

    public InteractWebView applyTransform() {
        // Each call builds a new web view and replaces the stored one, so calling getView twice
        // discards the earlier view.
        view = new InteractWebView(context);
        return (InteractWebView) view;
    }

    @Override
    public View getView() {
        return applyTransform();
    }

    @Override
    public void applyAll() {
        super.applyAll();
        // Extra parameters and context come from the inherited imageSource, so it must be set
        // before applyAll.
        extraMap = imageSource.getParamMap();
        ((InteractWebView) view).setUGenExtraMap(extraMap);
        ((InteractWebView) view).setUGenContext(imageSource);
        ((InteractWebView) view).initSettings();
        ((InteractWebView) view).initClient();
        JSONObject data = getData();
        if (data != null) {
            MaterialMeta meta = new MaterialMeta();
            // The material type defaults to 0 when the data lacks the field; with no data at all,
            // no material meta is set.
            meta.setMaterialType(data.optInt(TextDecoder.decode(new byte[]{}, 101), 0));
            ((InteractWebView) view).setMaterialMeta(meta);
        }
        // Runs last so settings and client are in place before the page loads.
        setupBehaviors();
    }

    @Override
    public void applyTypedAttribute(String key, String value) {
        super.applyTypedAttribute(key, value);
        if (key.equals(StringDecoder.decode(new byte[]{}, 232))) {
            // Only a value with the required prefix is kept; an empty or other value is replaced
            // by a fixed fallback address.
            if (!TextUtils.isEmpty(value) && value.startsWith(StringDecoder.decode(new byte[]{}, 43))) {
                url = value;
            } else {
                url = TextDecoder.decode(new byte[]{}, 184);
            }
        }
    }

    public void setupBehaviors() {
        // Covers the case where the address attribute never appeared, giving a second fixed
        // default.
        if (TextUtils.isEmpty(url)) {
            url = StringDecoder.decode(new byte[]{}, 110);
        }
        ((InteractWebView) view).loadUrl(url);
    }

}
