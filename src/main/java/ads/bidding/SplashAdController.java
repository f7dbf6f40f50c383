/*
 * Drives one splash ad through the ad SDK's splash callbacks and turns them into calls on
 * AdRequest objects. adSlot receives the load outcome and, when bidding, an eCPM report whose win
 * or fail answer comes back through an AdCallback. adListener receives click, exposure, show and
 * close events. Loaded SplashAd objects are looked up in splashAds by the slot's request id.
 * Dismiss, skip and landing page close each end in release, which tears down the shown ad on the
 * main thread.
 */
package ads.bidding;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.adapter.baidu.BaiduAdAdapter;
import com.text.codec.util.StringDecoder;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.Inspent;

import app.cache2.LogUtil;
import app.cache2.UiThreadPoster;
import app.log.toast.AdRegistry;
import app.strings.codec.ByteStringDecoder;
import ad.manager.AdRequest;

import java.lang.ref.SoftReference;

public class SplashAdController extends AdLoader {
    public AdRequest adSlot = null;
    public SparseArray<SplashAd> splashAds = new SparseArray<>();
    public AdRequest adListener;
    public ViewGroup container = (ViewGroup) new SoftReference<>(null).get();
    public SplashAd splashAd;

    public SplashInteractionListener interactionListener = new SplashInteractionListener() {
        @Override
        public void onADLoaded() {
            // Load events with no slot attached are ignored, so nothing is reported.
            if (adSlot != null) {
                LogUtil.debugMessage(BaiduAdAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 31));
                adSlot.markLoaded();
                // With bidders, report the ad's eCPM; otherwise report the fixed price and win directly.
                if (adSlot.isBidding()) {
                    // The ad is looked up by request id; the result is null when no ad is stored
                    // under that id, for example after onAdFailed removed it.
                    SplashAd tmp = splashAds.get(adSlot.getRequestId());
                    // Set before any report below, so a fail answer leads to reportBiddingFailure
                    // with the stored ads and a win answer leads to notifyWin.
                    adSlot.setCallback(new AdRequest.AdCallback() {
                        @Override
                        public void onFail() {
                            reportBiddingFailure(splashAds, adSlot);
                        }

                        @Override
                        public void onWin() {
                            adSlot.notifyWin();
                        }
                    });
                    // getECPMLevel is a string; a missing ad or an empty level reports a load
                    // failure instead of a price.
                    if (tmp != null && !TextUtils.isEmpty(tmp.getECPMLevel())) {
                        // For example "350" parses to 350, which tjEvent logs as "350" before it
                        // is reported; a non-numeric level would throw NumberFormatException here.
                        int ecpm = Integer.parseInt(tmp.getECPMLevel());
                        Inspent.tjEvent(adSlot, ecpm + "");
                        adSlot.reportEcpm(ecpm);
                    } else
                        adSlot.onFailure("", ByteStringDecoder.decode(new byte[]{}, 223));

                } else {
                    // Without bidding, the slot's set price is logged and the slot wins at once,
                    // with no callback installed.
                    Inspent.tjEvent(adSlot, adSlot.getPrice() + "");
                    adSlot.notifyWin();
                }
            }
        }

        @Override
        public void onAdClick() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 234));
            if (adListener != null) {
                adListener.onClicked();
            }

        }

        @Override
        public void onAdDismissed() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 63));
            if (adListener != null) {
                adListener.onClosed();
            }
            // Each terminal event, whether dismiss, skip or landing page close, reports the close
            // and then releases the ad.
            release();
        }

        @Override
        public void onAdExposed() {
            if (adListener != null) {
                adListener.onExposed();
            }
        }

        @Override
        public void onAdFailed(String reason) {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 90) + reason);
            if (adSlot != null) {
                // The failed entry is dropped before the error is reported, so a later lookup by
                // the same request id finds nothing.
                splashAds.remove(adSlot.getRequestId());
                adSlot.reportError(StringDecoder.decode(new byte[]{}, 91), reason);
            }
        }

        @Override
        public void onAdPresent() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 198));
            // The show is forwarded to the listener first, then tjShowEvent logs it with the same
            // listener object.
            adListener.onShow();
            Inspent.tjShowEvent(adListener);
        }

        @Override
        public void onAdSkip() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 214));
            if (adListener != null) {
                adListener.onClosed();
            }
            release();
        }

        @Override
        public void onLpClosed() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 5));
            if (adListener != null) {
                adListener.onClosed();
            }
            release();
        }

        @Override
        public void onAdCacheFailed() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 135));
        }

        @Override
        public void onAdCacheSuccess() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 214));
        }
    };

    /**
     * Posts teardown to the main thread. It acts only when container is set, destroys the ad at
     * most once by nulling the field afterwards, and then removes the container view.
     */
    public void release() {
        UiThreadPoster.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    if (splashAd != null) {
                        splashAd.destroy();
                        splashAd = null;
                    }
                    AdRegistry.removeView(container);
                }
            }
        });
    }
}
