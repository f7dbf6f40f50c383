// Stand-in for the ad SDK's template engine (ugeno, not served): the text component, a text view that keeps its
// colours as last applied so that a pressed state can be undone.
package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.util.DrawableUtils;

public class TextWidget extends BaseComponentView<UGTextView> {
    public boolean useGradient;
    public DrawableUtils.GradientInfo colorGradientValue;
    public int normalTextColor;
    public int normalBackgroundColor;

    public TextWidget(Context context) {
        super(context);
    }

    @Override
    public UGTextView createView() {
        return new UGTextView(context);
    }

    @Override
    public void applyAll() {
        super.applyAll();
        normalTextColor = view.getCurrentTextColor();
        normalBackgroundColor = backgroundColor;
        colorGradientValue = gradientInfo;
    }

    public void setBackgroundGradient(DrawableUtils.GradientInfo gradient) {
        applyGradient(gradient);
    }
}
