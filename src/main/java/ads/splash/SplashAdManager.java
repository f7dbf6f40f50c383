/*
 * Builds and runs a full-screen native splash ad overlay on top of an activity. showSplash
 * inflates the layout and attaches it, either through a supplied AdHost or into the shared
 * AdManager container. It caches each child view in public fields and starts the countdown while
 * the ad views stay hidden. bindAd must come after showSplash, since it returns early while
 * rootLayout is null; it places the creative, reveals the controls and registers click and show
 * callbacks with the ad SDK. dismiss reports the outcome, detaches the overlay and clears
 * rootLayout so showSplash can run again.
 */
package ads.splash;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lorviren.CountdownRingView;
import com.lql.wlqx.R;
import com.util.codec.strings.StringDecoder;

import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.log.toast.AdRegistry;
import app.config.xml.AppConfig;
import ads.text.codec.impl.bytes.TextDecoder;

public class SplashAdManager {
    /**
     * Holds the last manager constructed; every constructor call overwrites it, so getInstance
     * returns whichever one was built most recently.
     */
    public static SplashAdManager instance;
    public RelativeLayout rootLayout;
    public RelativeLayout bgLayout;
    public ImageView logoView;
    public ImageView adImage;
    public ImageView adBannerImage;
    public ImageView appIconMask;
    public ImageView appIconView;
    public TextView appNameView;
    public ImageView closeButton;
    public CountdownRingView countDownView = null;
    public AdRequest splashListener = null;
    public boolean isTablet;
    /**
     * Set true only in the SDK show callback and reset in dismiss; the countdown end dismisses
     * only while this is true, so a timer that runs out before the ad appears leaves the overlay
     * in place.
     */
    public boolean adShown = false;
    /**
     * Event key passed to AdRequest.reportEvent whenever splashListener is null; nothing in this
     * class assigns it.
     */
    public String codeId;

    public SplashAdManager() {
        instance = this;
    }

    public static SplashAdManager getInstance() {
        if (instance == null) {
            // The constructor itself stores the new object in instance, so the result of new is
            // not needed here.
            new SplashAdManager();
        }
        return instance;
    }

    /**
     * With a listener, success finishes exposure and failure reports an error with empty code and
     * message; in both cases the listener then gets onClosed.
     */
    public final void dismiss(boolean success) {
        if (splashListener != null) {
            if (success) {
                splashListener.finishExposure();
            } else {
                splashListener.onError("", "");
            }
            splashListener.onClosed();
        } else {
            // Without a listener, report the event directly
            AdRequest.reportEvent(TextDecoder.decode(new byte[]{}, 57), AdRequest.AdEvent.DISMISSED, codeId);
        }

        // Cleared before the view is removed, so a countdown end that arrives later does not call
        // dismiss a second time.
        adShown = false;

        AdRegistry.removeView(rootLayout);
        if (countDownView != null) {
            countDownView.stop();
        }
        // Nulling rootLayout lets showSplash run again and makes a later bindAd return without
        // effect.
        rootLayout = null;
    }

    /**
     * Returns false and does nothing while an overlay already exists; returns true once the layout
     * is attached and the countdown has started.
     */
    public final boolean showSplash(final Activity activity, final AdHost hostView) {
        if (rootLayout != null) {
            return false;
        }
        isTablet = AdRegistry.isTablet(activity);
        rootLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.tt_native_splash, null);

