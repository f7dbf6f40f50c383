package com.bytedance.adsdk.ugeno.widget.icon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.stringcodec.runtime.text.TextDecoder;
import com.bytedance.adsdk.ugeno.util.DrawableUtils;
import com.bytedance.adsdk.ugeno.widget.image.ImageWidget;
import com.bytedance.adsdk.ugeno.widget.image.RoundImageView;

import stringguard.codec.runtime.text.core.StringDecoder;

/**
 * Image widget whose subclass maps the raw source to an address. This class adds a fixed prefix to
 * that address, applies a tint colour filter and fits the image to the centre.
 */
public abstract class RoundImageBase extends ImageWidget {
    /**
     * The default of black means a colour filter is applied even when no tint attribute is given.
     */
    private int tintColor = Color.BLACK;

    public RoundImageBase(Context context) {
        super(context);
    }

    @Override
    public void applyAll() {
        // imageSource is rewritten in place before the base applies it, so the base loads the
        // resolved, prefixed address.
        imageSource = resolveUrl(imageSource);
        super.applyAll();
        ((RoundImageView) view).setColorFilter(tintColor);
        ((RoundImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public String getWidgetType() {
        return StringDecoder.decode(new byte[]{}, 39);
    }

    @Override
    public void applyTypedAttribute(String key, String value) {
        super.applyTypedAttribute(key, value);
        if (key.equals(TextDecoder.decode(new byte[]{}, 1))) {
            // The tint is kept until applyAll, which passes it to the view's colour filter.
            tintColor = DrawableUtils.parseColor(value);
        }
    }

    private String resolveUrl(String src) {
        String url = resolveSource(src);
        // An empty resolved source gives an empty string rather than the bare prefix.
        if (TextUtils.isEmpty(url)) return "";
        return TextDecoder.decode(new byte[]{}, 207).concat(String.valueOf(url));
    }

    public abstract String resolveSource(String src);
}
