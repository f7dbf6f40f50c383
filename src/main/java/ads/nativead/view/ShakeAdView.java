/*
 * Builds a fixed-height native ad banner whose title view runs an endlessly repeating animation.
 * prepareView inflates the layout into the bottom of this view, fills the title, subtitle and
 * button text from adData with fallbacks, and describes the slots to an AdBinder. The creative
 * then arrives through setImageViewParams for a bitmap or setMediaViewParams for a view. Both
 * stack it over background layers that setupMediaBackground builds inside mediaView, then attach
 * the logo container. renderAd starts the animation, which targets titleView, so prepareView must
 * run first; backgroundBitmap is shared by the image and background paths and released in closeAd.
 */
package ads.nativead.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.protect.strings.codec.StringDecoder;
import com.lql.wlqx.R;
import com.dorlemex.RatioFrameLayout;

import ads.nativead.ui.NativeAdView;
import app.cache2.LogUtil;
import app.image.cache.ImageLoader2;
import app.log.toast.DensityUtil;
import ad.manager.AdHost;
import ad.nativead.AdContent;
import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;
import sdk.common.text.codec.core.TextDecoder;

/**
 * 抖动样式
 */
public class ShakeAdView extends NativeAdView {
    private static final String TAG = TextDecoder.decode(new byte[]{}, 73);

    /**
     * Banner height in dp. It also drives the media width, which is kept at 16:9 of this height.
     */
    private static int defaultHeight = 100;

    /**
     * Bar inside the inflated layout that hosts the footer logo container.
     */
    private RelativeLayout bottomBar;
    private ViewGroup contentView;
    private TextView titleView;

    /**
     * Holds the background layers and the creative; prepareView resets its width to 16:9 of the
     * banner height.
     */
    private RatioFrameLayout mediaView;

    /**
     * Horizontal container pinned to the bottom-right of bottomBar. It is registered as the
     * binder's logo view and passed to setGGLogo once the creative is placed.
     */
    private LinearLayout footerLayout;

    //背景图
    private Bitmap backgroundBitmap;

    public ShakeAdView(@NonNull Context context, AdSlot2 adSlot) {
        super(context, adSlot);
    }

    /**
     * Always reports content. As a side effect it sizes this view to the full parent width and
     * defaultHeight dp tall.
     */
    @Override
    public boolean hasAdContent() {
        final int width = FrameLayout.LayoutParams.MATCH_PARENT;
        final int height = DensityUtil.dp2px(getContext(), defaultHeight);
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
        return true;
    }

    @Override
    public String getAdType() {
        return StringDecoder.decode(new byte[]{}, 135);
    }

    /**
     * Renders through the base class first, then starts the title animation.
     */
    @Override
    public void renderAd(AdHost listenerNew, String thirdPlatformType) {
        super.renderAd(listenerNew, thirdPlatformType);

        startShakeAnim();
    }

