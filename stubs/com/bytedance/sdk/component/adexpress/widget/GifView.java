// Stand-in for the ad SDK's animated-image view (a widget, not served): shows the image's first frame.
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context) {
        super(context);
    }

    public void setData(byte[] data, boolean autoPlay) {
        setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
