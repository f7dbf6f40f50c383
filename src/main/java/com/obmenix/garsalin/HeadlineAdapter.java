/*
 * Routes ad requests for one ad network, reached through TTAdSdk, to per-format loader and cache
 * objects, and handles the load, show, timeout-cleanup and close stages of each request. Every
 * stage method turns adRequest.getType() into a small index with a hash-then-equals switch and
 * then dispatches on that index, but the numbering differs between methods, so one type can be
 * index 0 in loadAD and index 3 in openAD. Loaded ads sit in maps keyed by request id inside the
 * loader objects, or inside the SplashAdManager and SplashAdManager2 singletons, until openAD,
 * clearTimeOutAd or closeAD takes them out. For bidding requests, showing an ad reports win() with
 * a value from ConfigLoader.randomScaledDown, and a timeout reports loss() with a value from
 * ConfigLoader.randomUpperScale; both are applied to the ad's media extra info. init must run
 * before any other entry point, because the loader fields stay null until then and the
 * Objects.requireNonNull checks throw.
 */
package com.obmenix.garsalin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welbetra.DeviceInfo;
import com.lql.wlqx.R;
import com.text.TextDecoder;
import com.lorviren.CountdownRingView;

import java.util.ArrayList;
import java.util.Objects;

import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.manager.BaseAdAdapter;
import ad.manager.ParamStore;
import ad.nativead.NativeAdData;
import ad.nativead.NativeAdView;
import ads.splash.AdCloseCallback;
import ads.splash.AdDislikeCallback;
import ads.splash.AdSdkInitializer;
import ads.splash.AdTask;
import ads.splash.DisplayUtils;
import ads.splash.DownloadStatusListener;
import ads.splash.EmptyClickListener;
import ads.splash.ExpressAdContainer;
import ads.splash.ExpressAdInteractionHandler;
import ads.splash.ExpressAdLoadListener;
import ads.splash.ExpressAdLoadListener2;
import ads.splash.ExpressAdLoader;
import ads.splash.ExpressFeedLoader;
import ads.splash.FeedAdLoader;
import ads.splash.FeedAdSlot;
import ads.splash.FullScreenAdLoader;
import ads.splash.FullScreenVideoListener;
import ads.splash.NativeAdCache;
import ads.splash.NativeAdLoadListener;
import ads.splash.RewardVideoListener;
import ads.splash.RewardVideoLoader;
import ads.splash.RewardVideoShowTask;
import ads.splash.SplashAdCallback;
import ads.splash.SplashAdListener;
import ads.splash.SplashAdManager;
import ads.splash.SplashAdManager2;
import ads.splash.SplashFeedAdListener;
import app.ads.ConfigLoader;
import app.fenmenix.drag.AppUtils;
import app.cache2.LogUtil;
import app.config.xml.AppConfig;
import app.log.toast.AdRegistry;
import strings.codec.StringDecoder;
import strings.format.StringAppender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one loader or cache object per ad format, and BaseAdAdapter drives it through init,
 * loadAD, openAD, clearTimeOutAd and closeAD for the same AdRequest.
 */
public class HeadlineAdapter extends BaseAdAdapter {
    /**
     * Public and not final, and used as the log tag for nearly every message in this class.
     */
    public static String TAG = "ad-headline";
    public static final String adapterName = StringDecoder.decode(new byte[]{}, 96);
    /**
     * One native cache shared by several request types. It holds the ads and images maps read by
     * the openAD native-splash branch, the nativeAds map read by openAD index 6, and the active
     * flag and adHeight.
     */
    private NativeAdCache mHeadlineNative;
    /**
     * Serves two request types (hashes -985760068 and 433879839). Its cachedAds map, keyed by
     * request id, is filled by loadAd, read by openAD and cleared by clearTimeOutAd or closeAD.
     */
    private FullScreenAdLoader mHeadlinePlaqueVideo;
    /**
     * Its pendingAds map keeps reward-video ads from loadAd until openAD shows them, or until
     * clearTimeOutAd or closeAD removes them.
     */
    private RewardVideoLoader mHeadlineVideo;
    /**
     * Shared by every banner request. Besides the expressAds map keyed by request id, it carries
     * primeRit and loadCount across requests, so the prime-rit sequencing in loadAD counts over
     * all bidding banner loads, not per request.
     */
    private FeedAdSlot headlineBanner;
    /**
     * Used only by the type with hash 3091780. loadAD calls its loadAd, and closeAD index 10 only
     * null-checks it before finishing the request.
     */
    private ExpressFeedLoader headlineDraw;
    /**
     * Its feedAds map keyed by request id is what clearTimeOutAd index 3 reports a loss on and
     * clears.
     */
    private AdTask mHeadlineMsgNative;
    /**
     * Its adCache map keyed by request id is emptied per request by clearTimeOutAd index 5.
     */
    private ExpressAdLoader headlineMsgModel;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;

