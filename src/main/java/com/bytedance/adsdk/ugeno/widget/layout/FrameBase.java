/*
 * Frame-layout container that keeps the base attribute handling and also sends five decoded keys
 * through applyAttribute. All other keys get only the base treatment.
 */
package com.bytedance.adsdk.ugeno.widget.layout;

import android.content.Context;

import stringguard.codec.runtime.text.core.StringDecoder;

import com.stringcodec.runtime.text.TextDecoder;
import com.bytedance.adsdk.ugeno.container.ViewContainer;
import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;

public abstract class FrameBase extends ViewContainer<UGFrameLayout> {

    public FrameBase(Context context) {
        super(context);
    }

    @Override
    public void applyAll() {
        super.applyAll();
    }

    @Override
    public void applyTypedAttribute(String key, String value) {
        // The base handling runs first for every key. The five listed keys are then applied a
        // second time through applyAttribute.
        super.applyTypedAttribute(key, value);
        if (key.equals(StringDecoder.decode(new byte[]{}, 187))
                || key.equals(StringDecoder.decode(new byte[]{}, 76))
                || key.equals(TextDecoder.decode(new byte[]{}, 211))
                || key.equals(StringDecoder.decode(new byte[]{}, 205))
                || key.equals(StringDecoder.decode(new byte[]{}, 63))) {
            applyAttribute(key, value);
        }
    }
}
