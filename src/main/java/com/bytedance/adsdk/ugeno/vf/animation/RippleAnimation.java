/*
 * Draws an expanding, fading circle centred in the component. Its progress comes from the
 * template's ripple value, and a single 0-to-1 float holder is registered under the animation's
 * name.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import stringguard.codec.runtime.text.core.StringDecoder;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.util.DrawableUtils;

import org.json.JSONObject;

/**
 * 波纹动画
 *
 */
public class RippleAnimation extends BaseAnimation {
    private int centerX;
    private int centerY;
    private int color;

    private Paint paint = new Paint();

    /**
     * Parsed once when the class loads, and used when the configured colour is absent or cannot be
     * parsed.
     */
    private static final int defaultColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 135));

    public RippleAnimation(BaseComponentView template, JSONObject jsonObject) {
        super(template, jsonObject);
        paint.setAntiAlias(true);
    }

    @Override
    public List<PropertyValuesHolder> createValuesHolders() {
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat(this.getName(), 0, 1);
        List<PropertyValuesHolder> list = new ArrayList<>();
        list.add(valuesHolder);
        return list;
    }

    @Override
    public void parseConfig() {
        // This runs from the base constructor, before this class's own field initializers. color
        // has no initializer, so the parsed value is kept.
        color = DrawableUtils.parseColor(config.optString(StringDecoder.decode(new byte[]{}, 67)), defaultColor);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // Nothing is drawn at zero progress. Until onSizeChanged runs, the centre stays at 0,0
            // and the radius is 0.
            if (template.getRippleValue() > 0f) {
                paint.setColor(color);
                // Opacity falls as the ripple grows. For example, progress 0.25 gives (1 - 0.25) *
                // 255 = 191.25, cast to 191.
                paint.setAlpha((int) ((1.0f - template.getRippleValue()) * 255f));
                ((ViewGroup) template.getView().getParent()).setClipChildren(true);
                // The radius reaches twice the shorter half-side at full progress. For a 200x100
                // view, the centre is (100, 50), so progress 0.5 gives 50 * 2 * 0.5 = 50.
                canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) * 2 * template.getRippleValue(), paint);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // Integer halves, so an odd width of 101 puts the centre at 50.
        centerX = width / 2;
        centerY = height / 2;
    }
}
