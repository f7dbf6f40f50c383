/*
 * Routes ad requests of several ad types to Baidu's mobile ads SDK. loadAdSource starts the SDK
 * once per process. loadAD begins a load whose SDK ad object is parked in a per-type loader keyed
 * by request id. openAD later fetches that object by the same id, reports a winning price for
 * bidding requests, shows it and drops it from the map. clearTimeOutAd disposes of entries whose
 * request ran out of time. The loaders are built in init, so init must run before any load, open
 * or timeout call, while openSplash is a separate path that loads and shows a splash straight into
 * a full-screen layout.
 */
package com.adapter.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.ConfigLoader;
import app.cache2.LogUtil;
import app.cache2.UiThreadPoster;
import app.logging2.Logs;
import app.report.core.SocialManager;
import lib.text.codec.strings.internal.TextDecoder;
import lib.text.format.helper.StringAppender;
import com.encoded.strings.util.StringDecoder;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lql.wlqx.R;

import java.util.Objects;

import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.manager.BaseAdAdapter;
import ad.manager.ParamStore;
import ads.bidding.AdLoader;
import ads.bidding.ExpressAdHolder;
import ads.bidding.ExpressAdLoader;
import ads.bidding.FullScreenLoader;
import ads.bidding.InterstitialAdLoader;
import ads.bidding.NativeAdLoader;
import ads.bidding.NativeFeedAdHandler;
import ads.bidding.RewardVideoLoader;
import ads.bidding.SdkFlags;
import ads.bidding.SdkInitListener;
import ads.bidding.SdkInitializer;
import ads.bidding.SplashAdController;
import ads.bidding.SplashAdListener;
import ads.bidding.SplashLayoutHolder;
import app.config.xml.AppConfig;

public class BaiduAdAdapter extends BaseAdAdapter {
    public static String TAG = "ad-baidu";
    private static final String adapterName = TextDecoder.decode(new byte[]{}, 229);
    /**
     * Each loader below is created in init and owns the SDK ad objects for one ad type, stored
     * under the request id. Every method that dereferences them assumes init has already run.
     */
    private NativeAdLoader baiduNative;
    private ExpressAdHolder baiduNativeModel;
    private InterstitialAdLoader baiduPlaque;
    private RewardVideoLoader baiduRewardVideo;
    private SplashAdController baiduSplash;
    private FullScreenLoader baiduPlaqueVideo;
    private boolean inited;

