/*
 * Builds a full-screen native ad layout that closes itself after a short countdown. prepareView
 * picks one of two layouts from the app's ad flag, binds the title, description, media,
 * call-to-action and logo ids into viewConfig, registers clickable children in childViews, and
 * creates a four-second timer. renderAd later starts that timer, and closeAd cancels it before
 * delegating to the superclass. setImageViewParams and setMediaViewParams fill the shared
 * mediaContainer once content is available, each appending logoContainer at its bottom-right
 * corner. The host app's own name, version and icon are shown alongside the ad.
 */
package ads.nativead.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.strings.crypt.core.StringDecoder;
import com.lorviren.RippleButtonView;
import com.lql.wlqx.R;
import com.dorlemex.RatioFrameLayout;

import ad.manager.AdHost;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.config.xml.AppConfig;
import app.image.cache.ImageLoader2;
import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;
import sdk.util.text.codec.impl.StringCodec;

public class NativeAdView extends ads.nativead.ui.NativeAdView {

    private static final String TAG = StringCodec.decode(new byte[]{}, 109);
    /**
     * Created in prepareView with id p36 so the binder's logo view id resolves to it; it is
     * attached to mediaContainer only by one of the media setters.
     */
    private LinearLayout logoContainer;
    /**
     * Holds the ad image or media view; its screen orientation follows the ad flag, and the media
     * setters may change its aspect ratio.
     */
    private RatioFrameLayout mediaContainer;
    /**
     * Close control that becomes visible once the countdown ticks; tapping it closes the ad early.
     */
    private TextView countdownText;
    /**
     * Created in prepareView, started in renderAd and cancelled in closeAd; it is null before
     * prepareView runs, which is why both callers check it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Inflated in prepareView; fillAppInfo looks its views up here, so it must run after
     * inflation.
     */
    private ViewGroup rootView;
    private boolean imageLoaded;
    private boolean isShown;

    public NativeAdView(Context context, AdSlot2 adSlot) {
        super(context, adSlot);
    }

    /**
     * Stacks a full-size placeholder image and a dark overlay drawable in the frame. With a bitmap
     * given, the placeholder shows it directly; otherwise, if an image URL exists, an empty
     * placeholder is added first and filled asynchronously once loading succeeds. With neither a
     * bitmap nor a URL, nothing is added.
     */
    private void addImage(final RatioFrameLayout frameLayout, final Bitmap lastImageBitmap) {
        if (lastImageBitmap != null) {
            frameLayout.addView(createPlaceholderImage(getContext(), lastImageBitmap), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView darkBg = new ImageView(getContext());
            darkBg.setScaleType(ImageView.ScaleType.FIT_XY);
            darkBg.setImageResource(R.drawable.u7y);
            frameLayout.addView(darkBg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView bg = createPlaceholderImage(getContext(), null);
                frameLayout.addView(bg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                ImageView darkBg = new ImageView(getContext());
                darkBg.setScaleType(ImageView.ScaleType.FIT_XY);
                darkBg.setImageResource(R.drawable.u7y);
                frameLayout.addView(darkBg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                // The callback can arrive after the view's state has changed, so success returns
                // early when the ad request is gone or the bitmap is null, and only then touches
                // the placeholder.
                loadImage(imageUrl, new ImageLoader2.LoadCallback() {
                    @Override
                    public void onLoadFail(String s, String s1) {
                        LogUtil.debugMessage(StringCodec.decode(new byte[]{}, 73)
                                , StringDecoder.decode(new byte[]{}, 244) + s1);
                    }

                    @Override
                    public void onLoadSuccess(String s, Bitmap bitmap) {
                        if (getAdInfo(NativeAdView.this) == null) {
                            LogUtil.debug(StringCodec.decode(new byte[]{}, 227), StringCodec.decode(new byte[]{}, 156));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 244)
                                    , StringDecoder.decode(new byte[]{}, 55));
                            return;
                        }
                        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 89)
                                , StringCodec.decode(new byte[]{}, 80));
                        bg.setImageBitmap(bitmap);
                    }
                });
            }
        }

