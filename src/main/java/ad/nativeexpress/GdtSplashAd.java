/*
 * Shows a full-screen splash ad built from one native ad. loadAd adds the splash layout over the
 * current activity, starts the countdown and requests a single ad. When the ad's image has
 * downloaded, showNativeAd puts the bitmap in the portrait or landscape image view and binds the
 * ad so the SDK reports exposure and clicks. Every way out (countdown end, skip tap, no ad, no
 * image, image failure) goes through finishAd, which notifies the listener if one is set and then
 * calls release to remove the layout. A static instance is kept, and it is reassigned by each
 * constructor call.
 */
package ad.nativeexpress;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lql.wlqx.R;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.shared.text.codec.StringDecoder;
import com.game.widget.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.image.cache.ImageLoader;
import app.cache2.LogUtil;
import app.fenmenix.drag.AppUtils;
import app.log.toast.AdRegistry;
import app.util.codec.text.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

public class GdtSplashAd {

    /**
     * Receives load, exposure, click, error and close callbacks. It starts null, and every use
     * checks it first; most event paths fall back to AdRequest.reportEvent with the placement id
     * instead.
     */
    private AdRequest listener = null;
    /**
     * Set true by loadAd and back to false only by release, so it stays true for the whole life of
     * a splash.
     */
    public boolean loading = false;
    private LinearLayout rootLayout;
    private RelativeLayout splashBackground;
    /**
     * Fixed in initView from the activity's orientation, and decides which of the two image views
     * receives the bitmap.
     */
    private boolean portrait;
    private CircleProgressView countDownView;
    private ImageView landscapeImage;
    private ImageView portraitImage;
    /**
     * Set true by the SDK exposure callback and read by the skip handler. finishAd clears it after
     * a completed show, so it never carries over to the next splash.
     */
    private boolean exposed = false;

    private String placementId;

    private static GdtSplashAd instance;

    /**
     * Each construction overwrites the shared instance, so getInstance returns the object built
     * most recently.
     */
    public GdtSplashAd() {
        instance = this;
    }

