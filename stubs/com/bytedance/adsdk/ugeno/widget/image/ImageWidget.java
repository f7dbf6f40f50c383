// Stand-in for the missing part of the ad SDK: ImageWidget, the template engine's image component, with the members
// the tree's files use: it shows its image in an image view.
package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class ImageWidget extends BaseComponentView<View> {
    public String imageSource;

    public ImageWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new ImageView(context);
    }

    public String getWidgetType() {
        return null;
    }

    public void setImageSource(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }
}
