/*
 * Loads, shows and closes interstitial ads through the SDK's UnifiedInterstitialAD, keeping one ad
 * object per request id. loadAd builds the ad against the current activity and stores it in the
 * ads map before calling loadAD, so the listener callbacks can find it. The listener forwards
 * receive, render, exposure, click, close and failure events to the AdRequest. For bidding
 * requests, render success passes the ad's eCPM to checkPrice and sendPrice, and the outcome
 * either notifies a win or reports a loss. openedFlags records whether a rendered ad was opened,
 * and onADClosed uses it to decide whether to reset the request.
 */
package ad.nativeexpress;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.text.codec.util.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ad.manager.AdHost;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.util.strings.helper.codec.TextDecoder;
import app.util.text.helper.MiscHelper;

public class InterstitialAdManager extends AdController {

    /**
     * Ad objects keyed by request id. loadAd fills an entry before loading and onNoAD removes it;
     * show, close and the callbacks read it.
     */
    private final SparseArray<UnifiedInterstitialAD> ads = new SparseArray<>();
    // per request id: whether the ad was opened after it rendered
    private final SparseArray<Boolean> openedFlags = new SparseArray<>();


    @Override
    public void showAd(AdRequest request) {
        // Closes any stored ad for this request, then hands the map and request to reportLoss;
        // nothing is displayed here.
        closeAd(request);
        reportLoss(ads, request);
    }

    @Override
    public void showAdIfReady(AdRequest adRequest, AdHost adHost) {
        UnifiedInterstitialAD interstitialAD = ads.get(adRequest.getRequestId());
        // Without a stored ad or a host activity there is nothing to show, so the request gets a
        // failure report and the method returns early.
        if (interstitialAD == null || adHost == null || adHost.getActivity() == null) {
            adRequest.reportFailure("", StringDecoder.decode(new byte[]{}, 109));
            return;
        }
        // markShown runs before show, so the request is marked before the SDK starts displaying.
        markShown(ads, adRequest);
        interstitialAD.show(adHost.getActivity());
    }

