/*
 * Loads full-screen interstitial ads through the qq.e SDK's UnifiedInterstitialAD for each
 * AdRequest and relays the SDK's callbacks back to that request. loadAd builds an ad on the
 * current activity, stores it in a sparse array under the request key, and starts the load.
 * onADReceive and onVideoCached then run onADLoaded, which either confirms the request at once or
 * sends the ad's eCPM into the bid flow. showAd later takes the stored ad out and displays it on
 * the host's activity. A second keyed flag, set when the ad opens, decides whether closing it
 * grants onRewardEarned.
 */
package ad.nativeexpress;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.textcodec.lib.core.StringDecoder;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.Logger2;
import app.util.strings.helper.TextDecoder;
import app.util.text.helper.MiscHelper;

public class InterstitialAdLoader extends AdBidNotifier {
    /**
     * Loaded ads keyed by AdRequest.getKey(). loadAd adds an entry before loading starts, and
     * showAd and onNoAD remove it. The SDK callbacks look the ad up here, so they see null once
     * the entry is gone.
     */
    private final SparseArray<UnifiedInterstitialAD> ads = new SparseArray<>();
    /**
     * Per-request open state. onADLoaded sets it to false, onADOpened sets it to true, and
     * onADClosed reads it and then deletes it. A missing key reads as false.
     */
    private final SparseBooleanArray readyFlags = new SparseBooleanArray();

