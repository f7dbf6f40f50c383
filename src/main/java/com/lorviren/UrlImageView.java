/*
 * Image view that loads its URL with Glide at the first layout after the URL changes. setImageUrl
 * stores a new URL, resets loaded and requests layout. onLayout then claims the load through
 * loaded, so repeated layout passes do not start duplicate requests. imageType 1 loads the image
 * as a GIF; any other value loads a center-cropped static image with a placeholder.
 */
package com.lorviren;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.log.toast.DensityUtil;
import com.lql.wlqx.R;

import java.util.concurrent.atomic.AtomicBoolean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class UrlImageView extends AppCompatImageView {

    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public String imageUrl = "";

    public int imageType;

    public UrlImageView(@NonNull Context context) {
        super(context);
    }

    public UrlImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UrlImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;

        // With no URL, nothing is claimed, so a URL set later can still load.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // compareAndSet lets only the first layout after a reset issue a request, even when layout
        // runs many times.
        if (!loaded.compareAndSet(false, true)) {
            return;
        }

        int reqWidth;
        int reqHeight;
        // The requested size is a square whose side is the larger dimension, for example 200x120
        // gives 200x200. Only when both sides are zero does it fall back to 360x640dp.
        if (width > 0 || height > 0) {
            reqWidth = Math.max(width, height);
            reqHeight = reqWidth;
        } else {
            reqWidth = DensityUtil.dp2px(getContext(), 360);
            reqHeight = DensityUtil.dp2px(getContext(), 640);
        }

        RequestBuilder<?> request;
        // imageType is read when the load fires, so it must be set before that layout pass.
        // setImageType does not trigger a reload by itself.
        if (imageType == 1) {
            request = Glide.with(this).asGif().load(imageUrl);
        } else {
            request = Glide.with(this)
                    .load(imageUrl)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.gdt_icon_image_empty);
        }
        request = request.override(reqWidth, reqHeight);
        request.into(this);
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;

    }

    public void setImageUrl(String url) {
        // url must be non-null because equals is called on it. Passing the current URL again
        // changes nothing and does not reload.
        if (!url.equals(this.imageUrl)) {
            this.imageUrl = url;
            loaded.set(false);
            requestLayout();
        }
    }
}
