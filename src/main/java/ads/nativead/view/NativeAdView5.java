/*
 * Builds and drives a native ad view whose layout is chosen by the tracker's template type.
 * prepareView inflates that layout, registers the title, media, logo, description and advertiser
 * ids with a binder, fills the text views and wires listeners. renderAd then reveals the close
 * button, at once or after a delay, and starts a pulsing animation. setImageViewParams and
 * setMediaViewParams each stack a background, the media and a logo strip into the media container.
 * closeAd recycles whichever bitmap was last stored in backgroundBitmap, whether it was copied on
 * the image path or delivered by the async loader.
 */
package ads.nativead.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.text.decode.StringDecoder;
import com.lql.wlqx.R;
import com.dorlemex.RatioFrameLayout;

import app.image.cache.ImageLoader2.LoadCallback;
import app.cache2.LogUtil;
import ad.manager.AdHost;
import ad.nativead.AdContent;
import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;
import ads.nativead.ui.NativeAdView;
import sdk.support.text.codec.strings.StringObfuscator;

public class NativeAdView5 extends NativeAdView {
    private static final String TAG = StringObfuscator.decode(new byte[]{}, 231);
    /**
     * Set by inflateLayout to 16 or 17 (0x10 or 0x11) and read by formatTitle, so a title
     * formatted before inflateLayout runs sees 0 and is left unchanged.
     */
    private int templateType;
    private int layoutResId;
    /**
     * Bitmap owned by this view and recycled in closeAd; it holds either the RGB_565 copy made in
     * setImageViewParams or the bitmap handed over by the image loader.
     */
    private Bitmap backgroundBitmap;
    private View contentView;
    private RatioFrameLayout mediaView;
    private TextView headlineView, advertiserView, bodyView;
    private LinearLayout logoLayout;
    private ImageView closeButton;

    public NativeAdView5(@NonNull Context context, @NonNull AdSlot2 adSlot) {
        super(context, adSlot);
    }