        LogUtil.debugMessage(StringCodec.decode(new byte[]{}, 12)
                , StringDecoder.decode(new byte[]{}, 205));
    }

    /**
     * Shows the host app's label, version name and icon from its own package info; the label is
     * read through its resource id. If the package lookup fails, the stack trace is printed and
     * the views keep their layout defaults.
     */
    private void fillAppInfo() {
        TextView appNameText = rootView.findViewById(R.id.fh_);
        TextView versionText = rootView.findViewById(R.id.l0l);
        ImageView iconImage = rootView.findViewById(R.id.of5);

        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), 0);
            int appNameId = pi.applicationInfo.labelRes;
            String appName = getContext().getResources().getString(appNameId);
            appNameText.setText(appName);
            versionText.setText(pi.versionName);
            Drawable appIcon = pi.applicationInfo.loadIcon(pm);
            iconImage.setImageDrawable(appIcon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor that lets the anonymous callbacks in this class reach the inherited ad
     * request.
     */
    public static AdRequest getAdInfo(NativeAdView nativeAdView) {
        return nativeAdView.adTracker;
    }

    public static TextView getCountdownText(NativeAdView nativeAdView) {
        return nativeAdView.countdownText;
    }

    /**
     * Besides consuming taps on the whole view, lets the countdown text close the ad and hands the
     * inner button of the download control, not its ripple wrapper, to setDownloadListener.
     */
    private void setListener(RippleButtonView downloadButton) {
        // 拦截整体点击，不做处理
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        countdownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        setDownloadListener(downloadButton.getButtonView());
    }

    @Override
    public void closeAd() {
        // Cancelling first stops a still-running timer from firing onFinish, which would call
        // closeAd again after the ad has closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.closeAd();
    }

    /**
     * Always reports that content is present, and as a side effect makes this view fill and center
     * within a FrameLayout parent.
     */
    @Override
    public boolean hasAdContent() {
        FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        paramsRoot.gravity = Gravity.CENTER;
        setLayoutParams(paramsRoot);
        return true;
    }

    @Override
    public void renderAd(AdHost adProvider, String adClickEffect) {
        // The countdown starts only after the superclass renders, so the four seconds run from
        // display rather than from prepareView.
        super.renderAd(adProvider, adClickEffect);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void prepareView() {
        // 根据广告标识切换广告布局
        int adFlag = AppConfig.getInstance().getAdFlag();
        // Flag 0 picks the first layout and later a mediaContainer orientation of 0; any other
        // value picks the second layout and orientation 1.
        if (adFlag == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.e8w, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.twq, null);
        }

        TextView titleText = rootView.findViewById(R.id.qk_);
        countdownText = rootView.findViewById(R.id.opv);
        mediaContainer = rootView.findViewById(R.id.ijj);
        TextView descText = rootView.findViewById(R.id.cvw);
        RippleButtonView downloadButton = rootView.findViewById(R.id.zgo);
        // The inner button gets id sua so the binder's call-to-action id points at the actual
        // clickable view.
        downloadButton.getButtonView().setId(R.id.sua);
        logoContainer = new LinearLayout(getContext());
        logoContainer.setOrientation(LinearLayout.HORIZONTAL);
        logoContainer.setId(R.id.p36);

        // Binder ids must match the ids assigned above; p36 is logoContainer, which is not in the
        // tree yet and is added later by a media setter.
        viewConfig = new AdBinder.Builder(rootView)
                .setCallToActionId(R.id.sua)
                .setTitleId(R.id.qk_)
                .setDescriptionId(R.id.cvw)
                .setMediaViewId(R.id.ijj)
                .setLogoViewId(R.id.p36);

        if (adFlag == 0) {
            mediaContainer.setScreenOrientation(0);
        } else {
            mediaContainer.setScreenOrientation(1);
        }

        // Four-second timer ticking every 100 ms. Integer division floors the remaining time: 3450
        // ms gives 3, shown as 4, and 950 ms gives 0, shown as 1. A tick at exactly 4000 ms gives
        // 4 and is skipped, so the label never shows 5.
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (getCountdownText(NativeAdView.this) != null && seconds < 4) {
                    getCountdownText(NativeAdView.this).setVisibility(View.VISIBLE);
                    getCountdownText(NativeAdView.this).setText(StringDecoder.decode(new byte[]{}, 89)
                            + (seconds + 1) +
                            StringCodec.decode(new byte[]{}, 115));
                }
            }

            @Override
            public void onFinish() {
                closeAd();
            }
        };

        // Whitens and flattens the ujt view and registers it as a clickable child; this runs even
        // when adData is null, unlike the registrations below.
        View breadCrumb = rootView.findViewById(R.id.ujt);
        breadCrumb.setBackgroundColor(Color.WHITE);
        breadCrumb.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) breadCrumb.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        breadCrumb.setLayoutParams(params);
        childViews.add(breadCrumb);

        // Without ad data the method returns here, so the inflated layout is never added to this
        // view and no listeners are installed.
        if (adData == null) {
            return;
        }

        downloadButton.setButtonColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 236)));
        downloadButton.setRipplesColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 99)));

        // A missing description becomes empty, while a missing title or button text falls back to
        // a default string.
        String desc = !TextUtils.isEmpty(adData.getDescription()) ? adData.getDescription() : "";

        // 标题
        String title = !TextUtils.isEmpty(adData.getTitle()) ? adData.getTitle() : StringDecoder.decode(new byte[]{}, 25);
        // 按钮标题
        String buttonTitle = !TextUtils.isEmpty(adData.getButtonText()) ? adData.getButtonText() : StringDecoder.decode(new byte[]{}, 68);
        String shownTitle = "";
        // For one request type the button text is cleared and no title is shown; for every other
        // type, or without a request, the title is shown.
        if (adTracker != null && TextUtils.equals(adTracker.getType(), StringCodec.decode(new byte[]{}, 85))) {
            buttonTitle = "";
        } else {
            shownTitle = title;
        }


        if (titleText != null && !TextUtils.isEmpty(shownTitle)) {
            titleText.setText(shownTitle);
        }


        // The description wins; the shown title goes into descText only when there is no
        // description, and with both empty descText keeps its layout visibility.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(shownTitle)) {
            String showTitle = TextUtils.isEmpty(desc) ? shownTitle : desc;
            descText.setVisibility(VISIBLE);
            descText.setText(showTitle);
        }

        // The media container and download button become registered children only when ad data
        // exists.
        childViews.add(mediaContainer);
        childViews.add(downloadButton);

        downloadButton.getButtonView().setText(buttonTitle);

        fillAppInfo();

        setListener(downloadButton);

        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 173),
                StringDecoder.decode(new byte[]{}, 253));
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 107),
                StringCodec.decode(new byte[]{}, 91) + adTracker.getType());
        // For another request type, or an empty type, the description and download button are
        // hidden with INVISIBLE, so they still take up layout space.
        if (adTracker != null
                && TextUtils.equals(adTracker.getType(), StringDecoder.decode(new byte[]{}, 204)) || TextUtils.isEmpty(adTracker.getType())) {
            if (descText != null) {
                descText.setVisibility(INVISIBLE);
            }
            downloadButton.setVisibility(INVISIBLE);
        }
        FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The inflated layout is added last, filling this view.
        addView(rootView, paramsRoot);
    }

    @Override
    public String getAdType() {
        return StringDecoder.decode(new byte[]{}, 27);
    }


    @Override
    public void setImageViewParams(Bitmap bitmap) {
        if (bitmap == null) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 153),
                    StringDecoder.decode(new byte[]{}, 166));
            imageLoaded = false;

            if (adTracker.getSourceType() != -1) {
                adTracker.reportError(StringCodec.decode(new byte[]{}, 0), "");
            } else {
                AdRequest.reportEvent(adTracker.getParam(StringDecoder.decode(new byte[]{}, 38)),
                        AdRequest.AdEvent.ERROR,
                        adTracker.getPosId());
            }
            this.loaded = false;
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.vi4);

        // Images under 150 px on either side keep their own size, so 120x300 stays 120x300 and
        // centered; larger ones fill the container. Only landscape images change the ratio:
        // 800x400 sets 2.0, while portrait images leave the current ratio.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // 图片宽或高小于150时使用原始尺寸
        if (w < 150 || h < 150) {
            params.width = w;
            params.height = h;
        }
        // 更新容器宽高比
        if (w > h) {
            mediaContainer.setRatio((1.0f * w) / h);
        }
        mediaContainer.addView(imageView, params);
        // The logo container is added after the image, so it draws above it in the bottom-right
        // corner before setGGLogo fills it.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoContainer, logoParams);
        setGGLogo(logoContainer);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // Media views get a fixed 4:3 ratio, 1024 / 768 ≈ 1.333, regardless of their content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        float ratio = 1024f / 768;
        mediaContainer.setRatio(ratio);
        LogUtil.debugMessage(StringCodec.decode(new byte[]{}, 189),
                StringCodec.decode(new byte[]{}, 178) + ratio);


        // The placeholder and overlay are added before the media view, so they sit beneath it in
        // drawing order.
        addImage(mediaContainer, null);
        mediaContainer.addView(mediaView, params);

        // As with images, the logo container is added last so it draws over the media at the
        // bottom-right corner.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoContainer, logoParams);
        setGGLogo(logoContainer);
    }
}
