/*
 * A text widget that shows an icon beside its text and swaps text and background colours while
 * pressed. applyTypedAttribute only records the icon source, its position and the pressed colours.
 * applyAll then loads the icon, either by resource name or through the engine's image loader, and
 * centres the text. onTouchDown applies the pressed colours, and onTouchUp restores the inherited
 * normal values.
 */
package com.bytedance.adsdk.ugeno.widget.button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.stringcodec.runtime.text.TextDecoder;
import com.bytedance.adsdk.ugeno.ImageLoader;
import com.bytedance.adsdk.ugeno.UGenoEngine;
import com.bytedance.adsdk.ugeno.util.DrawableUtils;
import com.bytedance.adsdk.ugeno.util.ResourceUtils;
import com.bytedance.adsdk.ugeno.util.UnitUtils;
import com.bytedance.adsdk.ugeno.widget.text.TextWidget;
import com.bytedance.adsdk.ugeno.widget.text.UGTextView;

import stringguard.codec.runtime.text.core.StringDecoder;

public class DrawableTextView extends TextWidget {
    private int textColor;

    private String imageUrl;
    /**
     * Compared in applyDrawable. Any value that matches none of its three branches puts the icon
     * in the left slot.
     */
    private String drawablePosition = StringDecoder.decode(new byte[]{}, 138);
    private String drawableSize;
    private String iconTint;

    private DrawableUtils.GradientInfo gradient;
    private int colorValue;

    private boolean hasTextColor;

    private boolean hasColorState;

    public DrawableTextView(Context context) {
        super(context);
    }

    /**
     * Does nothing when no image address was given. Otherwise it clears the current compound
     * drawables before loading, so an earlier icon does not linger while a remote image loads or
     * after a local load fails.
     */
    private void loadDrawable() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ((UGTextView) view).setCompoundDrawables(null, null, null, null);
        // 本地资源：按名称加载 drawable
        if (imageUrl.startsWith(TextDecoder.decode(new byte[]{}, 156))) {
            try {
                // Strips every occurrence of the prefix substring, not just the leading one, to
                // get the resource name. Any failure while resolving it is swallowed and leaves
                // the view without an icon.
                String resName = imageUrl.replace(StringDecoder.decode(new byte[]{}, 175), "");
                Drawable drawable = UnitUtils.getDrawable(context,
                        ResourceUtils.getResIdOfType(context,
                                resName));
                applyDrawable(drawable);
            } catch (Throwable ignore) {

            }
            return;
        }

        UGenoEngine.getInstance().getImageLoader().load(imageSource, imageUrl, new ImageLoader.Callback() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap) {
                // A null bitmap leaves the already-cleared view with no icon.
                if (bitmap == null) {
                    return;
                }
                // The loader callback is not assumed to run on the UI thread, so the drawable is
                // built and attached there. The static helpers below let this Runnable reach the
                // widget's context and applyDrawable.
                UnitUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable = new BitmapDrawable(getContext(DrawableTextView.this).getResources(), bitmap);
                        setDrawable(DrawableTextView.this, drawable);
                    }
                });
            }
        });
    }

    @Override
    public void applyAll() {
        // Base attributes are applied first. The icon is then loaded using the position recorded
        // during attribute parsing.
        super.applyAll();

        loadDrawable();
        ((UGTextView) view).setGravity(Gravity.CENTER);
    }

    @Override
    public void onTouchDown() {
        super.onTouchDown();
        // Pressed colours change the view only when their attribute was supplied.
        if (hasTextColor) {
            ((UGTextView) view).setTextColor(textColor);
        }
        if (hasColorState) {
            // useGradient is shared with the superclass and was last set by the pressed-background
            // attribute. That choice also decides which normal value onTouchUp restores.
            if (useGradient) {
                setBackgroundGradient(gradient);
            } else {
                applyBackgroundColor(colorValue);
            }
        }
    }

    @Override
    public void onTouchUp() {
        super.onTouchUp();
        if (hasTextColor) {
            ((UGTextView) view).setTextColor(normalTextColor);

        }
        if (hasColorState) {
            if (useGradient) {
                // Restores the inherited normal gradient or colour, following the same useGradient
                // flag as onTouchDown.
                setBackgroundGradient(colorGradientValue);
            } else {
                applyBackgroundColor(normalBackgroundColor);
            }
        }
    }

    @Override
    public void applyTypedAttribute(String key, String value) {
        // The superclass handles its keys first, and this class then records its own. A key may be
        // read by both.
        super.applyTypedAttribute(key, value);

        // 图片地址
        if (key.equals(TextDecoder.decode(new byte[]{}, 169))) {
            imageUrl = value;
        } else if (key.equals(StringDecoder.decode(new byte[]{}, 83))) {
            drawablePosition = value;
        } else if (key.equals(StringDecoder.decode(new byte[]{}, 119))) {
            drawableSize = value;
        } else if (key.equals(TextDecoder.decode(new byte[]{}, 125))) {
            iconTint = value;
        } else if (key.equals(TextDecoder.decode(new byte[]{}, 29))) {
            // 渐变颜色或背景
            if (DrawableUtils.hasPrefix(value)) {
                useGradient = true;
                gradient = DrawableUtils.parseGradient(value);
            } else {
                colorValue = DrawableUtils.parseColor(value);
                useGradient = false;
            }
            hasColorState = true;
        } else if (key.equals(TextDecoder.decode(new byte[]{}, 32))
                || key.equals(StringDecoder.decode(new byte[]{}, 36))) {
            // Two different keys both set the pressed text colour.
            textColor = DrawableUtils.parseColor(value);
            hasTextColor = true;
        }
    }

    private void applyDrawable(Drawable drawable) {
        // A null drawable, for example when a resource name is unknown, leaves the view as it is.
        if (drawable == null) {
            return;
        }
        if (drawablePosition.equals(TextDecoder.decode(new byte[]{}, 254))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (drawablePosition.equals(StringDecoder.decode(new byte[]{}, 33))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if (drawablePosition.equals(TextDecoder.decode(new byte[]{}, 252))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public static Context getContext(DrawableTextView textView){return textView.context;}

    public static void setDrawable(DrawableTextView textView, Drawable drawable){textView.applyDrawable(drawable);}
}