    @Override
    public boolean hasAdContent() {
        // Always reports content and makes this view fill its parent, centered; -1 is MATCH_PARENT
        // in both directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void renderAd(AdHost adHost, String tag) {
        super.renderAd(adHost, tag);

        // The close button is only shown after the configured delay
        int delay = getTimeoutValue(adTracker);
        // prepareView hides the close button, so this must run after it; a delay of zero or less
        // shows it at once. The Handler uses the calling thread's looper, so the delayed show runs
        // on that thread.
        if (delay > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeButton.setVisibility(VISIBLE);
                }
            }, delay);
        } else {
            closeButton.setVisibility(VISIBLE);
        }

        View contentImageButton = contentView.findViewById(R.id.ih);
        // Both animators go 1 -> 0.8 -> 1 together on the view found by R.id.ih inside
        // contentView. setDuration on the set gives each of them 1000 ms per cycle, and they
        // repeat without end; the set is kept in the inherited animator field.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(contentImageButton, StringObfuscator.decode(new byte[]{}, 181), new float[]{1f, 0.8f, 1f});
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(contentImageButton, StringDecoder.decode(new byte[]{}, 45), new float[]{1f, 0.8f, 1f});
        firstAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        secondAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        set.setDuration(1000);
        set.play(firstAnimator).with(secondAnimator);
        this.animator = set;
        set.start();
    }

    // Four-character titles are split in the middle for template 16
    private String formatTitle(String str) {
        // Only a non-empty title of exactly four characters in template 16 is changed: "ABCD"
        // becomes "AB", then the inserted text, then "CD". A three-character title, or any title
        // under template 17, comes back unchanged.
        if (!(TextUtils.isEmpty(str) || str.length() != 4 || templateType != 16)) {
            str = str.substring(0, 2) + StringObfuscator.decode(new byte[]{}, 149) + str.substring(2);
        }
        return str;
    }

    @Override
    public void prepareView() {
        // Must come first, because it sets templateType and contentView, which the binder, the
        // lookups below and formatTitle all rely on.
        inflateLayout();
        viewConfig = new AdBinder.Builder(contentView).setTitleId(R.id.sua).setMediaViewId(R.id.ijj).setLogoViewId(R.id.p36).setDescriptionId(R.id.qk_).setAdvertiserId(R.id.cvw);
        closeButton = findViewById(R.id.opv);
        // The logo strip is created here and given the logo id registered with the binder, but it
        // is only attached to mediaView later, in setImageViewParams or setMediaViewParams.
        logoLayout = new LinearLayout(getContext());
        bodyView = findViewById(R.id.qk_);
        mediaView = findViewById(R.id.ijj);
        advertiserView = findViewById(R.id.cvw);
        headlineView = findViewById(R.id.sua);

        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.p36);
        childViews.add(contentView);
        childViews.add(mediaView);
        childViews.add(headlineView);

        // A missing advertiser hides the view with INVISIBLE, so the view still keeps its space in
        // the layout.
        String advertiser = TextUtils.isEmpty(adData.getAdvertiser()) ? "" : adData.getAdvertiser();
        if (!TextUtils.isEmpty(advertiser)) {
            advertiserView.setText(advertiser);
        } else {
            advertiserView.setVisibility(INVISIBLE);
        }

        String title = adData.getTitle();
        // An empty title falls back to a fixed text, which still goes through formatTitle.
        if (TextUtils.isEmpty(title))
            title = formatTitle(StringObfuscator.decode(new byte[]{}, 182));
        else
            title = formatTitle(title);
        headlineView.setText(title);

        // The description view is optional in the layout. It is filled, using a fixed fallback
        // when the description is empty, and added to childViews only when present.
        if (bodyView != null) {
            String textBody = TextUtils.isEmpty(adData.getDescription()) ? StringObfuscator.decode(new byte[]{}, 156) : adData.getDescription();
            bodyView.setText(textBody);
            childViews.add(bodyView);
        }
        setViewListener(headlineView);
        // Hidden here and revealed by renderAd.
        closeButton.setVisibility(INVISIBLE);
    }

    @Override
    public String getAdType() {
        return StringDecoder.decode(new byte[]{}, 98);
    }

    private void inflateLayout() {
        templateType = adTracker.getTemplateType();
        // 0x11 (17) and 0x10 (16) each select their own layout.
        switch (templateType) {
            case 0x11:
                layoutResId = R.layout.thw;
                break;
            case 0x10:
                layoutResId = R.layout.owk;
                break;
            default:
                // Unknown template types fall back to template 16
                templateType = 0x10;
                // The error goes to the tracker before the template 16 layout is used.
                adTracker.reportError(StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 130));
                layoutResId = R.layout.owk;
                break;
        }
        // The inflated root spans the full width and wraps its height, and it is centered, so
        // inside this full-size view it sits in the vertical middle.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        lp.gravity = Gravity.CENTER;
        // Inflated without a parent so that the centered params above are the ones applied by
        // addView.
        View rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        addView(rootView, lp);
        setBackgroundColor(Color.parseColor(StringObfuscator.decode(new byte[]{}, 130)));
        // Looked up only after addView, since findViewById searches this view's attached children.
        contentView = findViewById(R.id.ujt);
    }

    private void setViewListener(TextView headlineTextView) {
        // Setting even an empty listener makes this view clickable, so taps on its background stop
        // here instead of reaching views behind it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        // Each callback changes the headline only when the ad currently has a non-empty title and
        // the view exists; onImageUpdated re-applies the formatted current title.
        adData.setAdListener(new AdBinder.AdListener() {
            @Override
            public void onTitleUpdated() {
                if (!TextUtils.isEmpty(adData.getTitle())) {
                    if (headlineTextView != null) {
                        headlineTextView.setText(formatTitle(StringObfuscator.decode(new byte[]{}, 147)));
                    }
                }
            }

            @Override
            public void onDescriptionUpdated() {
                if (!TextUtils.isEmpty(adData.getTitle())) {
                    if (headlineTextView != null) {
                        headlineTextView.setText(formatTitle(StringObfuscator.decode(new byte[]{}, 169)));
                    }
                }
            }

            @Override
            public void onImageUpdated(int index, String array) {
                if (!TextUtils.isEmpty(adData.getTitle())) {
                    if (headlineTextView != null) {
                        headlineTextView.setText(formatTitle(adData.getTitle()));
                    }
                }
            }

            @Override
            public void onAdFailed(int i) {
            }
        });
        // Stretches the inner ad view to the content size until it fills it
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: if contentView is laid out at 1080x600 and the inner R.id.bho view at
                // 1080x400, the inner view gets 1080x600. That triggers another layout pass, and
                // the next pass finds it filling both sizes and removes the listener.
                FrameLayout.LayoutParams layoutRetL = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                int originalTotalWidth = contentView.getWidth();
                int originalTotalHeight = contentView.getHeight();
                View contentImageButton = contentView.findViewById(R.id.bho);
                int realAdWidth = contentImageButton.getWidth();
                int realAdHeight = contentImageButton.getHeight();
                if (realAdWidth >= originalTotalWidth && realAdHeight >= originalTotalHeight) {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                // These are absolute pixel sizes read from contentView, not MATCH_PARENT.
                layoutRetL.width = originalTotalWidth;
                layoutRetL.height = originalTotalHeight;
                contentImageButton.setLayoutParams(layoutRetL);
            }
        });
        // The close button ends the ad through closeAd, which also frees the stored bitmap.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // The null and isRecycled checks let a second closeAd skip the recycle, and clearing the
        // field drops the reference.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public void setImageViewParams(Bitmap realBitmap) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(realBitmap);
        view.setId(R.id.vi4);

        FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(-1, -1);
        newLp.gravity = Gravity.CENTER;
        // The mutable RGB_565 copy, not realBitmap, is stored and later recycled by closeAd;
        // realBitmap stays in the ImageView created above.
        backgroundBitmap = realBitmap.copy(Bitmap.Config.RGB_565, true);
        // The order of these calls sets the stacking in the FrameLayout: background and overlay
        // first, the FIT_CENTER image above them, then the logo strip on top at the bottom right.
        setupMediaBackground(mediaView, backgroundBitmap);
        mediaView.addView(view, newLp);
        FrameLayout.LayoutParams logolp = new FrameLayout.LayoutParams(-2, -2);
        logolp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(logoLayout, logolp);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View realMediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        float aspectRatio = 1.6f;
        // The container gets a fixed 1.6 ratio whatever the media's own size is.
        mediaView.setRatio(aspectRatio);
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 0) + aspectRatio);
        // Uses the ad's bitmap as the background; when that is null, the image is loaded from the
        // ad's URL instead.
        setupMediaBackground(mediaView, adData.getBitmap());
        // A ConstraintLayout is added with whatever layout params it already has; any other view
        // fills the container, centered.
        if (realMediaView instanceof ConstraintLayout) {
            mediaView.addView(realMediaView);
        } else {
            mediaView.addView(realMediaView, layoutParams);
        }
        FrameLayout.LayoutParams logolp = new FrameLayout.LayoutParams(-2, -2);
        logolp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(logoLayout, logolp);
        setGGLogo(logoLayout);
    }

    // Fills the media container with the given bitmap, or loads the ad image when there is none
    private void setupMediaBackground(RatioFrameLayout mediaView, final Bitmap backgroundBitmap) {
        // Both branches that have or expect an image add a full-size placeholder and then the
        // stretched overlay drawable above it, so the overlay always sits over the background
        // image.
        if (backgroundBitmap != null) {
            ImageView imgMedia = createPlaceholderImage(getContext(), backgroundBitmap);
            mediaView.addView(imgMedia, new FrameLayout.LayoutParams(-1, -1));

            ImageView overlay = new ImageView(getContext());
            overlay.setScaleType(ImageView.ScaleType.FIT_XY); // Stretch to fit entire view
            overlay.setImageResource(R.drawable.u7y);
            mediaView.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // The placeholder starts empty and is filled only if loading succeeds.
                final ImageView imageView = createPlaceholderImage(getContext(), null);
                mediaView.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

                ImageView overlay = new ImageView(getContext());
                overlay.setScaleType(ImageView.ScaleType.FIT_XY);
                overlay.setImageResource(R.drawable.u7y);
                mediaView.addView(overlay, new FrameLayout.LayoutParams(-1, -1));

                loadImage(imageUrl, new LoadCallback() {
                    @Override
                    public void onLoadSuccess(String imageUrl, Bitmap bitmap) {
                        // With no tracker the result is only logged and the views stay as they
                        // are.
                        if (adTracker == null) {
                            LogUtil.warnMessage(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 160));
                            return;
                        }
                        // A null bitmap leaves the placeholder empty and paints a fixed background
                        // color instead.
                        if (bitmap == null) {
                            LogUtil.debugMessage(StringObfuscator.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 154));
                            mediaView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 20)));
                            return;
                        }

                        LogUtil.debugMessage(StringObfuscator.decode(new byte[]{}, 14), StringObfuscator.decode(new byte[]{}, 160));

                        // Storing the loaded bitmap in the field hands it to closeAd for
                        // recycling.
                        NativeAdView5.this.backgroundBitmap = bitmap;
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFail(String imageUrl, String errorMsg) {
                        if (adTracker == null) {
                            LogUtil.warnMessage(StringDecoder.decode(new byte[]{}, 246), StringObfuscator.decode(new byte[]{}, 107));
                            return;
                        }

                        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 252) + errorMsg);
                        // A failed load keeps the empty placeholder and overlay and only sets a
                        // fixed background color.
                        mediaView.setBackgroundColor(Color.parseColor(StringObfuscator.decode(new byte[]{}, 211)));
                    }
                });
            } else {
                // With no bitmap and no URL, only a color is set, and no placeholder or overlay is
                // added.
                mediaView.setBackgroundColor(Color.parseColor(StringObfuscator.decode(new byte[]{}, 39)));
            }
        }
        // Logged after every branch, before any async load has finished.
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 127), StringObfuscator.decode(new byte[]{}, 148));
    }
}
