/*
 * Image view that holds a URL until the next layout pass, then hands it to Glide: as an animated
 * GIF when imageType matches defaultType, otherwise as a center-cropped static image without
 * animation.
 */
package com.app.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class NetImageView extends AppCompatImageView {

    /**
     * imageType starts at 0, so GIF loading needs setImageType with this value (1) first.
     */
    public int defaultType = 1;

    public int imageType;
    public String imageUrl;

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Loads the pending image once, after the view has been laid out
        if (imageUrl != null) {
            if (imageType == defaultType) {
                Glide.with(this).asGif().load(imageUrl).into(this);
            } else {
                Glide.with(this).load(imageUrl).dontAnimate().centerCrop().into(this);
            }
            // Clearing the URL stops later layout passes from starting the same load again.
            imageUrl = null;
        }
    }

    public void setImageUrl(String imageUrl) {
        // Only stores the URL; nothing loads until onLayout runs, so the type must be set before
        // then.
        this.imageUrl = imageUrl;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

}
