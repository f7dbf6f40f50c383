/*
 * Stores four corner radius values read from one layout attribute on a frame component.
 * applyTypedAttribute keeps the raw string for that key, and applyAll parses it before the
 * inherited apply step runs. Each part goes through TemplateRenderer with the component's data
 * before it is read as a float.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.content.Context;
import android.text.TextUtils;

import com.protect.strings.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.widget.frame.FrameComponent;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.upie.template.TemplateRenderer;

import protect.text.codec.runtime.core.TextDecoder;

public class CornerRadiusView extends FrameComponent {
    /**
     * Radii stay 0 until a valid four-part value is parsed, and a part that fails to parse keeps
     * its earlier value.
     */
    private final float[] cornerRadii = {0, 0, 0, 0};
    /**
     * Raw attribute text saved by applyTypedAttribute and parsed only in applyAll.
     */
    private String pendingPaddingValue;

    public CornerRadiusView(Context context) {
        super(context);
    }

    private void parseCornerRadii(String radii) {
        if (!TextUtils.isEmpty(radii)) {
            String value = radii.trim();
            // A value of two or fewer characters is ignored, so nothing is left after stripping
            // the first and last characters, which wrap the list.
            if (value.length() > 2) {
                value = value.substring(1, value.length() - 1);
                String[] values = value.split(TextDecoder.decode(new byte[]{}, 182));
                // Anything other than exactly four parts leaves all radii unchanged.
                if (values == null || values.length != 4) {
                    return;
                }
                for (int i = 0; i < values.length; i++) {
                    String item = values[i];
                    if (!TextUtils.isEmpty(item)) {
                        String itemValue = TemplateRenderer.render(item.trim(), data);
                        try {
                            cornerRadii[i] = Float.parseFloat(itemValue);
                        } catch (NumberFormatException e) {
                            LogUtils.logException(e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void applyAll() {
        // Parsed here, after every attribute is set, so the template data in place at apply time
        // is used.
        parseCornerRadii(pendingPaddingValue);
        super.applyAll();
    }

    public float[] getCornerRadii() {
        // Returns the live array, so a caller that writes into it changes this component's radii.
        return cornerRadii;
    }

    @Override
    public void applyTypedAttribute(String key, String value) {
        if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 104))) {
            pendingPaddingValue = value;
        } else {
            super.applyTypedAttribute(key, value);
        }
    }
}
