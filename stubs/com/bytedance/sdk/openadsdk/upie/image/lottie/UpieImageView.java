// Stand-in for the ad SDK's animated image view (SDK internal, not served; the animation player is not rebuilt): an
// ImageView that shows the image at its source through the SDK's image loader.
package com.bytedance.sdk.openadsdk.upie.image.lottie;

import android.content.Context;
import android.widget.ImageView;

import com.bytedance.sdk.component.utils.ImageUtils;

public class UpieImageView extends ImageView {
    private String extra;

    public UpieImageView(Context context, String source, String extra) {
        super(context);
        if (source != null) {
            setImage(source, extra);
        }
    }

    public void setImage(String source, String extra) {
        this.extra = extra;
        ImageUtils.loadImage(getContext(), source, this);
    }
}
