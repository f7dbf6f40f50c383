package app.ads.render;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmenix.garsalin.HeadlineAdapter;
import com.lql.wlqx.R;
import com.app.container.AdImageView;
import com.shared.text.codec.StringDecoder;

import java.util.List;
import java.util.Random;

import app.core.ads.slot.AdSlot2;
import app.core.base.runtime.report.AdManager;
import app.core.base.util.log.Logger2;
import app.util.codec.text.decode.TextDecoder;

public class NativeViewRenderer {

    public static void render(AdSlot2 view, int imageType) {


        Activity activity = AdManager.getManager().getCurrentActivity();

        LayoutInflater inflater = LayoutInflater.from(activity);

        View mNativeViewContainer = inflater.inflate(R.layout.tt_native_shark_view, null);
        FrameLayout layoutImg = mNativeViewContainer.findViewById(R.id.tt_media_layout);
        TextView shopDetailTv = mNativeViewContainer.findViewById(R.id.tt_widget_tv);
        AdImageView shopDetailIv = mNativeViewContainer.findViewById(R.id.tt_widget_iv);

        View adView = view.getAdView();
        if (null == adView) {
            List<String> imageUrls = view.getImageUrls();
            String imageUrl = null;

            // Several images offered: pick one at random
            if (null != imageUrls && !imageUrls.isEmpty()) {
                int index = new Random().nextInt(imageUrls.size());

                Logger2.info(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 84) + imageUrls.size() + StringDecoder.decode(new byte[]{}, 171) + index);

                imageUrl = imageUrls.get(index);
            } else {

                imageUrl = view.getImageUrl();
            }


            AdImageView iv = new AdImageView(AdManager.getManager().getApplication());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            String realImageURL = imageUrl;
            iv.setImageUrl(realImageURL);
            adView = iv;
        }

        layoutImg.addView(adView);
        shopDetailIv.setImageType(imageType);

        if (view.getConfig().getString(TextDecoder.decode(new byte[]{}, 83)).contains(StringDecoder.decode(new byte[]{}, 34))) {
            shopDetailTv.setVisibility(View.INVISIBLE);
        }

        view.setNativeView(mNativeViewContainer);
    }
}