    /**
     * 执行动画效果
     */
    private void startShakeAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Thirteen keyframes run 0, 15, 0, -15 three times and end at 0, so one cycle holds three
        // full swings each way.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(titleView, TextDecoder.decode(new byte[]{}, 108),
                0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f);
        // -1 is ObjectAnimator.INFINITE, so the animation never ends on its own.
        rotation.setRepeatCount(-1);
        // The set's duration is applied to its child, so each pass through the keyframes takes
        // 1000 ms.
        animatorSet.setDuration(1000);
        animatorSet.play(rotation);
        // Kept in the inherited animator field so the running set stays reachable after this
        // method returns.
        this.animator = animatorSet;
        animatorSet.start();
    }

    @Override
    public void prepareView() {

        // Inflated without a parent, so the root's own layout params are not applied; the
        // bottom-gravity params below place it at the foot of this view.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.l1f, null);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.BOTTOM;
        addView(contentView, contentParams);
        bottomBar = findViewById(R.id.ujt);
        titleView = findViewById(R.id.sua);
        final TextView callToActionView = findViewById(R.id.qk_);
        final TextView subTitleView = findViewById(R.id.cvw);
        mediaView = findViewById(R.id.ijj);
        final ImageView closeView = findViewById(R.id.opv);

        //右下角放置标识的容器
        footerLayout = new LinearLayout(getContext());
        footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // This id matches setLogoViewId below, so the binder's logo slot resolves to this
        // container.
        footerLayout.setId(R.id.p36);
        RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.addView(footerLayout, footerLayoutParams);

        viewConfig = new AdBinder.Builder(contentView)
                .setTitleId(R.id.sua)
                .setMediaViewId(R.id.ijj)
                .setLogoViewId(R.id.p36)
                .setCallToActionId(R.id.qk_)
                .setDescriptionId(R.id.cvw);

        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The width is 16:9 of the banner height in pixels. For example, if dp2px returns 300, the
        // width is 300 * 16 / 9 = 533 after integer division.
        layoutParams.width = DensityUtil.dp2px(getContext(), defaultHeight) * 16 / 9;
        mediaView.setLayoutParams(layoutParams);

        // These four views go into the inherited childViews list; the subtitle and close button
        // are left out.
        childViews.add(bottomBar);
        childViews.add(mediaView);
        childViews.add(titleView);
        childViews.add(callToActionView);


        String adSubTitle = "";
        if (!TextUtils.isEmpty(adData.getDescription())) {
            adSubTitle = adData.getDescription();
        }
        if (!TextUtils.isEmpty(adSubTitle)) {
            subTitleView.setText(adSubTitle);
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so the layout does not shift
            // when there is no description.
            subTitleView.setVisibility(INVISIBLE);
        }

        String title = adData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // With no title, a fixed fallback string is shown instead.
            titleView.setText(TextDecoder.decode(new byte[]{}, 134));
        }

        // The button text falls back to a fixed string when adData has none.
        String callToAction = !TextUtils.isEmpty(adData.getButtonText())
                ? adData.getButtonText()
                : StringDecoder.decode(new byte[]{}, 254);
        callToActionView.setText(callToAction);

        // Setting a listener makes this view clickable, so taps outside the bound child views stop
        // here and do not fall through to views behind the banner.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //消费点击事件，不做处理
            }
        });
        // The close button only closes the ad and is not in childViews.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });
        // Download status is shown in the title view, replacing the title while a download runs.
        setDownloadListener(titleView);
    }

    /**
     * Puts fixed status strings into the given text view when a download starts and completes, and
     * restores the ad title if it fails. Every callback does nothing when the title is empty or
     * the view is null, and progress updates are ignored.
     */
    @Override
    public void setDownloadListener(final TextView textView) {
        adData.setDownloadListener(new AdContent.DownloadListener() {
            @Override
            public void onDownloadFailed(int code, String message) {
                if (!TextUtils.isEmpty(adData.getTitle()) && textView != null) {
                    textView.setText(adData.getTitle());
                }
            }

            @Override
            public void onDownloadStart() {
                if (!TextUtils.isEmpty(adData.getTitle()) && textView != null) {
                    textView.setText(StringDecoder.decode(new byte[]{}, 155));
                }
            }

            @Override
            public void onDownloadComplete() {
                if (!TextUtils.isEmpty(adData.getTitle()) && textView != null) {
                    textView.setText(StringDecoder.decode(new byte[]{}, 23));
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
            }
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        //居中，不超出容器宽高
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.vi4);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(-1, -1);
        imageViewParams.gravity = Gravity.CENTER;
        // Only square bitmaps under 150 px per side keep their pixel size; for example, 100x100 is
        // shown centred at 100x100. Larger or non-square bitmaps fill mediaView, and FIT_CENTER
        // scales them inside it. Because width equals height here, the two tests agree.
        if (width == height) {
            if (width < 150 || height < 150) {
                imageViewParams.width = width;
                imageViewParams.height = height;
            }
        }
        //设置背景
        backgroundBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        // The RGB_565 copy is held in backgroundBitmap, so closeAd recycles the copy rather than
        // the bitmap passed in; setupMediaBackground draws it behind the creative.
        setupMediaBackground(mediaView, backgroundBitmap);
        // Added after the background layers, so the creative draws above them.
        mediaView.addView(imageView, imageViewParams);

        setGGLogo(footerLayout);
    }

    /**
     * 设置视频资源
     */
    @Override
    public void setMediaViewParams(View newView) {
        // The video view fills mediaView and is added after the background, so it lies on top of
        // it.
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        //设置背景
        setupMediaBackground(mediaView, adData.getBitmap());
        mediaView.addView(newView, imageViewParams);

        setGGLogo(footerLayout);
    }

    //加载背景
    private void setupMediaBackground(FrameLayout mediaLayout, Bitmap preBitmap) {
        // Layers a placeholder image and the u7y mask drawable, both filling mediaLayout, with the
        // mask added second so it draws on top. With a bitmap, the placeholder shows it at once.
        if (preBitmap != null) {
            ImageView imageView = createPlaceholderImage(getContext(), preBitmap);
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mediaLayout.addView(imageView, imageViewParams);

            ImageView iconBackground = new ImageView(getContext());
            iconBackground.setScaleType(ImageView.ScaleType.FIT_XY);
            iconBackground.setImageResource(R.drawable.u7y);
            FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mediaLayout.addView(iconBackground, maskParams);

        } else {
            // With no bitmap, the image URL decides: a non-empty URL gets the same two layers plus
            // an async load, and an empty one gets only a fixed background colour.
            String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                // Created empty so both layers are in place before the load returns.
                final ImageView imageView = createPlaceholderImage(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mediaLayout.addView(imageView, layoutParams);

                ImageView iconBackground = new ImageView(getContext());
                iconBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                iconBackground.setImageResource(R.drawable.u7y);
                FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mediaLayout.addView(iconBackground, maskParams);

                //加载背景图
                loadImage(url, new ImageLoader2.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, final Bitmap bitmap) {
                        // When adTracker is null, the result is only logged and the views are left
                        // untouched.
                        if (adTracker == null) {
                            LogUtil.debug(TextDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 136));
                            return;
                        }
                        // A null bitmap is handled like a failure, with a fixed background colour.
                        if (bitmap == null) {
                            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 66), TextDecoder.decode(new byte[]{}, 8));
                            mediaLayout.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 234)));
                            return;
                        }
                        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 9), TextDecoder.decode(new byte[]{}, 32));
                        // The loaded bitmap replaces backgroundBitmap, so closeAd will recycle it.
                        backgroundBitmap = bitmap;
                        imageView.setImageBitmap(backgroundBitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String msg) {
                        if (adTracker == null) {
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 33), TextDecoder.decode(new byte[]{}, 103));
                            return;
                        }
                        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 117), TextDecoder.decode(new byte[]{}, 73) + msg);
                        // On failure, mediaLayout gets a fixed colour behind the still-empty
                        // placeholder and the mask.
                        mediaLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 238)));
                    }
                });
            } else {
                mediaLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 108)));
            }
        }
        // Logged on every path, before any async load has finished.
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 174));
    }

    @Override
    public void closeAd() {
        // The base close runs first. The bitmap is then recycled and the field nulled, so a
        // repeated close skips it.
        super.closeAd();
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }
}