    /**
     * A skip tap closes the ad at once and passes the exposure flag. Skipping before exposure
     * therefore goes through finishAd(false) and reports an error; skipping after exposure
     * finishes the exposure normally.
     */
    private void bindSkipClick() {
        this.countDownView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Skipping counts as a completed show only once the ad was exposed
                GdtSplashAd.finishAdFor(GdtSplashAd.this, GdtSplashAd.isExposed(GdtSplashAd.this));
            }
        });
    }

    /**
     * Adds the inflated layout over the activity's content at full size (-1 is MATCH_PARENT) and
     * caches its views. It must run before loadAd starts the countdown and before showNativeAd,
     * because both use countDownView.
     */
    private void initView(Activity activity) {
        this.portrait = !AppUtils.isLandscape(activity);
        this.rootLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gdt_native_rendere_splash_vertical, null);
        activity.addContentView(this.rootLayout, new ViewGroup.LayoutParams(-1, -1));
        this.splashBackground = (RelativeLayout) this.rootLayout.findViewById(R.id.tt_native_splash_bg);
        this.countDownView = (CircleProgressView) this.rootLayout.findViewById(R.id.r33);
        this.landscapeImage = (ImageView) this.rootLayout.findViewById(R.id.rbt);
        this.portraitImage = (ImageView) this.rootLayout.findViewById(R.id.mtl);
        this.countDownView.setCountDownTimerListener(new CircleProgressView.CountDownListener() {
            @Override // com.game.widget.CircleProgressView.CountDownListener
            public void onStart() {
                LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 45));
            }

            @Override // com.game.widget.CircleProgressView.CountDownListener
            public void onFinish2() {
                LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 173), TextDecoder.decode(new byte[]{}, 28));
                // The countdown running out is always treated as a completed show, whether or not
                // the SDK reported an exposure.
                GdtSplashAd.finishAdFor(GdtSplashAd.this, true);
            }
        });
        bindSkipClick();
    }

    /**
     * The early return covers release having already run, for example after a timeout or skip, so
     * a late image callback never touches removed views.
     */
    private void showNativeAd(NativeUnifiedADData nativeUnifiedADData, Bitmap bitmap) {
        if (this.rootLayout == null) {
            return;
        }
        this.countDownView.startCountDown();
        this.countDownView.bringToFront();
        LogUtil.info(StringDecoder.decode(new byte[]{}, 47), TextDecoder.decode(new byte[]{}, 162) + this.portrait);
        (this.portrait ? this.portraitImage : this.landscapeImage).setImageBitmap(bitmap);
        // 4 is View.INVISIBLE: the placeholder background is hidden but keeps its space in the
        // layout.
        this.splashBackground.setVisibility(4);
        // The views in this list are handed to bindAdToView as the clickable area, so a tap on the
        // container, either image or the extra layout is sent to the SDK as a click.
        ArrayList arrayList = new ArrayList();
        NativeAdContainer nativeAdContainer = (NativeAdContainer) this.rootLayout.findViewById(R.id.qjt);
        arrayList.add(nativeAdContainer);
        arrayList.add(this.portraitImage);
        arrayList.add(this.landscapeImage);
        arrayList.add((RelativeLayout) this.rootLayout.findViewById(R.id.shu));
        AdRequest adRequest = this.listener;
        if (adRequest != null) {
            adRequest.finishExposure();
        }
        // This uses the activity that AdManager reports as current at bind time, not necessarily
        // the one initView inflated into.
        nativeUnifiedADData.bindAdToView(AdManager.getSharedInstance().getCurrentActivity(), nativeAdContainer, null, arrayList);
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override // com.qq.e.ads.nativ.NativeADEventListener
            public void onADExposed() {
                GdtSplashAd.setExposed(GdtSplashAd.this, true);
                if (GdtSplashAd.this.listener != null) {
                    GdtSplashAd.this.listener.onExposed();
                } else {
                    AdRequest.reportEvent(TextDecoder.decode(new byte[]{}, 24), AdRequest.AdEvent.SHOW, GdtSplashAd.this.placementId);
                }
            }

            @Override // com.qq.e.ads.nativ.NativeADEventListener
            public void onADStatusChanged() {
            }

            @Override // com.qq.e.ads.nativ.NativeADEventListener
            public void onADError(AdError adError) {
                if (GdtSplashAd.this.listener != null) {
                    GdtSplashAd.this.listener.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override // com.qq.e.ads.nativ.NativeADEventListener
            public void onADClicked() {
                if (GdtSplashAd.this.listener != null) {
                    GdtSplashAd.this.listener.onClicked();
                } else {
                    AdRequest.reportEvent(TextDecoder.decode(new byte[]{}, 36), AdRequest.AdEvent.CLICK, GdtSplashAd.this.placementId);
                }
            }
        });
    }

    /**
     * With true, the listener's exposure is finished and the flag is reset; with false, onError
     * gets empty code and message. In both cases onClosed follows, and release runs even when no
     * listener is set.
     */
    private void finishAd(boolean z) {
        AdRequest adRequest = this.listener;
        if (adRequest != null) {
            if (z) {
                adRequest.finishExposure();
                this.exposed = false;
            } else {
                adRequest.onError("", "");
            }
            this.listener.onClosed();
        }
        release();
    }

    /**
     * These static helpers take the object explicitly, and the anonymous listeners use them to
     * read and change this object's state.
     */
    public static AdRequest getListener(GdtSplashAd obj) {
        return obj.listener;
    }

    public static String getPlacementId(GdtSplashAd obj) {
        return obj.placementId;
    }

    public static boolean setExposed(GdtSplashAd obj, boolean z) {
        obj.exposed = z;
        return z;
    }

    public static boolean isExposed(GdtSplashAd obj) {
        return obj.exposed;
    }

    public static void finishAdFor(GdtSplashAd obj, boolean z) {
        obj.finishAd(z);
    }

    public static void showNativeAdFor(GdtSplashAd obj, NativeUnifiedADData nativeUnifiedADData, Bitmap bitmap) {
        obj.showNativeAd(nativeUnifiedADData, bitmap);
    }

    /**
     * Nulling rootLayout is what makes a later showNativeAd return without drawing.
     */
    public void release() {
        this.loading = false;
        AdRegistry.removeView(this.rootLayout);
        this.rootLayout = null;
    }

    public static GdtSplashAd getInstance() {
        if (instance == null) {
            new GdtSplashAd();
        }
        return instance;
    }

    /**
     * The order matters: the source is set, initView creates the views, then one ad is requested
     * (loadData(1)). The countdown starts right after the request, so the splash times out even if
     * no ad ever arrives; showNativeAd calls startCountDown again later.
     */
    public void loadAd(String placementId, String str, String str2) {
        this.loading = true;
        LogUtil.info(StringDecoder.decode(new byte[]{}, 105), TextDecoder.decode(new byte[]{}, 15));
        AdSourceUtil.setSource(str);
        initView(AdManager.getSharedInstance().getCurrentActivity());
        this.placementId = placementId;
        new NativeUnifiedAD(AdManager.getSharedInstance().getApplication(), placementId, new NativeADUnifiedListener() {
            @Override // com.qq.e.ads.nativ.NativeADUnifiedListener
            public void onADLoaded(final List<NativeUnifiedADData> list) {

                LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 142));
                // Only the first ad in the list is used. A null or empty list, or a null first
                // entry, closes the splash as an error.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 97), AdRequest.AdEvent.LOAD, placementId);

                    final NativeUnifiedADData nativeUnifiedADData = list.get(0);
                    String imgUrl;
                    // The single image URL is preferred, with the first entry of the image list as
                    // the fallback. For example, a null getImgUrl with a list of two URLs uses the
                    // first of them.
                    if (nativeUnifiedADData.getImgUrl() != null) {
                        imgUrl = nativeUnifiedADData.getImgUrl();
                    } else {
                        // No image to show: give up on this ad
                        if (nativeUnifiedADData.getImgList().size() <= 0 || nativeUnifiedADData.getImgList().get(0) == null) {
                            LogUtil.info(StringDecoder.decode(new byte[]{}, 96), TextDecoder.decode(new byte[]{}, 105));
                            GdtSplashAd.finishAdFor(GdtSplashAd.this, false);
                            return;
                        }
                        imgUrl = (String) nativeUnifiedADData.getImgList().get(0);
                    }
                    // If the download fails, the splash closes as an error. If it succeeds, the
                    // load is announced and only then is the ad shown with the bitmap.
                    new ImageLoader().loadDefault(AdManager.getSharedInstance().getApplication(), imgUrl, new ImageLoader.LoadCallback() {

                        @Override // app.image.cache.ImageLoader.LoadCallback
                        public void onLoadFail(String url, String str3) {
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, 167), TextDecoder.decode(new byte[]{}, 101));
                            GdtSplashAd.finishAdFor(GdtSplashAd.this, false);
                        }

                        @Override // app.image.cache.ImageLoader.LoadCallback
                        public void onLoadSuccess(String url, Bitmap bitmap) {
                            LogUtil.info(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 151));
                            if (GdtSplashAd.this.listener != null) {
                                GdtSplashAd.this.listener.onLoaded();
                            } else {
                                AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 98), AdRequest.AdEvent.PRESENT, placementId);
                            }
                            GdtSplashAd.showNativeAdFor(GdtSplashAd.this, nativeUnifiedADData, bitmap);
                        }
                    });
                } else {
                    GdtSplashAd.finishAdFor(GdtSplashAd.this, false);
                }
            }

            @Override // com.qq.e.ads.nativ.NativeADUnifiedListener
            public void onNoAD(AdError adError) {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, 106), TextDecoder.decode(new byte[]{}, 21) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, 158) + adError.getErrorMsg());
                if (GdtSplashAd.this.listener != null) {
                    // The numeric error code is turned into a string for the listener. The
                    // finishAd(false) call that follows also sends onError with empty strings, and
                    // then onClosed.
                    GdtSplashAd.this.listener.onLoadFailed(MiscHelper.builder("").append(adError.getErrorCode()).toString(), adError.getErrorMsg());
                } else {
                    AdRequest.reportEvent(TextDecoder.decode(new byte[]{}, 226), AdRequest.AdEvent.ERROR, placementId);
                }
                GdtSplashAd.finishAdFor(GdtSplashAd.this, false);
            }
        }).loadData(1);
        this.countDownView.startCountDown();
        this.countDownView.bringToFront();
    }
}