    /**
     * Muted autoplay with no detail page, a cover image and a progress bar, and video duration
     * limits of 5 and 60. These are set on the ad before loadFullScreenAD is called.
     */
    private void applyVideoOptions(UnifiedInterstitialAD unifiedInterstitialAD) {
        unifiedInterstitialAD.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true).setEnableDetailPage(false).setAutoPlayPolicy(1).setNeedCoverImage(true).setNeedProgressBar(true).build());
        unifiedInterstitialAD.setMinVideoDuration(5);
        unifiedInterstitialAD.setMaxVideoDuration(60);
    }

    public void onAdRemoved(AdRequest adRequest) {
    }

    /**
     * Passes the stored ads to the inherited reportLoss for this request.
     */
    public void prepareShow(AdRequest adRequest) {
        reportLoss(this.ads, adRequest);
    }

    public void showAd(final AdRequest adRequest, AdHost adHost) {
        Logger2.debugMessage(StringDecoder.decode(new byte[0], 249), TextDecoder.decode(new byte[0], 253));
        UnifiedInterstitialAD unifiedInterstitialAD2 = this.ads.get(adRequest.getKey());
        // Showing needs a stored ad and a host with an activity. If any of these is missing, the
        // request gets onShowFailed and nothing is displayed.
        if (unifiedInterstitialAD2 == null || adHost == null || adHost.getActivity() == null) {
            adRequest.onShowFailed(TextDecoder.decode(new byte[0], 219), StringDecoder.decode(new byte[0], 255));
        } else {
            // The win is reported before the ad is put on screen.
            reportWin(this.ads, adRequest);
            unifiedInterstitialAD2.showFullScreenAD(adHost.getActivity());
        }
        // The entry is removed on both branches, so each load can be shown at most once. Callbacks
        // that arrive after this, such as onADClosed, find no ad for the key.
        this.ads.remove(adRequest.getKey());
    }

    public void loadAd(final AdRequest adRequest) {
        // The log line ends with true or false, telling whether the current activity is null.
        Logger2.debugWithStack(StringDecoder.decode(new byte[0], 14), StringDecoder.decode(new byte[0], 133) + adRequest.getPosId() + (AdManager.getSharedInstance().getCurrentActivity() == null));
        Activity currentActivity = AdManager.getSharedInstance().getCurrentActivity();
        // The ad needs a live activity. When the activity is missing, finishing or destroyed, the
        // method returns without loading and without calling any failure callback on the request.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            if (!currentActivity.isDestroyed()) {
                UnifiedInterstitialAD unifiedInterstitialAD = new UnifiedInterstitialAD(currentActivity, adRequest.getPosId(), new UnifiedInterstitialADListener() {

                    public void onADClicked() {
                        Logger2.debugWithStack(StringDecoder.decode(new byte[0], 228), MiscHelper.appendItemName(adRequest, new StringBuilder().append(StringDecoder.decode(new byte[0], 191))));
                        adRequest.onClicked();
                    }

                    public void onADClosed() {
                        Logger2.debugWithStack(StringDecoder.decode(new byte[0], 223), StringDecoder.decode(new byte[0], 143));
                        // The reward is granted on close only if onADOpened has marked this key.
                        // Deleting the flag afterwards means a later request with the same key
                        // starts unmarked.
                        if (InterstitialAdLoader.this.readyFlags.get(adRequest.getKey())) {
                            adRequest.onRewardEarned();
                        }
                        InterstitialAdLoader.this.readyFlags.delete(adRequest.getKey());
                        adRequest.release();
                        // The ad is closed and destroyed only if its entry is still in the map.
                        UnifiedInterstitialAD unifiedInterstitialAD = (UnifiedInterstitialAD) InterstitialAdLoader.this.ads.get(adRequest.getKey());
                        if (unifiedInterstitialAD != null) {
                            Logger2.debugWithStack(TextDecoder.decode(new byte[0], 41), StringDecoder.decode(new byte[0], 83));
                            unifiedInterstitialAD.close();
                            unifiedInterstitialAD.destroy();
                        }
                    }

                    public void onADExposure() {
                        Logger2.debugWithStack(TextDecoder.decode(new byte[0], 18), MiscHelper.appendItemName(adRequest, new StringBuilder().append(TextDecoder.decode(new byte[0], 33))));
                        adRequest.onExposed();
                        // Flushes the records that onADReceive added for this request, once the ad
                        // has been exposed.
                        StatsReporter.flushRecords(adRequest);
                    }

                    public void onADLeftApplication() {
                    }

                    // Reports the loaded ad, going through the bid flow when the request is bidding.
                    public void onADLoaded() {
                        // Resets the open flag on every load notification, so a previous opening
                        // cannot carry over into the reward check.
                        InterstitialAdLoader.this.readyFlags.put(adRequest.getKey(), false);
                        LiteAbstractAD liteAbstractAD = (UnifiedInterstitialAD) InterstitialAdLoader.this.ads.get(adRequest.getKey());
                        // A request that is not bidding is confirmed at once, and no price is
                        // reported.
                        if (!adRequest.isBidding()) {
                            adRequest.notifyWin();
                            return;
                        }
                        if (liteAbstractAD == null) {
                            adRequest.onLoadFailed("", StringDecoder.decode(new byte[0], 35));
                        } else {
                            // getECPM returns -1 when no price is available, which the check below
                            // treats as a load failure.
                            int ecpm = liteAbstractAD.getECPM();
                            // The callback is installed before reportBidPrice so the bid outcome
                            // can reach it. A lost bid reports a loss over the stored ads, and a
                            // won bid calls notifyWin.
                            adRequest.setCallback(new AdRequest.AdCallback() {

                                @Override // ad.manager.AdRequest.AdCallback
                                public void onFail() {
                                    Logger2.debugWithStack(TextDecoder.decode(new byte[0], 27), TextDecoder.decode(new byte[0], 199));
                                    InterstitialAdLoader.this.reportLoss(InterstitialAdLoader.this.ads, adRequest);
                                }

                                @Override // ad.manager.AdRequest.AdCallback
                                public void onWin() {
                                    Logger2.debugWithStack(StringDecoder.decode(new byte[0], 187), TextDecoder.decode(new byte[0], 168));
                                    adRequest.notifyWin();
                                }
                            });
                            // For example, an eCPM of 350 calls reportBidPrice(350), while -1
                            // fails the load with an empty error code.
                            if (ecpm != -1) {
                                adRequest.reportBidPrice(ecpm);
                            } else {
                                adRequest.onLoadFailed("", TextDecoder.decode(new byte[0], 185));
                            }
                        }
                    }

                    public void onADOpened() {
                        Logger2.debugWithStack(TextDecoder.decode(new byte[0], 114), MiscHelper.appendItemName(adRequest, new StringBuilder().append(StringDecoder.decode(new byte[0], 18))));
                        // Marks the ad as opened, which makes onADClosed grant onRewardEarned.
                        InterstitialAdLoader.this.readyFlags.put(adRequest.getKey(), true);
                    }

                    public void onADReceive() {
                        adRequest.onReceived();
                        UnifiedInterstitialAD unifiedInterstitialAD = (UnifiedInterstitialAD) InterstitialAdLoader.this.ads.get(adRequest.getKey());
                        // An extra-info value is copied into the request's extras only when the ad
                        // exists, its extra-info map is present and the checked value is
                        // non-empty.
                        if (!(unifiedInterstitialAD == null || unifiedInterstitialAD.getExtraInfo() == null || TextUtils.isEmpty((String) unifiedInterstitialAD.getExtraInfo().get(TextDecoder.decode(new byte[0], 41))))) {
                            adRequest.setExtra(TextDecoder.decode(new byte[0], 196), (String) unifiedInterstitialAD.getExtraInfo().get(StringDecoder.decode(new byte[0], 71)));
                        }
                        if (unifiedInterstitialAD != null) {
                            String apkInfoUrl = unifiedInterstitialAD.getApkInfoUrl();
                            Logger2.debugWithStack(StringDecoder.decode(new byte[0], 245), MiscHelper.appendDecodedThenText(new byte[0], 254, new StringBuilder(), apkInfoUrl));
                            // The price is recorded as a string. A bidding request records the
                            // ad's own eCPM, for example 120 becomes "120", and any other request
                            // records its configured eCPM.
                            StatsReporter.addRecord(adRequest, apkInfoUrl, adRequest.isBidding() ? unifiedInterstitialAD.getECPM() + "" : adRequest.getEcpm() + "");
                        }
                        // An ad with a pattern type other than 2 is handled as loaded as soon as
                        // it is received. Pattern type 2 waits for onVideoCached instead.
                        if (unifiedInterstitialAD != null && unifiedInterstitialAD.getAdPatternType() != 2) {
                            onADLoaded();
                        }
                    }

                    public void onNoAD(AdError adError) {
                        Logger2.debugWithStack(TextDecoder.decode(new byte[0], 249), TextDecoder.decode(new byte[0], 198) + adError.getErrorCode() + TextDecoder.decode(new byte[0], 166) + adError.getErrorMsg());
                        // The SDK's numeric error code is passed on as a string, and the ad is
                        // dropped so showAd will report a show failure for this key.
                        adRequest.onLoadFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        InterstitialAdLoader.this.ads.remove(adRequest.getKey());
                    }

                    public void onRenderFail() {
                        // Render failure and success are only logged; neither changes request
                        // state.
                        Logger2.debugWithStack(StringDecoder.decode(new byte[0], 120), MiscHelper.appendItemName(adRequest, new StringBuilder().append(TextDecoder.decode(new byte[0], 11))));
                    }

                    public void onRenderSuccess() {
                        Logger2.debugWithStack(StringDecoder.decode(new byte[0], 168), MiscHelper.appendItemName(adRequest, new StringBuilder().append(TextDecoder.decode(new byte[0], 4))));
                    }

                    public void onVideoCached() {
                        // The deferred load notification for ads that onADReceive did not handle,
                        // which runs the same bid or confirm path.
                        onADLoaded();
                    }
                });
                // The ad is stored and configured before loadFullScreenAD so that callbacks fired
                // during loading can find it in the map.
                this.ads.put(adRequest.getKey(), unifiedInterstitialAD);
                applyVideoOptions(unifiedInterstitialAD);
                unifiedInterstitialAD.loadFullScreenAD();
                // The media listener is attached after the load call and only logs video progress
                // and errors.
                unifiedInterstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {

                    public void onVideoComplete() {
                        Logger2.debugMessage(TextDecoder.decode(new byte[0], 103), TextDecoder.decode(new byte[0], 150));
                    }

                    public void onVideoError(AdError adError) {
                        Logger2.debugMessage(StringDecoder.decode(new byte[0], 92), StringDecoder.decode(new byte[0], 6) + adError.getErrorCode() + StringDecoder.decode(new byte[0], 13) + adError.getErrorMsg());
                    }

                    public void onVideoInit() {
                        Logger2.debugMessage(StringDecoder.decode(new byte[0], 127), TextDecoder.decode(new byte[0], 125));
                    }

                    public void onVideoLoading() {
                        Logger2.debugMessage(TextDecoder.decode(new byte[0], 220), TextDecoder.decode(new byte[0], 222));
                    }

                    public void onVideoPageClose() {
                        Logger2.debugMessage(TextDecoder.decode(new byte[0], 168), TextDecoder.decode(new byte[0], 194));
                    }

                    public void onVideoPageOpen() {
                        Logger2.debugMessage(StringDecoder.decode(new byte[0], 83), TextDecoder.decode(new byte[0], 166));
                    }

                    public void onVideoPause() {
                        Logger2.debugMessage(StringDecoder.decode(new byte[0], 17), StringDecoder.decode(new byte[0], 179));
                    }

                    public void onVideoReady(long j) {
                        // Logs the value the SDK passes when the video is ready.
                        Logger2.debugMessage(TextDecoder.decode(new byte[0], 64), MiscHelper.appendDecodedLongResult(new byte[0], 9, new StringBuilder(), j));
                    }

                    public void onVideoStart() {
                        Logger2.debugMessage(StringDecoder.decode(new byte[0], 123), TextDecoder.decode(new byte[0], 235));
                    }
                });
                unifiedInterstitialAD.setRewardListener(new ADRewardListener() {

                    public void onReward(Map<String, Object> map) {
                        Logger2.debugMessage(TextDecoder.decode(new byte[0], 89), StringDecoder.decode(new byte[0], 169) + map.get(TextDecoder.decode(new byte[0], 83)));
                        // Every SDK reward callback reports one reward unit to the request. This
                        // is separate from the onRewardEarned granted on close.
                        adRequest.reportReward(1);
                    }
                });
            }
        }
    }
}