    @Override
    public void closeAd(AdRequest adRequest) {
        // Any Throwable raised inside the SDK's close is caught and only logged, so it never
        // reaches the caller.
        try {
            if (ads.get(adRequest.getRequestId()) != null) {
                ads.get(adRequest.getRequestId()).close();
            }
        } catch (Throwable e) {
            LogUtil.e(StringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 203) + e.getMessage());
        }
    }


    @Override
    public void loadAd(AdRequest request) {
        LogUtil.i(StringDecoder.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 43) + request.getPosId() + (ad.manager.AdManager.getSharedInstance().getCurrentActivity() == null));

        // The ad is bound to whichever activity the shared AdManager reports as current.
        final Activity activity = ad.manager.AdManager.getSharedInstance().getCurrentActivity();

        // A missing, finishing or destroyed activity ends the load silently. No error is reported,
        // so the request receives no callback at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        // Each callback captures request, so every event goes to the request that started this
        // load.
        final UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(activity, request.getPosId(), new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                LogUtil.i(StringDecoder.decode(new byte[]{}, 0), MiscHelper.appendItemName(request, new StringBuilder().append(TextDecoder.decode(new byte[]{}, 215))));
                request.reportReceive();

                // The entry was stored before loadAD, so it is normally present here; the null
                // check skips recording if it is gone.
                UnifiedInterstitialAD UnifiedInterstitialADData = ads.get(request.getRequestId());
                if (UnifiedInterstitialADData != null) {
                    String apkInfoUrl = UnifiedInterstitialADData.getApkInfoUrl();
                    // The extra value is copied into the request only when the extra-info map
                    // exists and the looked-up value is a non-empty String.
                    if (UnifiedInterstitialADData.getExtraInfo() != null && !TextUtils.isEmpty((String) UnifiedInterstitialADData.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 19)))) {
                        request.putExtra(TextDecoder.decode(new byte[]{}, 22), (String) UnifiedInterstitialADData.getExtraInfo().get(TextDecoder.decode(new byte[]{}, 118)));
                    }
                    LogUtil.i(StringDecoder.decode(new byte[]{}, 240), MiscHelper.appendDecodedStringResult(new byte[]{}, 214, new StringBuilder(), apkInfoUrl));
                    // Bidding requests record the ad's own eCPM; other requests record their
                    // preset price. Both are converted to strings.
                    if (request.isBidding()) {
                        StatsReporter.addRecord(request, apkInfoUrl, UnifiedInterstitialADData.getECPM() + "");
                    } else {
                        StatsReporter.addRecord(request, apkInfoUrl, request.getPrice() + "");
                    }
                }
            }

            @Override
            public void onADOpened() {
                LogUtil.i(StringDecoder.decode(new byte[]{}, 90), MiscHelper.appendItemName(request, new StringBuilder().append(TextDecoder.decode(new byte[]{}, 83))));
                // Marks the ad as opened; onADClosed checks this flag.
                openedFlags.put(request.getRequestId(), true);
            }

            @Override
            public void onADExposure() {
                LogUtil.i(StringDecoder.decode(new byte[]{}, 240), MiscHelper.appendItemName(request, new StringBuilder().append(TextDecoder.decode(new byte[]{}, 191))));
                request.reportExposure();
                // Records added in onADReceive are flushed once the ad is exposed.
                StatsReporter.flushRecords(request);
            }

            @Override
            public void onADClicked() {
                LogUtil.i(StringDecoder.decode(new byte[]{}, 215), MiscHelper.appendItemName(request, new StringBuilder().append(TextDecoder.decode(new byte[]{}, 83))));
                request.reportClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogUtil.i(StringDecoder.decode(new byte[]{}, 154), TextDecoder.decode(new byte[]{}, 8));
                // The null check comes first because unboxing a missing Boolean would throw. Only
                // an opened ad resets the request, and removing its flag keeps a second close from
                // resetting again.
                if (openedFlags.get(request.getRequestId()) != null && openedFlags.get(request.getRequestId())) {
                    openedFlags.remove(request.getRequestId());
                    request.resetState();
                }
                // onClosed is called whether or not the ad was opened.
                request.onClosed();

                UnifiedInterstitialAD unifiedInterstitialADData = ads.get(request.getRequestId());
                if (unifiedInterstitialADData != null) {
                    LogUtil.i(TextDecoder.decode(new byte[]{}, 22), TextDecoder.decode(new byte[]{}, 21));
                    // The ad is closed and destroyed, but its entry stays in ads until a later
                    // load with the same id replaces it.
                    unifiedInterstitialADData.close();
                    unifiedInterstitialADData.destroy();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // With the entry removed, a later showAdIfReady for this request reports failure
                // instead of showing.
                ads.remove(request.getRequestId());
                LogUtil.i(StringDecoder.decode(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 99) + adError.getErrorCode() + TextDecoder.decode(new byte[]{}, 119) + adError.getErrorMsg());
                request.reportError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }

            @Override
            public void onRenderSuccess() {
                UnifiedInterstitialAD advertiseData = ads.get(request.getRequestId());
                if (request.isBidding()) {
                    // A bidding request cannot be priced without its ad object, so the request
                    // fails here.
                    if (advertiseData == null) {
                        request.reportError("", TextDecoder.decode(new byte[]{}, 75));
                        return;
                    }
                    int price = advertiseData.getECPM();

                    // The handler is registered before the price is sent. onFail reports a loss
                    // using the ad map, and onWin notifies the request of the win.
                    request.checkPrice(new AdRequest.AdCallback() {
                        @Override
                        public void onFail() {
                            LogUtil.i(TextDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 133));
                            reportLoss(ads, request);
                        }

                        @Override
                        public void onWin() {
                            LogUtil.i(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 67));
                            request.notifyWin();
                        }
                    });

                    // An eCPM of -1 is reported as an error and no price is sent. Returning here
                    // also skips setting the opened flag below.
                    if (price == -1) {
                        request.reportError("", StringDecoder.decode(new byte[]{}, 218));
                        return;
                    } else {
                        request.sendPrice(price);
                    }
                } else {
                    // Non-bidding requests win as soon as rendering succeeds.
                    request.notifyWin();
                }

                // Reached only when rendering succeeded without an early return. It starts the
                // opened flag at false, so a close without an open does not reset the request.
                openedFlags.put(request.getRequestId(), false);
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onVideoCached() {
                LogUtil.i(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 16));
            }
        });

        ads.put(request.getRequestId(), interstitialAD);
        configureAd(interstitialAD);
        interstitialAD.loadAD();
    }

    /**
     * Applies a default VideoOption, a maximum video duration of 10 and a media listener that only
     * logs. loadAd calls it before loadAD, so these settings are in place when loading starts.
     */
    private void configureAd(UnifiedInterstitialAD mgr) {
        LogUtil.d(StringDecoder.decode(new byte[]{}, 199), TextDecoder.decode(new byte[]{}, 167));
        mgr.setVideoOption(new VideoOption.Builder().build());
        mgr.setMaxVideoDuration(10);

        // None of these video callbacks touch the request or either map; they only write debug
        // logs.
        mgr.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 166), TextDecoder.decode(new byte[]{}, 6));

            }

            @Override
            public void onVideoLoading() {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 114), TextDecoder.decode(new byte[]{}, 86));
            }

            @Override
            public void onVideoReady(long l) {
                LogUtil.d(TextDecoder.decode(new byte[]{}, 121), MiscHelper.appendDecodedLongResult(new byte[]{}, 236, new StringBuilder(), l));
            }

            @Override
            public void onVideoStart() {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 30));
            }

            @Override
            public void onVideoPause() {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 82), TextDecoder.decode(new byte[]{}, 32));
            }

            @Override
            public void onVideoComplete() {
                LogUtil.d(TextDecoder.decode(new byte[]{}, 91), TextDecoder.decode(new byte[]{}, 112));
            }

            @Override
            public void onVideoError(AdError adError) {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 161) + adError.getErrorCode() + TextDecoder.decode(new byte[]{}, 42) + adError.getErrorMsg());
            }

            @Override
            public void onVideoPageOpen() {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 152), TextDecoder.decode(new byte[]{}, 207));
            }

            @Override
            public void onVideoPageClose() {
                LogUtil.d(TextDecoder.decode(new byte[]{}, 233), TextDecoder.decode(new byte[]{}, 135));
            }
        });
    }
}
