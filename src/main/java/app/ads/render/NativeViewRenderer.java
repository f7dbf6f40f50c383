/*
 * Builds the view for a native ad slot by inflating a layout and filling its media frame. The
 * frame gets the slot's own ad view if it has one, or else a network image view for one of the
 * slot's image URLs. The finished container goes back into the slot through setNativeView.
 */
package app.ads.render;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmenix.garsalin.HeadlineAdapter;
import com.lql.wlqx.R;
import com.app.container.NetImageView;
import com.shared.text.codec.StringDecoder;

import java.util.List;
import java.util.Random;

import ad.nativead.AdSlot2;
import app.cache2.LogUtil;
import app.report.AdManager;
import app.util.codec.text.decode.TextDecoder;

public class NativeViewRenderer {

    /**
     * imageType is passed unchanged to the widget image view. Inflation uses the current activity
     * from AdManager.
     */
    public static void render(AdSlot2 view, int imageType) {


        Activity activity = AdManager.getManager().getCurrentActivity();

        LayoutInflater inflater = LayoutInflater.from(activity);

        View mNativeViewContainer = inflater.inflate(R.layout.tt_native_shark_view, null);
        FrameLayout layoutImg = mNativeViewContainer.findViewById(R.id.tt_media_layout);
        TextView shopDetailTv = mNativeViewContainer.findViewById(R.id.tt_widget_tv);
        NetImageView shopDetailIv = mNativeViewContainer.findViewById(R.id.tt_widget_iv);

        View adView = view.getAdView();
        // Only when the slot supplies no ready-made view is an image view built from its URLs.
        if (null == adView) {
            List<String> imageUrls = view.getImageUrls();
            String imageUrl = null;

            // Several images offered: pick one at random
            if (null != imageUrls && !imageUrls.isEmpty()) {
                // nextInt(size) yields 0 to size-1; with three URLs the index is 0, 1 or 2. A null
                // or empty list falls back to the single getImageUrl.
                int index = new Random().nextInt(imageUrls.size());

                LogUtil.info(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 84) + imageUrls.size() + StringDecoder.decode(new byte[]{}, 171) + index);

                imageUrl = imageUrls.get(index);
            } else {

                imageUrl = view.getImageUrl();
            }


            // This is built with the application context. FIT_XY stretches the image to fill the
            // media frame, ignoring its aspect ratio.
            NetImageView iv = new NetImageView(AdManager.getManager().getApplication());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            String realImageURL = imageUrl;
            iv.setImageUrl(realImageURL);
            adView = iv;
        }

        layoutImg.addView(adView);
        shopDetailIv.setImageType(imageType);

        // When the request parameter contains the given text, the text widget is hidden with
        // INVISIBLE, so it still keeps its space in the layout.
        if (view.getRequest().getParam(TextDecoder.decode(new byte[]{}, 83)).contains(StringDecoder.decode(new byte[]{}, 34))) {
            shopDetailTv.setVisibility(View.INVISIBLE);
        }

        view.setNativeView(mNativeViewContainer);
    }
}