    @Override
    public void loadAdSource(ParamStore params) {
        LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 205) + DeviceInfo.getCachedDeviceId());
        AdSdkInitializer.getInstance().initSdk(params.getTag());
    }

    @Override
    public void checkAD(AdRequest adRequest) {

    }

    /**
     * The result is given through the AdRequest callbacks, not returned. Each index leads either
     * to a loader's loadAd, to a direct TTAdSdk load whose listener reports back, to an immediate
     * onLoaded, or to onLoadFailed for unknown types. Indices 1 and 11 leave without any callback.
     */
    @Override
    public void loadAD(AdRequest adRequest) {
        String type = adRequest.getType();
        Inspent.setAdStyle(adRequest.getPosId(), adRequest.getType());
        String tag = TAG;
        StringBuilder builder = new StringBuilder();
        StringAppender.appendLabel(new byte[]{}, 127, builder, type);
        LogUtil.debugMessage(tag, builder.append(StringDecoder.decode(new byte[]{}, 149)).append(adRequest.getRequestId())
                .append(StringDecoder.decode(new byte[]{}, 153)).append(adRequest.isBidding()).toString());
        // map the ad type to a handler index
        int index = 6;
        // The hash picks a case and the equals check inside it confirms the string, so a different
        // string with the same hash gets -1 and reaches the onLoadFailed default.
        switch (type.hashCode()) {
            case -2143881299:
                if (!type.equals(StringDecoder.decode(new byte[]{}, 208))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -1733298371:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 146))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -1643404568:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 145))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case -1396342996:
                if (!type.equals(StringDecoder.decode(new byte[]{}, 224))) {
                    index = -1;
                    break;
                }
                index = 3;
                break;
            case -985760068:
                if (!type.equals(StringDecoder.decode(new byte[]{}, 206))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case -895866265:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 221))) {
                    index = -1;
                    break;
                }
                index = 5;
                break;
            // A match here does not assign an index, so the initial 6 stays and the request goes
            // to mHeadlineMsgNative.loadAd. A mismatch gives -1.
            case 108417:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 200))) {
                    index = -1;
                }
                break;
            case 3091780:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 3))) {
                    index = -1;
                    break;
                }
                index = 7;
                break;
            case 112202875:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 241))) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case 115328330:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 51))) {
                    index = -1;
                    break;
                }
                index = 9;
                break;
            case 433879839:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 240))) {
                    index = -1;
                    break;
                }
                index = 10;
                break;
            case 2027751386:
                if (!type.equals(StringDecoder.decode(new byte[]{}, 165))) {
                    index = -1;
                    break;
                }
                index = 11;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            // No network load happens for this type (hash -2143881299). It reports loaded at once,
            // and openAD index 3 for the same hash only then fetches the native ad with
            // loadNativeAd while showing.
            case 0: {
                Objects.requireNonNull(this.mHeadlineNative);
                adRequest.onLoaded();
                break;
            }
            // Types with hashes -1733298371 and 2027751386 issue no load and fire no callback
            // here. For -1733298371, openAD index 6 reads whatever mHeadlineNative.nativeAds holds
            // for the request id.
            case 1:
            case 11:
                break;
            // Feed load for hash -1643404568. The accepted image size follows orientation:
            // portrait asks for 1080x1920 and landscape for 1920x1080. openAD index 1 for this
            // hash shows only when both the ads and images maps of the cache have an entry for the
            // request id.
            case 2: {
                NativeAdCache nativeAdCache = this.mHeadlineNative;
                Objects.requireNonNull(nativeAdCache);
                AdSlot slot = (!AppUtils.isLandscape(AdManager.getSharedInstance().getApplication())
                        ? new AdSlot.Builder().setCodeId(adRequest.getPosId()).setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        : new AdSlot.Builder().setCodeId(adRequest.getPosId()).setSupportDeepLink(true)
                        .setImageAcceptedSize(1920, 1080)).build();
                TTAdSdk.getAdManager().createAdNative(AdManager.getSharedInstance().getApplication())
                        .loadFeedAd(slot, new FeedAdLoader(nativeAdCache, adRequest));
                break;
            }
            // Banner, hash -1396342996. Bidding requests load now, so a price exists before the
            // auction, and openAD later renders the cached express ad. Non-bidding requests report
            // onLoaded at once, and openAD index 2 does the real load at show time.
            case 3: {
                FeedAdSlot feedAdSlot = this.headlineBanner;
                Objects.requireNonNull(feedAdSlot);
                if (adRequest.isBidding()) {
                    Activity activity = AdManager.getSharedInstance().getCurrentActivity();
                    LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 115) + adRequest.getPosId());
                    AdManager.getSharedInstance().getApplication().getResources().getDisplayMetrics();
                    float screenDensity = AdManager.getSharedInstance().getApplication().getResources().getDisplayMetrics().density;
                    int adFlag = AppConfig.getInstance().getAdFlag();
                    Point point = new Point();
                    activity.getWindowManager().getDefaultDisplay().getSize(point);
                    LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 31) + point.x);
                    int adWidth;
                    // With adFlag 0 the width is 13/32 of the screen width in integer math, so a
                    // 1080 px wide screen gives 1080*13/32 = 438. Any other flag uses the full
                    // width. The value is then passed through FeedAdSlot.dpToPx, with a fixed
                    // height of 55.
                    if (adFlag == 0) {
                        int x = point.x;
                        adWidth = x * 13 / 32;
                        Math.round(x / 6.4F / 2.0F);
                        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 9));
                    } else {
                        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 120));
                        adWidth = point.x;
                        Math.round(adWidth / 6.4F);
                    }
                    LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 7) + adWidth);
                    int expressViewAcceptedSizeX = FeedAdSlot.dpToPx(adWidth);
                    LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 120) + expressViewAcceptedSizeX);
                    AdSlot.Builder slotBuilder = new AdSlot.Builder().setCodeId(adRequest.getPosId())
                            .setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(expressViewAcceptedSizeX, 55.0F)
                            .setImageAcceptedSize(640, 100).setAdLoadType(TTAdLoadType.PRELOAD);
                    // The optional JSON config turns on prime-rit sequencing. If the first key is
                    // missing, getInt throws and the outer catch skips all prime settings, but the
                    // load below still goes ahead. If only the second key is missing, maxCount
                    // falls back to 0.
                    String config = adRequest.getParam(StringDecoder.decode(new byte[]{}, 104));
                    if (!TextUtils.isEmpty(config)) {
                        try {
                            JSONObject object = new JSONObject(config);
                            int primeEnabled = object.getInt(TextDecoder.decode(new byte[]{}, 70));
                            int maxCount;
                            try {
                                maxCount = object.getInt(TextDecoder.decode(new byte[]{}, 77));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                maxCount = 0;
                            }
                            if (primeEnabled == 1) {
                                // The first bidding banner pos id seen with prime enabled is kept
                                // on the shared FeedAdSlot and reused for all later requests, even
                                // ones with a different pos id.
                                if (feedAdSlot.primeRit == null) {
                                    feedAdSlot.primeRit = adRequest.getPosId();
                                }
                                int nextCount;
                                // loadCount counts the loads that skip the prime settings. With
                                // maxCount 3, the first call stores 1 and the second stores 2,
                                // both without prime, and the third computes 3, which is not below
                                // 3, so it applies the prime rit and resets to 0. Every third load
                                // therefore carries it. A maxCount of 0 or 1 applies it on every
                                // load.
                                if (maxCount != 0 && adRequest.isBidding() && (nextCount = feedAdSlot.loadCount + 1) < maxCount) {
                                    feedAdSlot.loadCount = nextCount;
                                } else {
                                    if (adRequest.isBidding()) {
                                        LogUtil.debugMessage(TAG,
                                                adRequest.sourceName() + StringDecoder.decode(new byte[]{}, 10) + maxCount);
                                    }
                                    slotBuilder.setPrimeRit(feedAdSlot.primeRit);
                                    // Integer.valueOf throws NumberFormatException if this
                                    // parameter is absent or not numeric. That exception is not a
                                    // JSONException, so it leaves loadAD without any callback.
                                    slotBuilder.setAdloadSeq(Integer.valueOf(adRequest.getParam(StringDecoder.decode(new byte[]{}, 98))));
                                    LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 129)
                                            + feedAdSlot.primeRit + StringDecoder.decode(new byte[]{}, 84)
                                            + adRequest.getParam(TextDecoder.decode(new byte[]{}, 155)));
                                    feedAdSlot.loadCount = 0;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    AdSlot slot = slotBuilder.build();
                    // ExpressAdLoadListener2 receives the shared FeedAdSlot. The bidding branch of
                    // openAD index 2 later looks the ad up in headlineBanner.expressAds by request
                    // id.
                    TTAdSdk.getAdManager().createAdNative(AdManager.getSharedInstance().getApplication())
                            .loadBannerExpressAd(slot, new ExpressAdLoadListener2(feedAdSlot, adRequest));
                    break;
                }
                adRequest.onLoaded();
                break;
            }
            // Both full-screen types share one loader, and openAD indices 7 and 8 read the same
            // cachedAds map.
            case 4:
            case 10:
                this.mHeadlinePlaqueVideo.loadAd(adRequest);
                break;
            // The splash type with hash -895866265 loads through the SplashAdManager2 singleton,
            // whose splashAds map openAD index 0 reads by request id.
            case 5:
                SplashAdManager2.getInstance().loadSplash(adRequest);
                break;
            // Reached by hash 108417, which keeps the initial index 6.
            case 6:
                this.mHeadlineMsgNative.loadAd(adRequest);
                break;
            case 7:
                this.headlineDraw.loadAd(adRequest);
                break;
            case 8:
                this.mHeadlineVideo.loadAd(adRequest);
                break;
            case 9:
                this.headlineMsgModel.loadAd(adRequest);
                break;
            // Covers types with no case and hash matches whose equals check failed. The failure is
            // reported against the request's pos id.
            default:
                adRequest.onLoadFailed(adRequest.getPosId(), TextDecoder.decode(new byte[]{}, 60));
                break;
        }
    }

    /**
     * Shows a loaded ad, or for some types loads and shows in one step. adHost provides the
     * activity, and most branches report onShowFailed when it or its activity is null. The index
     * numbering here is different from loadAD's. A match on hash 2027751386 keeps the initial 10,
     * which has no case.
     */
    @Override
    public void openAD(AdRequest adRequest, AdHost adHost) {
        String type = adRequest.getType();
        String tag = TAG;
        StringBuilder builder = new StringBuilder();
        StringAppender.appendLabel(new byte[]{}, 244, builder, type);
        int index = 10;
        LogUtil.debugMessage(tag, builder.append(TextDecoder.decode(new byte[]{}, 211)).append(adRequest.getTag()).toString());
        // map the ad type to a handler index
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals(StringDecoder.decode(new byte[]{}, 164))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -1733298371:
                if (type.equals(StringDecoder.decode(new byte[]{}, 78))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -1643404568:
                if (type.equals(TextDecoder.decode(new byte[]{}, 201))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[]{}, 38))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -985760068:
                if (type.equals(TextDecoder.decode(new byte[]{}, 103))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -895866265:
                if (type.equals(TextDecoder.decode(new byte[]{}, 253))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 108417:
                if (type.equals(StringDecoder.decode(new byte[]{}, 233))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[]{}, 174))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 115328330:
                if (type.equals(TextDecoder.decode(new byte[]{}, 245))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 433879839:
                if (type.equals(StringDecoder.decode(new byte[]{}, 72))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 2027751386:
                if (type.equals(StringDecoder.decode(new byte[]{}, 5))) {
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            // Splash from SplashAdManager2. A missing host or host activity fails the show. When
            // no splash ad is cached for the request id, the branch ends without any callback.
            case 0: {
                SplashAdManager2 splashAdManager2 = SplashAdManager2.getInstance();
                Objects.requireNonNull(splashAdManager2);
                if (adHost != null && adHost.getActivity() != null) {
                    CSJSplashAd csjSplashAd = splashAdManager2.splashAds.get(adRequest.getRequestId());
                    // The win price comes from ConfigLoader.randomScaledDown applied to an Integer
                    // taken from the ad's media extra info. It is reported only for bidding
                    // requests and before the view is attached.
                    if (adRequest.isBidding() && csjSplashAd != null) {
                        csjSplashAd.win((double) ConfigLoader.randomScaledDown((Integer) csjSplashAd.getMediaExtraInfo()
                                .get(StringDecoder.decode(new byte[]{}, 93))));
                    }
                    if (csjSplashAd != null) {
                        // Any splash layout left from an earlier request is detached from its
                        // parent and that request is finished first, so the manager holds only one
                        // attached splash layout and one active request.
                        SplashAdManager2 manager = SplashAdManager2.getInstance();
                        RelativeLayout splashLayout = manager.splashLayout;
                        if (splashLayout != null) {
                            ViewGroup viewGroup = (ViewGroup) splashLayout.getParent();
                            if (viewGroup != null) {
                                viewGroup.removeView(manager.splashLayout);
                            }
                            manager.splashLayout = null;
                            AdRequest previousRequest = manager.request;
                            if (previousRequest != null) {
                                previousRequest.finish();
                            }
                        }
                        // loading stays true while this splash is on screen, which makes
                        // onBackPressed return true.
                        manager.loading = true;
                        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 175));
                        manager.request = adRequest;
                        manager.pendingShow = false;
                        // The freshly inflated layout is assigned to manager.splashLayout inside
                        // the call and handed to adHost. Its container child is looked up right
                        // after, so this assignment must come first.
                        adHost.onAdClick(manager.splashLayout = (RelativeLayout) View.inflate(AdManager.getSharedInstance()
                                .getApplication(), R.layout.v95, null), TextDecoder.decode(new byte[]{}, 21));
                        manager.container = (FrameLayout) manager.splashLayout.findViewById(R.id.rci);
                        manager.splashLayout.setVisibility(View.VISIBLE);
                        manager.container.setVisibility(View.VISIBLE);
                        // Registering the layout under the request id lets
                        // SplashAdManager2.removeContainer, called from closeAD index 0, find it
                        // later.
                        manager.containers.put(manager.request.getRequestId(), manager.splashLayout);
                        if (manager.splashLayout == null) {
                            String nullTag = TAG;
                            StringBuilder nullBuilder = new StringBuilder();
                            StringAppender.appendFlag(new byte[]{}, 196, nullBuilder, false);
                            LogUtil.debugMessage(nullTag, nullBuilder.append(manager.splashLayout == null).toString());
                        } else {
                            View splashView = csjSplashAd.getSplashView();
                            manager.container.removeAllViews();
                            manager.container.addView(splashView);
                            csjSplashAd.setSplashAdListener(new SplashAdListener(manager));
                        }
                        // The cached splash is dropped once used, so a later clearTimeOutAd for
                        // this id finds nothing and reports no loss.
                        splashAdManager2.splashAds.remove(adRequest.getRequestId());
                    }
                    break;
                }
                LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 142));
                adRequest.onShowFailed("", TextDecoder.decode(new byte[]{}, 249));
                break;
            }
            // Native splash for hash -1643404568. It shows only when both the ad and its bitmap
            // are cached, and SplashAdManager.showSplash decides whether the splash can be shown.
            // If it refuses, the request fails and is finished.
            case 1: {
                NativeAdCache splashAdCache = this.mHeadlineNative;
                Objects.requireNonNull(splashAdCache);
                if (adHost != null && adHost.getActivity() != null) {
                    if (splashAdCache.ads.get(adRequest.getRequestId()) != null
                            && splashAdCache.images.get(adRequest.getRequestId()) != null) {
                        SplashAdManager manager = SplashAdManager.getInstance();
                        TTNativeAd nativeAd = splashAdCache.ads.get(adRequest.getRequestId());
                        Bitmap bitmap = splashAdCache.images.get(adRequest.getRequestId());
                        Objects.requireNonNull(manager);
                        if (manager.showSplash(AdManager.getSharedInstance().getCurrentActivity(), adHost)) {
                            manager.adShown = true;
                            // The request is kept as splashListener, so openSplash can later
                            // report failure through it.
                            manager.splashListener = adRequest;
                            manager.bindAd(AdManager.getSharedInstance().getCurrentActivity(), nativeAd, bitmap);
                        } else {
                            adRequest.onShowFailed("", StringDecoder.decode(new byte[]{}, 106));
                            adRequest.finish();
                        }
                    }
                    // Both cache entries are removed whether or not the ad was shown. If one of
                    // them was missing, nothing was shown and no callback fired.
                    splashAdCache.ads.remove(adRequest.getRequestId());
                    splashAdCache.images.remove(adRequest.getRequestId());
                    break;
                }
                LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 160));
                adRequest.onShowFailed("", TextDecoder.decode(new byte[]{}, 199));
                break;
            }
            // Banner, hash -1396342996. Non-bidding requests load now with ExpressAdLoadListener,
            // which also receives adHost so it can show the ad once loaded, using the same width
            // rule as in loadAD. Bidding requests render the ad cached in loadAD.
            case 2: {
                FeedAdSlot headlineBanner = this.headlineBanner;
                Objects.requireNonNull(headlineBanner);
                if (!adRequest.isBidding()) {
                    Activity activity = AdManager.getSharedInstance().getCurrentActivity();
                    LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 142) + adRequest.getPosId());
                    AdManager.getSharedInstance().getApplication().getResources().getDisplayMetrics();
                    float screenDensity = AdManager.getSharedInstance().getApplication().getResources().getDisplayMetrics().density;
                    int adFlag = AppConfig.getInstance().getAdFlag();
                    Point point = new Point();
                    activity.getWindowManager().getDefaultDisplay().getSize(point);
                    LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 154) + point.x);
                    int adWidth;
                    if (adFlag == 0) {
                        int x = point.x;
                        adWidth = x * 13 / 32;
                        Math.round(x / 6.4F / 2.0F);
                        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 198));
                    } else {
                        LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 190));
                        adWidth = point.x;
                        Math.round(adWidth / 6.4F);
                    }
                    LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 95) + adWidth);
                    int expressViewAcceptedSizeX = FeedAdSlot.dpToPx(adWidth);
                    LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 24) + expressViewAcceptedSizeX);
                    AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getPosId()).setSupportDeepLink(true)
                            .setAdCount(1).setExpressViewAcceptedSize(expressViewAcceptedSizeX, 55.0F)
                            .setImageAcceptedSize(640, 100).build();
                    TTAdSdk.getAdManager().createAdNative(AdManager.getSharedInstance().getApplication())
                            .loadBannerExpressAd(slot, new ExpressAdLoadListener(headlineBanner, adRequest, adHost));
                    break;
                }
                if (adHost != null && adHost.getActivity() != null) {
                    LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 10));
                    // This background check exists only on the bidding path. A host that is in the
                    // background fails the show before the cached ad is touched.
                    if (AdManager.getSharedInstance().isInBackground()) {
                        adRequest.onShowFailed("", StringDecoder.decode(new byte[]{}, 220));
                        LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 189));
                        break;
                    }
                    TTNativeExpressAd expressAd = headlineBanner.expressAds.get(adRequest.getRequestId());
                    if (expressAd != null && adRequest.isBidding()) {
                        expressAd.win((double) ConfigLoader.randomScaledDown((Integer) expressAd.getMediaExtraInfo()
                                .get(TextDecoder.decode(new byte[]{}, 194))));
                    }
                    // Rendering is skipped for a request that is already closed. The entry stays
                    // in expressAds until clearTimeOutAd or closeAD removes it.
                    if (expressAd != null && adRequest.getState() != AdRequest.STATUS_CLOSED) {
                        expressAd.setExpressInteractionListener(new ExpressAdInteractionHandler(headlineBanner, adRequest, adHost));
                        expressAd.setDislikeCallback(adHost.getActivity(), new AdDislikeCallback(headlineBanner, adRequest));
                        expressAd.render();
                    }
                    break;
                }
                LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 150));
                adRequest.onShowFailed("", TextDecoder.decode(new byte[]{}, 134));
                break;
            }
            // Hash -2143881299, which loadAD reported as loaded without fetching. The native ad is
            // only now requested at 690x690, and NativeAdLoadListener gets adHost so it can
            // display the ad when it arrives. The active flag is set on the shared cache first.
            case 3: {
                NativeAdCache nativeAdCache = this.mHeadlineNative;
                nativeAdCache.active = true;
                AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getPosId()).setAdCount(1)
                        .setSupportDeepLink(true).setImageAcceptedSize(690, 690).build();
                TTAdSdk.getAdManager().createAdNative(AdManager.getSharedInstance().getApplication())
                        .loadNativeAd(slot, new NativeAdLoadListener(nativeAdCache, adRequest, adHost));
                break;
            }
            // The entry is taken out before the checks, so a second openAD for the same request id
            // fails with the missing-ad message instead of showing it twice.
            case 6: {
                NativeAdCache nativeAdCache = this.mHeadlineNative;
                NativeAdData nativeAdData = nativeAdCache.nativeAds.get(adRequest.getRequestId());
                nativeAdCache.nativeAds.remove(adRequest.getRequestId());
                String message;
                if (nativeAdData != null) {
                    if (adHost != null && AdManager.getSharedInstance().getCurrentActivity() != null) {
                        int viewWidth = (int) (0 * 0.8);
                        NativeAdView nativeAdView = new NativeAdView(AdManager.getSharedInstance().getCurrentActivity());
                        nativeAdView.renderView(nativeAdData, viewWidth, nativeAdCache.adHeight);
                        // The close control on the view calls AdCloseCallback for this request,
                        // and the whole view is the only view registered for click interaction.
                        nativeAdView.setClickCloseListener(new AdCloseCallback(adRequest));
                        ArrayList<View> clickViews = new ArrayList<>();
                        clickViews.add(nativeAdView);
                        new FrameLayout.LayoutParams(viewWidth, nativeAdCache.adHeight).gravity = 17;
                        nativeAdData.registerViewForInteraction(nativeAdView, clickViews, null);
                        break;
                    }
                    message = StringDecoder.decode(new byte[]{}, 248);
                } else {
                    message = StringDecoder.decode(new byte[]{}, 75);
                }
                adRequest.onShowFailed("", message);
                break;
            }
            // Full-screen types share one branch. The win price is reported as soon as a bidding
            // ad is found, even if the host check below then fails. Both failure cases are only
            // logged with a stack trace, and no onShowFailed is sent.
            case 7:
            case 8: {
                FullScreenAdLoader fullScreenAdLoader = this.mHeadlinePlaqueVideo;
                TTFullScreenVideoAd ad = fullScreenAdLoader.cachedAds.get(adRequest.getRequestId());
                if (adRequest.isBidding() && ad != null) {
                    ad.win((double) ConfigLoader.randomScaledDown((Integer) ad.getMediaExtraInfo()
                            .get(TextDecoder.decode(new byte[]{}, 55))));
                }
                String logTag;
                String message;
                if (ad != null) {
                    if (adHost != null && adHost.getActivity() != null) {
                        // FullScreenVideoListener receives the loader and the request, and the ad
                        // is shown on AdManager's current activity, not on the host's activity.
                        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(fullScreenAdLoader, adRequest));
                        ad.showFullScreenVideoAd(AdManager.getSharedInstance().getCurrentActivity());
                        break;
                    }
                    logTag = TAG;
                    message = StringDecoder.decode(new byte[]{}, 134);
                } else {
                    logTag = TAG;
                    message = TextDecoder.decode(new byte[]{}, 79);
                }
                LogUtil.debugWithStack(logTag, message);
                break;
            }
            // Reward video, hash 112202875. It follows the full-screen pattern: win before the
            // host check, and failures only logged.
            case 9: {
                RewardVideoLoader rewardVideoLoader = this.mHeadlineVideo;
                TTRewardVideoAd ttRewardVideoAd = rewardVideoLoader.pendingAds.get(adRequest.getRequestId());
                if (adRequest.isBidding() && ttRewardVideoAd != null) {
                    ttRewardVideoAd.win((double) ConfigLoader.randomScaledDown((Integer) ttRewardVideoAd.getMediaExtraInfo()
                            .get(StringDecoder.decode(new byte[]{}, 192))));
                }
                String logTag;
                String message;
                if (ttRewardVideoAd != null) {
                    if (adHost != null && adHost.getActivity() != null) {
                        LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[]{}, 159));
                        ttRewardVideoAd.setRewardAdInteractionListener(new RewardVideoListener(rewardVideoLoader, adRequest, ttRewardVideoAd));
                        ttRewardVideoAd.setDownloadListener(new DownloadStatusListener());
                        // The show call is posted to the UI thread of the current activity through
                        // RewardVideoShowTask, after the interaction and download listeners are
                        // attached.
                        AdManager.getSharedInstance().getCurrentActivity().runOnUiThread(new RewardVideoShowTask(ttRewardVideoAd));
                        break;
                    }
                    logTag = TAG;
                    message = TextDecoder.decode(new byte[]{}, 32);
                } else {
                    logTag = TAG;
                    message = TextDecoder.decode(new byte[]{}, 62);
                }
                LogUtil.debugWithStack(logTag, message);
                break;
            }
            // Covers indices 4, 5 and 10 as well as unknown types, all of which do nothing.
            default:
                break;
        }
    }

    /**
     * Called when a request times out. For each format, a bidding request whose ad is still cached
     * gets loss() with a price from ConfigLoader.randomUpperScale of the ad's media extra value, a
     * reason string and a null third argument. The cache entry is then removed whether or not the
     * request was bidding. Types with no case, such as the native and draw types, are left alone.
     */
    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        String type = adRequest.getType();
        // map the ad type to a handler index
        int index = 6;
        switch (type.hashCode()) {
            case -1396342996:
                if (!type.equals(StringDecoder.decode(new byte[]{}, 103))) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -985760068:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 92))) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -895866265:
                if (!type.equals(StringDecoder.decode(new byte[]{}, 101))) {
                    index = -1;
                    break;
                }
                index = 2;
                break;
            case 108417:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 129))) {
                    index = -1;
                    break;
                }
                index = 3;
                break;
            case 112202875:
                if (!type.equals(StringDecoder.decode(new byte[]{}, 64))) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case 115328330:
                if (!type.equals(TextDecoder.decode(new byte[]{}, 199))) {
                    index = -1;
                    break;
                }
                index = 5;
                break;
            // A match keeps the initial index 6, which shares the full-screen branch with index 1,
            // so both full-screen types are cleaned from the same cachedAds map.
            case 433879839:
                if (!type.equals(StringDecoder.decode(new byte[]{}, 81))) {
                    index = -1;
                }
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0: {
                FeedAdSlot feedAdSlot = this.headlineBanner;
                Objects.requireNonNull(feedAdSlot);
                // The map is read again for each use. Removing the entry after the loss report
                // means a later openAD for this id finds nothing to show.
                if (adRequest.isBidding() && feedAdSlot.expressAds.get(adRequest.getRequestId()) != null) {
                    feedAdSlot.expressAds.get(adRequest.getRequestId())
                            .loss((double) ConfigLoader.randomUpperScale((Integer) feedAdSlot.expressAds.get(adRequest.getRequestId())
                                    .getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 231))),
                                    StringDecoder.decode(new byte[]{}, 235), null);
                }
                feedAdSlot.expressAds.remove(adRequest.getRequestId());
                break;
            }
            case 1:
            case 6: {
                FullScreenAdLoader fullScreenAdLoader = this.mHeadlinePlaqueVideo;
                Objects.requireNonNull(fullScreenAdLoader);
                if (adRequest.isBidding() && fullScreenAdLoader.cachedAds.get(adRequest.getRequestId()) != null) {
                    fullScreenAdLoader.cachedAds.get(adRequest.getRequestId())
                            .loss((double) ConfigLoader.randomUpperScale((Integer) fullScreenAdLoader.cachedAds.get(adRequest.getRequestId())
                                    .getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 171))),
                                    TextDecoder.decode(new byte[]{}, 51), null);
                }
                fullScreenAdLoader.cachedAds.remove(adRequest.getRequestId());
                break;
            }
            case 2: {
                SplashAdManager2 splashAdManager2 = SplashAdManager2.getInstance();
                Objects.requireNonNull(splashAdManager2);
                // Clears the SplashAdManager2 entry that openAD index 0 would otherwise show, and
                // reports a loss on it first for bidding requests.
                if (adRequest.isBidding() && splashAdManager2.splashAds.get(adRequest.getRequestId()) != null) {
                    splashAdManager2.splashAds.get(adRequest.getRequestId())
                            .loss((double) ConfigLoader.randomUpperScale((Integer) splashAdManager2.splashAds.get(adRequest.getRequestId())
                                    .getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 249))),
                                    TextDecoder.decode(new byte[]{}, 41), null);
                }
                splashAdManager2.splashAds.remove(adRequest.getRequestId());
                break;
            }
            case 3: {
                AdTask feedAdLoader2 = this.mHeadlineMsgNative;
                Objects.requireNonNull(feedAdLoader2);
                if (adRequest.isBidding() && feedAdLoader2.feedAds.get(adRequest.getRequestId()) != null) {
                    feedAdLoader2.feedAds.get(adRequest.getRequestId())
                            .loss((double) ConfigLoader.randomUpperScale((Integer) feedAdLoader2.feedAds.get(adRequest.getRequestId())
                                    .getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 79))),
                                    TextDecoder.decode(new byte[]{}, 184), null);
                }
                feedAdLoader2.feedAds.remove(adRequest.getRequestId());
                break;
            }
            case 4: {
                RewardVideoLoader rewardVideoLoader = this.mHeadlineVideo;
                Objects.requireNonNull(rewardVideoLoader);
                if (adRequest.isBidding() && rewardVideoLoader.pendingAds.get(adRequest.getRequestId()) != null) {
                    rewardVideoLoader.pendingAds.get(adRequest.getRequestId())
                            .loss((double) ConfigLoader.randomUpperScale((Integer) rewardVideoLoader.pendingAds.get(adRequest.getRequestId())
                                    .getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 196))),
                                    TextDecoder.decode(new byte[]{}, 122), null);
                }
                rewardVideoLoader.pendingAds.remove(adRequest.getRequestId());
                break;
            }
            case 5: {
                ExpressAdLoader expressAdLoader = this.headlineMsgModel;
                Objects.requireNonNull(expressAdLoader);
                if (adRequest.isBidding() && expressAdLoader.adCache.get(adRequest.getRequestId()) != null) {
                    expressAdLoader.adCache.get(adRequest.getRequestId())
                            .loss((double) ConfigLoader.randomUpperScale((Integer) expressAdLoader.adCache.get(adRequest.getRequestId())
                                    .getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 136))),
                                    StringDecoder.decode(new byte[]{}, 79), null);
                }
                expressAdLoader.adCache.remove(adRequest.getRequestId());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public String getName() {
        // The name is decoded on each call and not cached.
        return TextDecoder.decode(new byte[]{}, 111);
    }

    @Override
    public boolean init(Activity activity) {
        this.mHeadlineVideo = new RewardVideoLoader();
        this.mHeadlineMsgNative = new AdTask();
        this.mHeadlinePlaqueVideo = new FullScreenAdLoader();
        this.mHeadlineNative = new NativeAdCache();
        this.headlineMsgModel = new ExpressAdLoader();
        this.headlineDraw = new ExpressFeedLoader();
        this.headlineBanner = new FeedAdSlot();
        super.init(activity);
        return true;
    }

    @Override
    public void openSplash(String action, String providerId, String providerName, String arg) {
        if (arg.equals(TextDecoder.decode(new byte[]{}, 251))) {
            // The constructor is expected to set ExpressAdContainer.instance. The requireNonNull
            // below throws if it did not.
            if (ExpressAdContainer.instance == null) {
                new ExpressAdContainer();
            }
            ExpressAdContainer expressAdContainer = ExpressAdContainer.instance;
            Objects.requireNonNull(expressAdContainer);
            String tag = TAG;
            StringBuilder builder = new StringBuilder();
            StringAppender.appendText(new byte[]{}, 30, builder, action);
            StringAppender.appendLabel(new byte[]{}, 2, builder, providerId);
            LogUtil.debugMessage(tag, builder.append(TextDecoder.decode(new byte[]{}, 99)).append(providerName).toString());
            // action is used as the ad code id here and is also kept as the container's token.
            expressAdContainer.token = action;
            expressAdContainer.visible = false;
            // If the current activity already has a view with id kts, it is reused. Otherwise the
            // splash layout is inflated and added to the named ad container at -1 by -1, which is
            // MATCH_PARENT in both directions.
            if ((expressAdContainer.bannerLayout = (RelativeLayout) AdManager.getSharedInstance().getCurrentActivity()
                    .findViewById(R.id.kts)) == null) {
                expressAdContainer.bannerLayout = (RelativeLayout) View.inflate(AdManager.getSharedInstance().getCurrentActivity(), R.layout.v95, null);
                AdManager.getSharedInstance().getAdContainer(StringDecoder.decode(new byte[]{}, 121))
                        .addView(expressAdContainer.bannerLayout, new ViewGroup.LayoutParams(-1, -1));
            }

            expressAdContainer.container = (FrameLayout) expressAdContainer.bannerLayout.findViewById(R.id.rci);
            // An optional view from AppConfig goes into the container before the ad loads, and
            // nothing is added when createView returns null.
            View view = AppConfig.getInstance().createView(AdManager.getSharedInstance().getCurrentActivity(), false);
            if (view != null) {
                expressAdContainer.container.addView(view);
            }

            expressAdContainer.container.setVisibility(View.VISIBLE);
            // Setting a click listener makes the container consume taps, so they do not reach the
            // views underneath while the splash is up.
            expressAdContainer.container.setOnClickListener(new EmptyClickListener());
            expressAdContainer.bannerLayout.setVisibility(View.VISIBLE);
            AdSdkInitializer.getInstance().initSdk(providerId);
            LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 79));
            Activity activity = AdManager.getSharedInstance().getCurrentActivity();
            DisplayUtils.getScreenWidthDp(AdManager.getSharedInstance().getApplication());
            int screenWidth = AdManager.getSharedInstance().getApplication().getApplicationContext().getResources()
                    .getDisplayMetrics().widthPixels;
            Context context = AdManager.getSharedInstance().getApplication();
            float heightPixels = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
            // The requested height is the screen height plus the status bar, plus 100 more in the
            // slot. For example, heightPixels 2340 and a status bar of 80 give 2420, so the slot
            // asks for 1080x2520 on a 1080 px wide screen.
            int fullHeight = (int) (DisplayUtils.getStatusBarHeight(context) + heightPixels);
            DisplayUtils.pxToDp(AdManager.getSharedInstance().getApplication(), fullHeight);
            AdSlot slot = new AdSlot.Builder().setCodeId(action).setImageAcceptedSize(screenWidth, fullHeight + 100)
                    .setAdLoadType(TTAdLoadType.LOAD).setSupportDeepLink(true).build();
            LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 178));
            // The SDK is given 5000 ms to deliver the splash, and SplashAdCallback handles the
            // result on the shared container.
            TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, new SplashAdCallback(expressAdContainer), 5000);
        } else {
            SplashAdManager splashAdManager = SplashAdManager.getInstance();
            Objects.requireNonNull(splashAdManager);
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 103), TextDecoder.decode(new byte[]{}, 203));
            // Nothing happens, and no callback fires, when showSplash refuses. A null host is
            // passed because this path has no AdRequest host.
            if (splashAdManager.showSplash(AdManager.getSharedInstance().getCurrentActivity(), null)) {
                splashAdManager.adShown = true;
                String tag = TAG;
                StringBuilder builder = new StringBuilder();
                StringAppender.appendLabel(new byte[]{}, 70, builder, providerId);
                LogUtil.debugMessage(tag, builder.append(StringDecoder.decode(new byte[]{}, 129)).append(action).toString());
                boolean slot = true;
                // An empty or null code id or provider id dismisses the splash. The failure goes
                // to splashListener, which is the request stored by an earlier openAD
                // native-splash show, if there was one.
                if (action == null || action.length() == 0 || providerId == null || providerId.length() == 0) {
                    slot = false;
                    splashAdManager.dismiss(false);
                }
                if (!slot) {
                    if (splashAdManager.splashListener != null) {
                        splashAdManager.splashListener.onShowFailed("", TextDecoder.decode(new byte[]{}, 176));
                        splashAdManager.splashListener.finish();
                    }
                } else {
                    AdSdkInitializer.getInstance().initSdk(providerId);
                    Activity activity = AdManager.getSharedInstance().getCurrentActivity();
                    AdSlot slotRquest;
                    // The image size depends on the manager's isTablet flag: 1080x1920 when it is
                    // set, 1920x1080 otherwise.
                    if (splashAdManager.isTablet) {
                        slotRquest = (new AdSlot.Builder()).setCodeId(action).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setAdCount(1).build();
                    } else {
                        slotRquest = (new AdSlot.Builder()).setCodeId(action).setSupportDeepLink(true).setImageAcceptedSize(1920, 1080).setAdCount(1).build();
                    }
                    // codeId is stored before the asynchronous load, so SplashFeedAdListener and
                    // the manager see the current code id when the ad arrives.
                    splashAdManager.codeId = action;
                    TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(slotRquest, new SplashFeedAdListener(splashAdManager, action, activity));
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return SplashAdManager2.getInstance().loading | SplashAdManager.getInstance().adShown;
    }

    @Override
    public void closeAD(AdRequest adRequest) {
        String type = adRequest.getType();
        String tag = TAG;
        StringBuilder builder = new StringBuilder();
        StringAppender.appendText(new byte[]{}, 251, builder, type);
        int index = 10;
        LogUtil.debugMessage(tag, builder.append(TextDecoder.decode(new byte[]{}, 60)).append(adRequest.getTag()).toString());
        // map the ad type to a handler index
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals(StringDecoder.decode(new byte[]{}, 146))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -1733298371:
                if (type.equals(StringDecoder.decode(new byte[]{}, 51))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -1643404568:
                if (type.equals(TextDecoder.decode(new byte[]{}, 194))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1396342996:
                if (type.equals(TextDecoder.decode(new byte[]{}, 67))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -985760068:
                if (type.equals(TextDecoder.decode(new byte[]{}, 93))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, 191))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 108417:
                if (type.equals(TextDecoder.decode(new byte[]{}, 40))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 3091780:
                if (type.equals(StringDecoder.decode(new byte[]{}, 8))) {
                    break;
                }
                index = -1;
                break;
            case 112202875:
                if (type.equals(TextDecoder.decode(new byte[]{}, 145))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 115328330:
                if (type.equals(TextDecoder.decode(new byte[]{}, 152))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 433879839:
                if (type.equals(StringDecoder.decode(new byte[]{}, 69))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 2027751386:
                if (type.equals(TextDecoder.decode(new byte[]{}, 149))) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            // Splash from SplashAdManager2. Its container is removed by request, and the request
            // is finished even if no container was registered.
            case 0: {
                Objects.requireNonNull(SplashAdManager2.getInstance());
                SplashAdManager2.getInstance().removeContainer(adRequest);
                adRequest.finish();
                break;
            }
            // onClosed is sent only if the native splash was actually marked shown. adShown must
            // be read before it is reset below, or the close callback would never fire.
            case 1: {
                Objects.requireNonNull(this.mHeadlineNative);
                if (SplashAdManager.getInstance().adShown) {
                    adRequest.onClosed();
                }
                SplashAdManager splashAdManager = SplashAdManager.getInstance();
                splashAdManager.adShown = false;
                // The root layout is removed through AdRegistry and the countdown ring is stopped
                // before the reference is cleared, so a later splash starts without leftover views
                // or timers.
                AdRegistry.removeView(splashAdManager.rootLayout);
                CountdownRingView countDownView = splashAdManager.countDownView;
                if (countDownView != null) {
                    countDownView.stop();
                }
                splashAdManager.rootLayout = null;
                adRequest.finish();
                break;
            }
            // Banner cleanup is delegated to FeedAdSlot.removeAd, which receives the whole
            // request.
            case 2:
                this.headlineBanner.removeAd(adRequest);
                break;
            // Native cleanup for hash -2143881299 is delegated to NativeAdCache.release.
            case 3:
                this.mHeadlineNative.release(adRequest);
                break;
            case 4: {
                Objects.requireNonNull(this.headlineMsgModel);
                LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 104));
                adRequest.finish();
                break;
            }
            case 5: {
                Objects.requireNonNull(this.mHeadlineMsgNative);
                LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 74));
                adRequest.finish();
                break;
            }
            // Unlike indices 4 and 5, this type reports onClosed before finishing.
            case 6: {
                Objects.requireNonNull(this.mHeadlineNative);
                adRequest.onClosed();
                adRequest.finish();
                break;
            }
            // Drops the cached full-screen ad and then finishes whatever activity AdManager
            // reports as current, which throws if there is none.
            case 7:
            case 8:
                this.mHeadlinePlaqueVideo.cachedAds.remove(adRequest.getRequestId());
                AdManager.getSharedInstance().getCurrentActivity().finish();
                break;
            // Only the pending reward ad is removed here, and the request is not finished in this
            // branch.
            case 9:
                this.mHeadlineVideo.pendingAds.remove(adRequest.getRequestId());
                break;
            case 10: {
                Objects.requireNonNull(this.headlineDraw);
                adRequest.finish();
                break;
            }
            // Index 11 and unknown types fall through here without any cleanup.
            default:
                break;
        }
    }
}