        // A host view receives the inflated root through onAdClick; otherwise the root is added
        // full size to the AdManager container.
        if (hostView != null) {
            hostView.onAdClick(rootLayout, StringDecoder.decode(new byte[]{}, 50));
        } else {
            AdManager.getSharedInstance().getAdContainer(TextDecoder.decode(new byte[]{}, 219))
                    .addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        bgLayout = (RelativeLayout) rootLayout.findViewById(R.id.tt_native_splash_bg);
        // A view built by AppConfig for the current activity fills bgLayout until bindAd makes
        // bgLayout invisible.
        View bgView = AppConfig.getInstance().createView(AdManager.getSharedInstance().getCurrentActivity(), false);
        LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 7)
                + (rootLayout == null) + StringDecoder.decode(new byte[]{}, 180)
                + (bgView == null));
        bgLayout.addView(bgView);
        logoView = (ImageView) rootLayout.findViewById(R.id.hjv);
        closeButton = (ImageView) rootLayout.findViewById(R.id.g0c);
        countDownView = (CountdownRingView) rootLayout.findViewById(R.id.muw);
        adImage = (ImageView) rootLayout.findViewById(R.id.rbt);

        adBannerImage = (ImageView) rootLayout.findViewById(R.id.mtl);
        appIconMask = (ImageView) rootLayout.findViewById(R.id.h0h);
        appIconView = (ImageView) rootLayout.findViewById(R.id.bve);
        appNameView = (TextView) rootLayout.findViewById(R.id.tv_app_name);

        // When the countdown ends, the splash closes as a success only if the SDK has already
        // reported the ad as shown.
        countDownView.setCountDownTimerListener(new CountdownRingView.CountdownListener() {
            public void onEnd() {
                if (adShown) {
                    dismiss(true);
                }
            }
        });
        countDownView.setOnClickListener(new SplashSkipClickListener(this));
        // The ring starts counting here, before any creative is bound, while it and the close and
        // logo views stay invisible until bindAd.
        countDownView.start2();
        countDownView.bringToFront();
        countDownView.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        logoView.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * Static so the SDK callbacks can pass in the listener as it is at click time; with no
     * listener, the click is reported against the manager's codeId.
     */
    public static void handleAdClick(SplashAdManager adManager, AdRequest listener) {
        LogUtil.debugWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 183));

        if (listener != null) {
            listener.onClicked();
        } else {
            AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 107), AdRequest.AdEvent.CLICK, adManager.codeId);
        }
    }

    /**
     * Does nothing if showSplash has not run or dismiss has already cleared rootLayout; otherwise
     * the countdown is started again and brought to the front.
     */
    public final void bindAd(final Activity activity, TTNativeAd tTRewardFeedAd, Bitmap image) {
        if (rootLayout == null) {
            return;
        }
        countDownView.start2();
        countDownView.bringToFront();
        // On tablets a landscape creative is centered and shown with the app icon and name
        if (isTablet && !(image.getHeight() > image.getWidth())) {
            rootLayout.setBackgroundResource(R.drawable.nxb);
            WindowManager wm = activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The banner is 90% of the screen width and keeps the image aspect ratio: on a 1600 px
            // screen, a 1200x600 image gives 1440 wide and 1440*600/1200 = 720 high.
            int maxWidth = dm.widthPixels * 9 / 10;
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(maxWidth, (maxWidth *
                            (image.getHeight())) / (image.getWidth()));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adBannerImage.setLayoutParams(layoutParams);
            adBannerImage.setImageBitmap(image);
            appIconMask.setVisibility(View.VISIBLE);

            ApplicationInfo info = null;
            PackageManager pm = activity.getPackageManager();
            try {
                info = pm.getApplicationInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            // Adaptive icons on API 26 and above are not BitmapDrawables, so they are drawn into a
            // new ARGB bitmap at their intrinsic size; any other icon is cast to BitmapDrawable
            // directly.
            Drawable drawable = pm.getApplicationIcon(info);
            Bitmap bitmap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && drawable instanceof AdaptiveIconDrawable) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            appIconView.setImageBitmap(bitmap);

            // ApplicationInfo is fetched a second time to read the app label for appNameView.
            info = null;
            pm = activity.getPackageManager();
            try {
                info = pm.getApplicationInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            appNameView.setText(pm.getApplicationLabel(info).toString());
        } else {
            // On phones, and for portrait creatives on tablets, the image goes into adImage and no
            // icon or name is shown.
            adImage.setImageBitmap(image);
        }
        // The background view is hidden, and the close button, logo and countdown are revealed
        // together.
        bgLayout.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);
        TTNativeAd ad = tTRewardFeedAd;
        // The root serves as both container and clickable view, and both SDK click callbacks go
        // through handleAdClick.
        ad.registerViewForInteraction(rootLayout, rootLayout, new TTNativeAd.AdInteractionListener() {
            public void onAdClicked(View view, TTNativeAd ad) {
                handleAdClick(SplashAdManager.this, splashListener);
            }

            public void onAdCreativeClick(View view, TTNativeAd ad) {
                handleAdClick(SplashAdManager.this, splashListener);
            }

            public void onAdShow(TTNativeAd ad) {
                final AdRequest listener = splashListener;
                LogUtil.debugWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 87));

                // Marks the ad as shown so that the countdown end can dismiss it as a success.
                adShown = true;
                if (listener != null) {
                    listener.onShow();
                } else {
                    AdRequest.reportEvent(TextDecoder.decode(new byte[]{}, 230), AdRequest.AdEvent.SHOW, codeId);
                }
                LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 184));
            }
        });
    }
}