    @Override
    public void clearTimeOutAd(final AdRequest adInfo) {
        String adType = adInfo.getType();
        if (adType.equals(TextDecoder.decode(new byte[]{}, 142))) {
            baiduSplash.reportBiddingFailure(baiduSplash.splashAds, adInfo);
        } else if (adType.equals(TextDecoder.decode(new byte[]{}, 132))) {
            baiduPlaqueVideo.reportBiddingFailure(baiduPlaqueVideo.fullScreenAds, adInfo);
        } else if (adType.equals(TextDecoder.decode(new byte[]{}, 31))) {
            baiduRewardVideo.reportBiddingFailure(baiduRewardVideo.adsById, adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[]{}, 21))) {
            // bidding ads go through the timeout handler, others are only dropped
            if (adInfo.isBidding()) {
                baiduNativeModel.reportBiddingFailure(baiduNativeModel.expressResponses, adInfo);
            } else {
                baiduNativeModel.expressResponses.remove(adInfo.getRequestId());
            }
        } else if (adType.equals(TextDecoder.decode(new byte[]{}, 176))) {
            if (adInfo.isBidding()) {
                baiduNative.reportBiddingFailure(baiduNative.nativeAds, adInfo);
            } else {
                baiduNative.nativeAds.remove(adInfo.getRequestId());
            }
        } else if (adType.equals(TextDecoder.decode(new byte[]{}, 110))) {
            baiduPlaque.reportBiddingFailure(baiduPlaque.adsById, adInfo);
        }
    }

    @Override
    public void checkAD(AdRequest adInfo) {// ignored

    }

    @Override
    public void closeAD(AdRequest adInfo) {
        // Only one ad type is closed through its AdRequest here; any other type only logs a
        // warning and nothing is closed.
        String adType = adInfo.getType();
        if (adType.equals(TextDecoder.decode(new byte[]{}, 173))) {
            LogUtil.debugMessage(TAG,
                    StringDecoder.decode(new byte[]{}, 132));
            adInfo.close();
        } else {
            Logs.warnMessage(StringDecoder.decode(new byte[]{}, 70),
                    TextDecoder.decode(new byte[]{}, 57));
        }
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 16);
    }

    @Override
    public boolean init(Activity app) {
        baiduNative = new NativeAdLoader();
        baiduSplash = new SplashAdController();
        baiduPlaque = new InterstitialAdLoader();
        baiduRewardVideo = new RewardVideoLoader();
        baiduPlaqueVideo = new FullScreenLoader();
        baiduNativeModel = new ExpressAdHolder();
        super.init(app);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back key unconsumed by this adapter.
        return false;
    }

    @Override
    public void loadAD(final AdRequest adParam) {
        String adType = adParam.getType();
        // The request type is matched against decoded constants below; a type that matches none
        // fails immediately in the final branch.
        Logs.warnMessage(TAG, TextDecoder.decode(new byte[]{}, 201) + adType);
        if (adType.equals(TextDecoder.decode(new byte[]{}, 227))) {
            // Splash, rewarded and full-screen loads are posted to the main thread with a 500 ms
            // delay. Interstitial, native and express loads start at once on the calling thread.
            UiThreadPoster.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    SplashAdController splash = baiduSplash;
                    AdRequest adInfo = adParam;
                    // The controller keeps only the latest splash request as adSlot, so
                    // overlapping splash loads overwrite it, while the ads themselves stay apart
                    // by request id.
                    splash.adSlot = adInfo;
                    // Asks for a 720 by 1280 creative and adds four extra key/value pairs to the
                    // request.
                    RequestParameters.Builder paramsBuilder = new RequestParameters.Builder().setHeight(1280).setWidth(720).addExtra(StringDecoder.decode(new byte[]{}, 7), TextDecoder.decode(new byte[]{}, 236)).addExtra(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 183)).addExtra(StringDecoder.decode(new byte[]{}, 124), TextDecoder.decode(new byte[]{}, 79)).addExtra(TextDecoder.decode(new byte[]{}, 96), TextDecoder.decode(new byte[]{}, 78));
                    LogUtil.debugMessage(TAG, adInfo.getPosId() + StringDecoder.decode(new byte[]{}, 81) + (AdManager.getSharedInstance().getCurrentActivity() == null));
                    // The ad is built on the current activity and reports to the controller's
                    // single interaction listener, which every splash ad from this controller
                    // shares.
                    SplashAd ad = new SplashAd(AdManager.getSharedInstance().getCurrentActivity(), adInfo.getPosId(), paramsBuilder.build(), splash.interactionListener);
                    // Stored under the request id before loading so that openAD and clearTimeOutAd
                    // can find it later; load only fetches the ad, and showing happens in openAD.
                    splash.splashAds.put(adInfo.getRequestId(), ad);
                    ad.load();
                }
            }, 500L);
        } else if (adType.equals(TextDecoder.decode(new byte[]{}, 90))) {
            baiduPlaque.requestAd(adParam);
        } else if (adType.equals(TextDecoder.decode(new byte[]{}, 105))) {
            UiThreadPoster.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    baiduRewardVideo.loadAd(adParam);
                }
            }, 500L);
        } else if (adType.equals(StringDecoder.decode(new byte[]{}, 247))) {
            // The local copy shadows the field; requireNonNull throws a NullPointerException if
            // init has not created the loader yet.
            NativeAdLoader baiduNative = BaiduAdAdapter.this.baiduNative;
            Objects.requireNonNull(baiduNative);
            // A new native manager is built on the application context for each request, with
            // download confirmation policy 3. NativeFeedAdHandler receives the results together
            // with the loader and the request.
            new BaiduNativeManager(AdManager.getSharedInstance().getApplication(), adParam.getPosId()).loadFeedAd(new RequestParameters.Builder().downloadAppConfirmPolicy(3).build(), new NativeFeedAdHandler(baiduNative, adParam));
        } else if (adType.equals(TextDecoder.decode(new byte[]{}, 83))) {
            UiThreadPoster.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    baiduPlaqueVideo.loadFullScreenAd(adParam);
                }
            }, 500L);
        } else if (adType.equals(StringDecoder.decode(new byte[]{}, 176))) {
            ExpressAdHolder baiduNativeModel = BaiduAdAdapter.this.baiduNativeModel;
            Objects.requireNonNull(baiduNativeModel);
            // Same pattern as the native branch, but for express ads, whose results go through
            // ExpressAdLoader into the express holder.
            new BaiduNativeManager(AdManager.getSharedInstance().getApplication(), adParam.getPosId()).loadExpressAd(new RequestParameters.Builder().downloadAppConfirmPolicy(3).build(), new ExpressAdLoader(baiduNativeModel, adParam));
        } else {
            // Unknown ad types fail right away with an empty error code.
            adParam.onLoadFailed("", StringDecoder.decode(new byte[]{}, 122));
        }
    }

    @Override
    public void loadAdSource(ParamStore params) {
        Logs.warnMessage(TAG,
                StringDecoder.decode(new byte[]{}, 104));
        // The tag of the parameter store is used as the SDK app id.
        String appid = params.getTag();
        LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 196) + appid);
        // The static flag limits SDK start-up to one per process. A null app id skips it and
        // leaves the flag false, so a later call that has an id can still start the SDK.
        if (!SdkFlags.enabled && appid != null) {
            SdkFlags.enabled = true;
            // Config carries the app id, two extra parameters, download dialog type 0 with
            // animation style 1, and an SdkInitListener that receives the init result.
            BDAdConfig mBaiduAdConfig =
                    new BDAdConfig.Builder().setAppsid(appid).putExtraParam(StringDecoder.decode(new byte[]{}, 222),
                            TextDecoder.decode(new byte[]{}, 219)).putExtraParam(StringDecoder.decode(new byte[]{},
                            248), TextDecoder.decode(new byte[]{}, 229)).setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(1).build()).setBDAdInitListener(new SdkInitListener()).build(AdManager.getSharedInstance().getApplication());
            if (mBaiduAdConfig != null)
                mBaiduAdConfig.init();
            LogUtil.debugMessage(TAG,
                    StringDecoder.decode(new byte[]{}, 118));
            // Catching Throwable means any failure while registering the callback, including a
            // missing class, is only logged, and the permission settings below still run.
            try {
                SocialManager.getInstance().registerWxConfigCallback(new SdkInitializer(appid));
            } catch (Throwable e) {
                LogUtil.debugMessage(TAG,
                        TextDecoder.decode(new byte[]{}, 159));
            }
            // All four SDK permission switches are turned on, only on the call that starts the
            // SDK.
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
    }

    @Override
    public void openAD(AdRequest adInfo, AdHost listener) {
        // Every branch looks up the loaded ad by the request id used in loadAD; a missing entry is
        // reported through reportError instead of being shown.
        String slotType = adInfo.getType();
        StringBuilder logBuilder = new StringBuilder();
        StringAppender.appendDecoded(new byte[]{}, 167, logBuilder, slotType);
        Logs.warnMessage(TAG, logBuilder.append(TextDecoder.decode(new byte[]{}, 163)).append(adInfo.getAdId()).toString());
        if (slotType.equals(StringDecoder.decode(new byte[]{}, 136))) {
            // The loader records the request as current even when no ad is found, so its callbacks
            // refer to the latest open.
            baiduPlaque.currentAd = adInfo;
            ExpressInterstitialAd ad = baiduPlaque.adsById.get(adInfo.getRequestId());
            if (ad != null) {
                // For bidding requests with a non-empty ECPM level, the level is parsed as an
                // integer, scaled down by ConfigLoader.randomScaledDown and reported through
                // biddingSuccess before showing. A non-numeric level makes the parse throw
                // NumberFormatException.
                if (adInfo.isBidding() && !TextUtils.isEmpty(ad.getECPMLevel())) {
                    int ecpm = ConfigLoader.randomScaledDown(Integer.valueOf(ad.getECPMLevel()));
                    ad.biddingSuccess(AdLoader.buildParams(StringDecoder.decode(new byte[]{}, 4), true, ecpm), null);
                }
                ad.show(listener.getActivity());
            } else adInfo.reportError(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 16));
            // The entry is removed whether or not it was shown, so each loaded ad can be opened
            // once; a second open for the same id reports an error.
            baiduPlaque.adsById.remove(adInfo.getRequestId());
        } else if (slotType.equals(StringDecoder.decode(new byte[]{}, 192))) {
            // The request becomes the splash listener before the host check, even when the ad
            // cannot be shown.
            baiduSplash.adListener = adInfo;
            if (listener != null && listener.getActivity() != null) {
                baiduSplash.splashAd = baiduSplash.splashAds.get(adInfo.getRequestId());
                // Fetching and removing together means the cached splash is consumed by this open
                // alone.
                baiduSplash.splashAds.remove(adInfo.getRequestId());
                if (baiduSplash.splashAd != null) {
                    if (adInfo.isBidding() && !TextUtils.isEmpty(baiduSplash.splashAd.getECPMLevel())) {
                        int ecpm = ConfigLoader.randomScaledDown(Integer.parseInt(baiduSplash.splashAd.getECPMLevel()));
                        baiduSplash.splashAd.biddingSuccess(AdLoader.buildParams(StringDecoder.decode(new byte[]{}, 12), true, ecpm), null);
                    }
                    LogUtil.debugMessage(TAG,
                            StringDecoder.decode(new byte[]{}, 25));
                    // A container is inflated on the current activity and handed to the host
                    // through onAdClick before the splash is shown into it.
                    baiduSplash.container = (RelativeLayout) View.inflate(AdManager.getSharedInstance().getCurrentActivity(), R.layout.hni, null);
                    listener.onAdClick(baiduSplash.container, TextDecoder.decode(new byte[]{}, 72));
                    baiduSplash.splashAd.show(baiduSplash.container);
                } else {
                    LogUtil.debugMessage(TAG,
                            StringDecoder.decode(new byte[]{},
                            141));
                    adInfo.reportError("", TextDecoder.decode(new byte[]{}, 35));
                }
            } else {
                // Without a host or host activity, the cached splash is not removed from
                // splashAds, because removal only happens inside the branch above.
                LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 161));
                adInfo.reportError("", TextDecoder.decode(new byte[]{}, 46));
            }
        } else if (slotType.equals(TextDecoder.decode(new byte[]{}, 153))) {
            baiduRewardVideo.currentAd = adInfo;
            RewardVideoAd ad = baiduRewardVideo.adsById.get(adInfo.getRequestId());
            if (ad != null) {
                if (adInfo.isBidding() && !TextUtils.isEmpty(ad.getECPMLevel())) {
                    int ecpm = ConfigLoader.randomScaledDown(Integer.valueOf(ad.getECPMLevel()));
                    ad.biddingSuccess(AdLoader.buildParams(StringDecoder.decode(new byte[]{}, 110), true, ecpm), null);
                }
                ad.show();
            } else adInfo.reportError(StringDecoder.decode(new byte[]{}, 241), TextDecoder.decode(new byte[]{}, 46));
            baiduRewardVideo.adsById.remove(adInfo.getRequestId());
        } else if (slotType.equals(TextDecoder.decode(new byte[]{}, 83)) || slotType.equals(TextDecoder.decode(new byte[]{}, 161))) {
            baiduPlaqueVideo.currentAd = adInfo;
            FullScreenVideoAd ad = baiduPlaqueVideo.fullScreenAds.get(adInfo.getRequestId());
            if (ad != null) {
                if (adInfo.isBidding() && !TextUtils.isEmpty(ad.getECPMLevel())) {
                    int ecpm = ConfigLoader.randomScaledDown(Integer.parseInt(ad.getECPMLevel()));
                    ad.biddingSuccess(AdLoader.buildParams(TextDecoder.decode(new byte[]{}, 234), true, ecpm), null);
                }
                ad.show();
            } else adInfo.reportError(StringDecoder.decode(new byte[]{}, 43), TextDecoder.decode(new byte[]{}, 124));
            baiduPlaqueVideo.fullScreenAds.remove(adInfo.getRequestId());
        } else {
            // Types with no show path here, such as native and express, end in an error report.
            adInfo.reportError("", StringDecoder.decode(new byte[]{}, 225));
        }
    }

    @Override
    public void openSplash(String adId, String appId, String sourceTag, String name) {
        Logs.warnMessage(TAG, TextDecoder.decode(new byte[]{}, 182) + adId);
        // The code expects constructing a holder to set the static instance; requireNonNull throws
        // if it did not.
        if (SplashLayoutHolder.instance == null) {
            new SplashLayoutHolder();
        }
        SplashLayoutHolder holder = SplashLayoutHolder.instance;
        Objects.requireNonNull(holder);

        new BDAdConfig.Builder()

                .putExtraParam(StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 145))

                .putExtraParam(TextDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 100))

                .setAppsid(appId).build(AdManager.getSharedInstance().getApplication()).init();
        // The full-screen layout is inflated and added to the ad container, where -1 means match
        // parent, only the first time. Later calls reuse it.
        if (holder.adLayout == null) {
            holder.adLayout = (RelativeLayout) View.inflate(AdManager.getSharedInstance().getCurrentActivity(), R.layout.hni, null);
            ViewGroup adContainer = AdManager.getSharedInstance().getAdContainer(StringDecoder.decode(new byte[]{}, 110));
            adContainer.addView(holder.adLayout, new ViewGroup.LayoutParams(-1, -1));
        }
        // Each call adds another overlay view from AppConfig to the same child layout and makes
        // both layouts visible before the splash loads.
        holder.overlayLayout = (RelativeLayout) holder.adLayout.findViewById(R.id.rci);
        View overlay = AppConfig.getInstance().createView(AdManager.getSharedInstance().getCurrentActivity(), false);
        holder.overlayLayout.addView(overlay);
        holder.overlayLayout.setVisibility(View.VISIBLE);
        holder.adLayout.setVisibility(View.VISIBLE);
        RequestParameters.Builder paramsBuilder = new RequestParameters.Builder().setHeight(1280).setWidth(720).addExtra(TextDecoder.decode(new byte[]{}, 4), TextDecoder.decode(new byte[]{}, 145)).addExtra(TextDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 243)).addExtra(StringDecoder.decode(new byte[]{}, 21), TextDecoder.decode(new byte[]{}, 197)).addExtra(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 119));
        // The splash is loaded and shown straight into the overlay layout. SplashAdListener gets
        // the holder and ad id so its callbacks can act on these views.
        new SplashAd(AdManager.getSharedInstance().getCurrentActivity(), adId, paramsBuilder.build(), new SplashAdListener(holder, adId)).loadAndShow(holder.overlayLayout);
    }
}
