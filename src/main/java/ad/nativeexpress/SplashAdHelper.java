/*
 * Shows full-screen splash ads through the SplashAD SDK in two ways. showSplash loads and shows an
 * ad in one step, reporting events through AdRequest.reportEvent unless a request callback is set.
 * preload fetches an ad without showing it and caches it by request key; showPreloadedAd later
 * takes it out of the cache and hands it to renderAd, which waits for layout before showing it.
 * Both paths end in hideSplash or removeAd, which tear down the container, cancel the close timer
 * and clear adReady.
 */
package ad.nativeexpress;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.strings.codec.impl.StringDecoder;
import com.lql.wlqx.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.log.toast.AdRegistry;
import app.config.xml.AppConfig;
import app.text.builder.util.BuilderUtil;
import app.text.codec.strings.decode.TextCipher;

/**
 * Meant to be used as one shared instance: every construction replaces sInstance, and listeners
 * call getInstance() to reach it.
 */
public class SplashAdHelper extends AdController {
    /**
     * Holds the most recently constructed instance, not necessarily the first one.
     */
    private static SplashAdHelper sInstance = null;
    private RelativeLayout adContainer;
    private TextView skipText;
    private ViewGroup adViewContainer;
    /**
     * Set only by renderAd; while it is null, events from the showSplash path go to
     * AdRequest.reportEvent under posId.
     */
    private AdRequest callback = null;
    private String posId = "";
    /**
     * Set true when a splash starts and false in removeAd; it gates both the timed close and the
     * CLOSE event in hideSplash.
     */
    public boolean adReady = false;
    /**
     * Set true only in the showSplash listener's onADPresent; hideSplash reports CLOSE only when
     * this and adReady are both true.
     */
    private boolean presented = false;
    /**
     * Preloaded ads keyed by request.getKey(); preload fills it, and showPreloadedAd removes an
     * entry once it has been shown.
     */
    private final SparseArray<SplashAD> adCache = new SparseArray<>();
    /**
     * Set by onADPresent of a preloaded ad and cleared on dismiss, so callback.onShow fires at
     * most once per presentation.
     */
    private boolean showPending = false;
    // Closes the splash if it is still shown after the delay set in renderAd.
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (adReady) {
                hideSplash();
            }
        }
    };
    /**
     * The no-argument Handler uses the Looper of the thread that builds this instance, so
     * hideRunnable runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Any new instance replaces the shared one, so getInstance() afterwards returns this object.
     */
    public SplashAdHelper() {
        sInstance = this;
    }

    public static SplashAdHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SplashAdHelper();
        }

        return sInstance;
    }

    /**
     * Loads and shows in one call: fetchAndShowIn asks the SDK to fetch and then display into
     * viewGroup, with the listener's events routed to callback when set, otherwise reported by
     * posId.
     */
    private void loadSplashAd(final Activity activity, ViewGroup viewGroup, String posId) {
        SplashAD ad = new SplashAD(activity, posId, new SplashADListener() {
            @Override
            public void onADClicked() {
                LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 169));
                if (callback != null) {
                    callback.onClick();
                } else {
                    AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 67), AdRequest.AdEvent.CLICK,
                            SplashAdHelper.this.posId);
                }
            }

            @Override
            public void onADDismissed() {
                LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 13), TextCipher.decode(new byte[]{}, 226));
                hideSplash();
            }

            @Override
            public void onADExposure() {
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 98), TextCipher.decode(new byte[]{}, 121));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                StringBuilder builder = new StringBuilder();
                String message = BuilderUtil.joinWithLong(new byte[]{}, 222, builder, expireTimestamp);
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 245), message);
                // With no callback, a load reports both LOAD and SHOW, because this path displays
                // as soon as it loads.
                if (callback != null) {
                    callback.onLoaded();
                } else {
                    AdRequest.reportEvent(TextCipher.decode(new byte[]{}, 244), AdRequest.AdEvent.LOAD,
                            SplashAdHelper.this.posId);
                    AdRequest.reportEvent(TextCipher.decode(new byte[]{}, 109), AdRequest.AdEvent.SHOW,
                            SplashAdHelper.this.posId);
                }

            }

            @Override
            public void onADPresent() {
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 109), TextCipher.decode(new byte[]{}, 53));
                if (callback != null) {
                    callback.onShow();
                } else {
                    AdRequest.reportEvent(TextCipher.decode(new byte[]{}, 216), AdRequest.AdEvent.PRESENT,
                            SplashAdHelper.this.posId);
                }
                presented = true;
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                StringBuilder builder = new StringBuilder();
                BuilderUtil.appendWithLong(new byte[]{}, 14, builder, millisUntilFinished);
                String message = BuilderUtil.finishWith(new byte[]{}, 137, builder);
                LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 9), message);
                // The countdown is rounded to whole seconds, so 2600 ms gives Math.round(2.6f) = 3
                // and 400 ms gives 0.
                skipText.setText(String.format(TextCipher.decode(new byte[]{}, 174),
                        Math.round(millisUntilFinished / 1000.0F)));
                // Closes early once the shown text holds a 0 and less than half a second remains
                // in the current second; for 400 ms, 400 % 1000 = 400 < 500, so the splash hides.
                if (skipText.getText().toString().contains(String.valueOf(0)) && millisUntilFinished % 1000L < 500L) {
                    LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 35));
                    hideSplash();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                String message = TextCipher.decode(new byte[]{}, 97) + error.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, 43) + error.getErrorMsg();
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 220), message);
                // The splash is torn down before the failure is passed on, so the listener sees an
                // already removed container.
                hideSplash();
                if (callback != null) {
                    callback.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                } else {
                    AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 20), AdRequest.AdEvent.ERROR,
                            SplashAdHelper.this.posId);
                }

            }
        }, 0);


        ad.fetchAndShowIn(viewGroup);
    }

    /**
     * adReady is set before the inputs are checked so that the failure branch still goes through
     * hideSplash and removeAd with consistent state.
     */
    @SuppressLint("AllowAllHostnameVerifier")
    public void showSplash(String posId, String source, String token) {
        LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 146), TextCipher.decode(new byte[]{}, 95));
        AdSourceUtil.setSource(source);
        adReady = true;
        // Both source and posId must be non-null and non-empty; otherwise no layout is inflated
        // and only the failure branch runs.
        if (source != null && source.length() != 0 && posId != null && posId.length() != 0) {
            this.posId = posId;
            ViewGroup root =
                    (ViewGroup) AdManager.getSharedInstance().getCurrentActivity().getLayoutInflater().inflate(R.layout.gdt_activity_splash, null);
            adContainer = (RelativeLayout) root;
            // -1 by -1 is MATCH_PARENT in both directions, so the splash fills the ad container.
            AdManager.getSharedInstance().getAdContainer(TextCipher.decode(new byte[]{}, 59)).addView(adContainer,
                    new ViewGroup.LayoutParams(-1, -1));
            adViewContainer =
                    (ViewGroup) adContainer.findViewById(R.id.rci);

            View inflate = AppConfig.getInstance().createView(AdManager.getSharedInstance().getCurrentActivity(), false);
            if (null != inflate) {
                this.adViewContainer.addView(inflate);
            }

            skipText = (TextView) adContainer.findViewById(R.id.muw);
            // 4 is View.INVISIBLE: the countdown text keeps its space and is still updated by
            // onADTick, but it is not seen.
            skipText.setVisibility(4);

            SplashAdHelper.this.loadSplashAd(AdManager.getSharedInstance().getCurrentActivity(), adViewContainer, posId);
        } else {
            if (callback != null) {
                // callback here can only be a request left from an earlier renderAd call; the
                // showSplash path never sets it.
                callback.onFailure("", StringDecoder.decode(new byte[]{}, 185));
                callback.cancel();
            }

            hideSplash();
        }

    }

    /**
     * Any container and callback from an earlier render are removed and cancelled first, so only
     * one splash is attached and only the newest request gets events.
     */
    public void renderAd(AdHost s, SplashAD ad, AdRequest request) {
        SplashAdHelper.this.adReady = true;
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 194));
        if (SplashAdHelper.this.adContainer != null) {
            ViewGroup v = (ViewGroup) SplashAdHelper.this.adContainer.getParent();
            if (v != null) {
                v.removeView(SplashAdHelper.this.adContainer);
            }

            if (SplashAdHelper.this.callback != null) {
                SplashAdHelper.this.callback.cancel();
            }
        }
        SplashAdHelper.this.callback = request;
        SplashAdHelper.this.adContainer = (RelativeLayout) s.getActivity().getLayoutInflater().inflate(R.layout.gdt_activity_splash,
                null);
        s.onAdClick(adContainer, TextCipher.decode(new byte[]{}, 182));
        SplashAdHelper.this.adViewContainer =
                (ViewGroup) SplashAdHelper.this.adContainer.findViewById(R.id.rci);
        SplashAdHelper.this.skipText = (TextView) SplashAdHelper.this.adContainer.findViewById(R.id.muw);
        SplashAdHelper.this.skipText.setVisibility(View.INVISIBLE);
        adViewContainer.setVisibility(View.VISIBLE);
        // Shows the ad only after the first layout pass, when adViewContainer has a real size; the
        // listener removes itself, so showAd and the 6000 ms close timer run once per render.
        SplashAdHelper.this.adViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String message = StringDecoder.decode(new byte[]{}, 71) + SplashAdHelper.this.adViewContainer.getHeight();
                LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 21), message);
                ad.showAd(SplashAdHelper.this.adViewContainer);
                SplashAdHelper.this.handler.postDelayed(SplashAdHelper.this.hideRunnable, 6000L);
                SplashAdHelper.this.adViewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Hands this helper's cache and the losing request to the AdController loss reporting.
     */
    public void notifyLoss(final AdRequest request) {
        reportLoss(adCache, request);
    }

    /**
     * Fails at once if there is no host or no activity to inflate the splash into.
     */
    public void showPreloadedAd(final AdRequest request, AdHost adHost) {

        if (adHost == null || adHost.getActivity() == null) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 42));
            request.onFailure("", TextCipher.decode(new byte[]{}, 234));
            return;
        }

        // A hit is rendered, reported as the winner, and then dropped from the cache so the same
        // ad cannot be shown twice; a miss, for example when preload never ran for this key, ends
        // in onFailure.
        final SplashAD ad = adCache.get(request.getKey());
        if (ad != null) {
            SplashAdHelper.this.renderAd(adHost, ad, request);
            reportWin(adCache, request);
            SplashAdHelper.this.adCache.remove(request.getKey());
            return;
        }

        request.onFailure("", StringDecoder.decode(new byte[]{}, 123));
    }

    /**
     * CLOSE is reported before removeAd because removeAd clears adReady, which the report depends
     * on.
     */
    public void hideSplash() {

        if (callback != null) {
            callback.cancel();
        }

        if (presented && adReady) {
            AdRequest.reportEvent(TextCipher.decode(new byte[]{}, 87), AdRequest.AdEvent.CLOSE, posId);
        }

        removeAd();
    }

    /**
     * Cancels the given request rather than the stored callback, then removes the view through the
     * shared instance.
     */
    public void dismiss(AdRequest request) {
        request.cancel();
        SplashAdHelper.getInstance().removeAd();
    }

    /**
     * Removing hideRunnable stops a pending six-second timer from closing a later splash; clearing
     * adReady also makes a run already queued do nothing.
     */
    public void removeAd() {
        AdRegistry.removeView(adContainer);
        adContainer = null;
        SplashAdHelper.this.handler.removeCallbacks(SplashAdHelper.this.hideRunnable);
        SplashAdHelper.this.adReady = false;
    }

    /**
     * Loads only, using the application context; the ad is stored under the request key before
     * fetchAdOnly so the onADLoaded lookup can find it.
     */
    public void preload(final AdRequest request) {
        SplashAD ad = new SplashAD(AdManager.getSharedInstance().getApplication(), request.getPosId(), new SplashADListener() {
            @Override
            public void onADClicked() {
                LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 30));
                request.onClick();
            }

            @Override
            public void onADDismissed() {
                LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 8));
                // Reports the show to the stored callback, set by renderAd, only if onADPresent
                // came first for this ad.
                if (showPending) {
                    callback.onShow();
                    showPending = false;
                }

                SplashAdHelper.getInstance().hideSplash();
            }

            @Override
            public void onADExposure() {
                LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 141));
                request.onExposure();
                StatsReporter.flushRecords(request);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                StringBuilder builder = new StringBuilder();
                String message = BuilderUtil.joinWithLong(new byte[]{}, 18, builder, expireTimestamp);
                LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 28), message);
                // The ad is looked up again by key because the listener is created before the
                // SplashAD it belongs to.
                SplashAD ad = adCache.get(request.getKey());
                if (ad != null) {
                    String apkInfoUrl = ad.getApkInfoUrl();
                    StringBuilder urlBuilder = new StringBuilder();
                    String urlMessage = BuilderUtil.joinWithString(new byte[]{}, 236, urlBuilder, apkInfoUrl);
                    LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 171), urlMessage);

                    if (ad.getExtraInfo() != null &&
                            !TextUtils.isEmpty((String) ad.getExtraInfo().get(TextCipher.decode(new byte[]{}, 124)))) {
                        request.putExtra(TextCipher.decode(new byte[]{}, 84),
                                (String) ad.getExtraInfo().get(TextCipher.decode(new byte[]{}, 147)));
                    }
                    StatsReporter.addRecord(request, apkInfoUrl,
                            request.isBidding() ? ad.getECPM() + "" : request.getDefaultPrice() + "");
                }

                // onLoaded is sent on every load; readiness then depends on bidding: a non-bidding
                // request is ready at once, a bidding one waits for the auction result.
                request.onLoaded();
                if (request.isBidding()) {
                    if (ad == null) {
                        request.onError("", TextCipher.decode(new byte[]{}, 184));
                    } else {
                        // The auction result comes back through this callback: a win makes the
                        // request ready, a loss reports it against the cache.
                        request.setCallback(new AdRequest.AdCallback() {
                            @Override
                            public void onWin() {
                                LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 149));
                                request.onReady();
                            }

                            @Override
                            public void onFail() {
                                LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 26));
                                reportLoss(adCache, request);
                            }
                        });
                        // An eCPM of -1 gives no price to bid with, so the request ends in an
                        // error instead.
                        if (ad.getECPM() != -1) {
                            request.setPrice(ad.getECPM());
                        } else {
                            request.onError("", TextCipher.decode(new byte[]{}, 122));
                        }

                    }
                } else {
                    request.onReady();
                }

            }

            @Override
            public void onADPresent() {
                LogUtil.debugMessage(TextCipher.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 6));
                showPending = true;
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                StringBuilder builder = new StringBuilder();
                BuilderUtil.appendWithLong(new byte[]{}, 227, builder, millisUntilFinished);
                String message = BuilderUtil.finishWith(new byte[]{}, 130, builder);
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 72), message);
            }

            @Override
            public void onNoAD(AdError error) {
                String message = StringDecoder.decode(new byte[]{}, 140)
                        + error.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, 73)
                        + error.getErrorMsg();
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 137), message);
                // These error codes close the splash and report a failure instead of a load error.
                if (error.getErrorCode() != 5012 && error.getErrorCode() != 4004 && error.getErrorCode() != 4005
                        && error.getErrorCode() != 4015) {
                    // Any other error code is passed on as a load error, and the splash is left in
                    // place.
                    request.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                    return;
                }
                // The splash is hidden before onFailure is sent, so the request is notified only
                // after teardown.
                SplashAdHelper.getInstance().hideSplash();
                request.onFailure(String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }
        });
        adCache.put(request.getKey(), ad);

        ad.fetchAdOnly();
    }
}
