// Stand-in for the image loader of the Kuaishou ad SDK (com.kwad), which is not served: hands on to
// the served Glide.
package com.kwad.sdk.core.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class KSImageLoader {
    private KSImageLoader() {
    }

    /** Loads the image at the address into the view, cut to a circle, with the placeholder meanwhile. */
    public static void loadCircleIcon(ImageView view, String url, Drawable placeholder) {
        Glide.with(view).load(url).circleCrop().placeholder(placeholder).into(view);
    }

    /** Loads the app's icon at the address into the view, with corners of the radius in pixels. */
    public static void loadAppIcon(ImageView view, String url, AdTemplate adTemplate, int radius) {
        Glide.with(view).load(url).transform(new RoundedCorners(radius)).into(view);
    }
}
