/*
 * Renders a native feed ad for templates 7 and 8. prepareView inflates the layout, binds the media
 * and logo views and hooks the close button, so it must run before hasAdContent, which reads
 * closeButton and gifView. hasAdContent sizes this view from the template type and widens the feed
 * container when it is too narrow, keeping the old width in originalWidth. closeAd puts a recorded
 * width back on the container it looks up, then defers to the superclass.
 */
package ads.sdk.display.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.strings.codec.impl.StringDecoder;
import com.lql.wlqx.R;
import com.dorlemex.RatioFrameLayout;

import com.bumptech.glide.Glide;
import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;
import ad.manager.AdManager;
import app.log.toast.DensityUtil;
import ads.nativead.ui.NativeAdView;
import ads.util.text.codec.TextDecoder;

/**
 * 信息流 模板7、8
 */
public class AdTask extends NativeAdView {

    private static final String lookupKey;

    static {
        byte[] encoded = new byte[]{};
        lookupKey = StringDecoder.decode(encoded, 72);
    }

    private RatioFrameLayout ratioFrame;

    private View rootView;
    private ImageView closeButton;
    private ImageView gifView;
    /**
     * Container width from before this view widened it; stays null until then, so closeAd only
     * restores after a widening.
     */
    private Integer originalWidth;

    public AdTask(@NonNull Context context, AdSlot2 slot2) {
        super(context, slot2);
    }

    @Override
    public void closeAd() {
        //信息流容器
        ViewGroup adContainer = AdManager.getSharedInstance().getAdContainer(StringDecoder.decode(new byte[]{}, 220));
        //还原广告容器更改的宽度
        if (adContainer != null && originalWidth != null) {
            ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
            layoutParams.width = originalWidth;
            adContainer.setLayoutParams(layoutParams);
        }
        super.closeAd();
    }

    /**
     * Always returns true; the real work is the sizing. Type 7 gives an 80dp height, a 480dp width
     * and a 20dp close button. Type 8 gives 100dp, 600dp and 20dp. Any other type gives 50dp by
     * 300dp and leaves the close button as it is.
     */
    @Override
    public boolean hasAdContent() {
        int adType = adTracker.getTemplateType();

        //广告高度
        int adWidth = DensityUtil.dp2px(getContext(), 50.0F);

        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (adType == 7) {
            adWidth = DensityUtil.dp2px(getContext(), 80.0F);
            layoutParams.height = adWidth / 4;
            closeButton.setLayoutParams(layoutParams);
        } else if (adType == 8) {
            adWidth = DensityUtil.dp2px(getContext(), 100.0F);
            layoutParams.height = adWidth / 5;
            closeButton.setLayoutParams(layoutParams);
        }
        //广告宽度（高的六倍）
        int adWidth1 = adWidth * 6;
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(adWidth1, adWidth);
        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = gifView.getLayoutParams();
        layoutParams2.width = adWidth1;
        layoutParams2.height = adWidth;
        gifView.setLayoutParams(layoutParams2);

        //信息流容器
        ViewGroup adContainer = AdManager.getSharedInstance().getAdContainer(TextDecoder.decode(new byte[]{}, 33));
        //修改信息流广告容器宽度
        if (adContainer != null) {
            ViewGroup.LayoutParams layoutParams3 = adContainer.getLayoutParams();
            int width = layoutParams3.width;
            // A container width of MATCH_PARENT (-1) or WRAP_CONTENT (-2) also counts as smaller
            // here. It is replaced by the fixed pixel width and saved for closeAd. A second call
            // finds the width already equal, so originalWidth keeps the first value.
            if (adWidth1 > width) {
                originalWidth = width;
                layoutParams3.width = adWidth1;
                adContainer.setLayoutParams(layoutParams3);
            }
        }
        return true;
    }

    @Override
    public void prepareView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.native_feed_template, null);
        addView(rootView);
        ratioFrame = (RatioFrameLayout) rootView.findViewById(R.id.ratio_frame);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        LinearLayout logo = (LinearLayout) rootView.findViewById(R.id.logo_container);
        gifView = (ImageView) rootView.findViewById(R.id.gif_background);

        viewConfig = new AdBinder.Builder(rootView).setMediaViewId(R.id.ratio_frame).setLogoViewId(R.id.logo_container);

        // Keeps the media frame at a 1.6 ratio whatever content is added later.
        ratioFrame.setRatio(1.6f);
        ratioFrame.setScreenOrientation(0);

        Glide.with(getContext()).load(R.drawable.native_msg_gif_bg).into(gifView);

        setGGLogo(logo);

        // Registers the root and the media frame in the superclass's childViews list.
        childViews.add(rootView);
        childViews.add(ratioFrame);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public String getAdType() {
        return TextDecoder.decode(new byte[]{}, 45);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // The bitmap keeps its aspect ratio within the frame's height.
        ratioFrame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        ratioFrame.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
