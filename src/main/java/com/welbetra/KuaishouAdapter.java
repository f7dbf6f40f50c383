/*
 * Connects the ad manager's AdRequest objects to the KsAdSDK load manager for splash screen,
 * interstitial, native, draw, reward video, config feed and full-screen video ads. loadAD turns
 * the request's type string into one of these load calls and passes a listener built from the
 * request and, for most formats, the agent object for that format. openAD, closeAD and
 * clearTimeOutAd later look up the loaded ad in that same agent's adMap by request id. init must
 * run first, because it creates every agent and the other methods read those fields. openSplash
 * and loadAdSource set up BidResult with an app id, and loadAD does nothing unless
 * BidResult.enabled is set.
 */
package com.welbetra;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;

import com.kwad.components.ad.interstitial.b_2;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.KsGroupAgent;
import com.strings.codec.impl.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;

import ksadapter.core.agent.impl.AppResources;
import ksadapter.core.agent.impl.NavigationSession;
import ksadapter.core.agent.impl.AdRepository;
import ksadapter.core.agent.impl.RouteRequest;
import ksadapter.core.agent.impl.AdManager;
import ksadapter.core.agent.impl.BidResult;
import ksadapter.core.agent.impl.ActivityLauncher;
import ksadapter.core.agent.impl.HashUtil;
import ksadapter.core.agent.impl.CacheStore;
import ksadapter.core.agent.impl.AboutFragment;
import ksadapter.core.agent.impl.AdTask;
import ksadapter.core.agent.impl.AdSourceUtil;
import ksadapter.core.agent.impl.ActionIds;
import ksadapter.core.agent.impl.AdController;
import ksadapter.core.agent.impl.Logger2;
import ksadapter.core.agent.impl.Item;
import ksadapter.core.agent.impl.InterstitialLoadListener;
import ksadapter.core.agent.impl.FullScreenVideoInteractionListener;
import ksadapter.core.agent.impl.DrawAdLoadListener;

import app.cache2.LogUtil;
import ads.splash.ActivityProvider;
import adsdk.util.text.codec.impl.TextDecoder;
import app.util.text.helper.MiscHelper;
import app.ads.ConfigLoader;
import app.util.display.DisplayUtils;
import ad.manager.AdHost;
import ad.manager.ParamStore;
import ad.manager.BaseAdAdapter;
import ad.manager.AdRequest;
import ad.nativead.AdSlot2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each format's agent lives in a field, so one instance is shared by the load listener and by the
 * later open, close and timeout calls for every request of that format. Draw and config feed
 * requests have no agent field and no branch in openAD, closeAD or clearTimeOutAd, so their
 * listeners handle them once loading ends.
 */
public class KuaishouAdapter extends BaseAdAdapter {

    private static final String adapterName = StringDecoder.decode(new byte[]{}, 165);

    /**
     * The agent fields are null until init runs. Each agent's adMap is keyed by request id, and
     * that key is how a load is tied to its later show, close or timeout.
     */
    private RouteRequest ksVideoAgent;
    private AdController ksPlaqueAgent;
    private Item ksMsgModelAgent;
    private AdSourceUtil ksDrawAgent;
    private Logger2 ksSpalshAgent;
    private AdTask ksMsgNativeAgent;
    private AdManager ksPlaqueVideoAgent;
    /**
     * One tag is used for every log line this adapter writes, apart from the reward-video payload
     * log in loadAD.
     */
    public static String TAG = "ad-kuaishou";
    @Override
    public boolean init(Activity activity) {
        // Every call to init builds new agents, so a second call discards any ads still held in
        // the previous agents' maps. The method always returns true.
        ksVideoAgent = new RouteRequest();
        ksPlaqueAgent = new AdController();
        ksMsgModelAgent = new Item();
        ksDrawAgent = new AdSourceUtil();
        ksSpalshAgent = new Logger2();
        ksMsgNativeAgent = new AdTask();
        ksPlaqueVideoAgent = new AdManager();

        super.init(activity);
        return true;
    }
    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 166);
    }
    @Override
    public void loadAD(AdRequest AdNetworkRequestDataInfo) {
        // The type is logged before the enabled check, so skipped requests still appear in the
        // log.
        LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 126)
                + AdNetworkRequestDataInfo.getType());
        // When bidding is disabled, the request returns with no fail or success callback from this
        // adapter.
        if(!BidResult.enabled){
            return;
        }
        // The type is recorded under the position id before dispatch, including for types that
        // later fall into the failing default branch.
        KsGroupAgent.setAdType(AdNetworkRequestDataInfo.getPosId(), AdNetworkRequestDataInfo.getType());
        String type = AdNetworkRequestDataInfo.getType();
        // The ad type names are stored encoded, so the branch is chosen by hash and equality.
        int index = -1;
        // A hash match alone is not enough here. If the hash matches but equals fails, index stays
        // -1 and the request fails in the default branch.
        switch (type.hashCode()) {
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[]{}, 23))) {
                    index = 0;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, 139))) {
                    index = 1;
                }
                break;
            case 108417:
                if (type.equals(TextDecoder.decode(new byte[]{}, 78))) {
                    index = 2;
                }
                break;
            case 3091780:
                if (type.equals(TextDecoder.decode(new byte[]{}, 80))) {
                    index = 3;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[]{}, 179))) {
                    index = 4;
                }
                break;
            case 115328330:
                if (type.equals(TextDecoder.decode(new byte[]{}, 113))) {
                    index = 5;
                }
                break;
            case 433879839:
                if (type.equals(TextDecoder.decode(new byte[]{}, 24))) {
                    index = 6;
                }
                break;
            case 2027751386:
                if (type.equals(TextDecoder.decode(new byte[]{}, 27))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0: {
                AdController ksPlaqueAgent = this.ksPlaqueAgent;
                // Long.parseLong throws NumberFormatException on a position id that is not
                // numeric. Only the splash and full-screen branches trim first, so " 123 " parses
                // there but throws here.
                long posId = Long.parseLong(AdNetworkRequestDataInfo.getPosId());
                // A scene built with only a position id uses the SDK's defaults for ad count and
                // other options.
                KsScene scene = new KsScene.Builder(posId).build();
                KsAdSDK.getLoadManager().loadInterstitialAd(scene,
                        new InterstitialLoadListener(ksPlaqueAgent, AdNetworkRequestDataInfo));
                break;
            }
            case 1: {
                Logger2 ksSpalshAgent = this.ksSpalshAgent;
                KsScene scene = new KsScene.Builder(Long.parseLong(AdNetworkRequestDataInfo.getPosId().trim())).build();
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene,
                        new AdRepository(ksSpalshAgent, AdNetworkRequestDataInfo));
                break;
            }
            case 2: {
                AdTask ksMsgNativeAgent = this.ksMsgNativeAgent;
                // adNum(1) asks for a single native ad per request.
                KsScene scene = new KsScene.Builder(Long.parseLong(AdNetworkRequestDataInfo.getPosId())).adNum(1).build();
                KsAdSDK.getLoadManager().loadNativeAd(scene,
                        new AppResources(ksMsgNativeAgent, AdNetworkRequestDataInfo));
                break;
            }
            case 3: {
                KsScene scene = new KsScene.Builder(Long.parseLong(AdNetworkRequestDataInfo.getPosId())).adNum(1).build();
                // No agent is passed, so nothing stores this draw ad where openAD could find it.
                KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawAdLoadListener(AdNetworkRequestDataInfo));
                break;
            }
            case 4: {
                RouteRequest ksVideoAgent = this.ksVideoAgent;
                long posId = Long.parseLong(AdNetworkRequestDataInfo.getPosId());
                // The JSON payload carries the request's bid token under "tradeId" together with
                // its extras. If put throws, the exception is printed and whatever was added so
                // far is still sent.
                JSONObject object = new JSONObject();
                try {
                    object.put("tradeId", AdNetworkRequestDataInfo.getBidToken());
                    object.put("", AdNetworkRequestDataInfo.getExtras());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> map = new HashMap<>();
                // The SDK receives two reward-callback entries: the cached device id and the JSON
                // payload as a string.
                map.put("thirdUserId", DeviceInfo.getCachedDeviceId());
                map.put("extraData", object.toString());
                LogUtil.debugMessage("SHLogUtil", DeviceInfo.getCachedDeviceId() + "+++" + object.toString());
                // rewardCallbackExtraData attaches the map to the scene at load time, so it must
                // be complete before this build call.
                KsScene scene = new KsScene.Builder(posId).rewardCallbackExtraData(map).build();
                KsAdSDK.getLoadManager().loadRewardVideoAd(scene,
                        new CacheStore(ksVideoAgent, AdNetworkRequestDataInfo));
                break;
            }
            case 5: {
                // The "width" param must be a numeric string, since Integer.valueOf throws on null
                // or text. For example, "360" gives width 360, while "0" falls back to the
                // application's screen width, such as 1080.
                int width = Integer.valueOf((String) AdNetworkRequestDataInfo.getParams().get("width"));
                if (width == 0) {
                    width = DisplayUtils.getScreenWidth(app.report.AdManager.getManager().getApplication());
                }
                LogUtil.debugMessage(TAG, "trueWidth = " + width);
                KsScene scene = new KsScene.Builder(Long.parseLong(AdNetworkRequestDataInfo.getPosId())).width(width)
                        .adNum(1).build();
                // A fresh AdSlot2 is made for each request, marked with source "model" and handed
                // to the listener, which receives the loaded feed ad.
                AdSlot2 feedModel = new AdSlot2(app.report.AdManager.getManager().getApplication(),
                        AdNetworkRequestDataInfo);
                feedModel.setSource("model");
                KsAdSDK.getLoadManager().loadConfigFeedAd(scene,
                        new AboutFragment(AdNetworkRequestDataInfo, feedModel));
                break;
            }
            case 6: {
                AdManager ksPlaqueVideoAgent = this.ksPlaqueVideoAgent;
                long posId = Long.parseLong(AdNetworkRequestDataInfo.getPosId().trim());
                KsScene scene = new KsScene.Builder(posId)
                        .screenOrientation(ksPlaqueVideoAgent.getScreenOrientation(null)).build();
                KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene,
                        new ActionIds(ksPlaqueVideoAgent, AdNetworkRequestDataInfo));
                break;
            }
            // This type is recognised, so it does not fail, but it loads nothing and sends no
            // callback.
            case 7:
                break;
            default:
                // Unrecognised types end here and report failure with an empty code, so the caller
                // is told this adapter cannot serve them.
                AdNetworkRequestDataInfo.fail(
                        "",
                        TextDecoder.decode(new byte[]{}, 178));
                break;
        }
    }
    @Override
    public void openAD(AdRequest AdNetworkRequestDataInfo, AdHost iAdVideoContainer) {
        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 70)
                + AdNetworkRequestDataInfo.getType());
        String type = AdNetworkRequestDataInfo.getType();
        int index;
        // The hash constants are shared with loadAD but map to other index numbers. For example,
        // -985760068 is index 0 in loadAD and index 2 here, and both lead to the interstitial
        // branch. Types with index 1 or 5, and types not listed, fall to the default branch and do
        // nothing.
        switch (type.hashCode()) {
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 34)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decode(new byte[]{}, 194)) ? 0 : -1;
                break;
            case 108417:
                index = type.equals(TextDecoder.decode(new byte[]{}, 38)) ? 1 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 114)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 180)) ? 3 : -1;
                break;
            case 2027751386:
                index = type.equals(TextDecoder.decode(new byte[]{}, 112)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0: {
                Logger2 ksSpalshAgent = this.ksSpalshAgent;
                // The splash ad is taken and removed before the null check, so each load can be
                // shown only once. A second openAD for the same request id gets null and reports
                // onShowFailed.
                KsSplashScreenAd ad = ksSpalshAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId());
                ksSpalshAgent.adMap.remove(AdNetworkRequestDataInfo.getRequestId());
                if (ad != null) {
                    if (AdNetworkRequestDataInfo.isBidding()) {
                        // In bidding, the bid ECPM passed to the SDK comes from
                        // ConfigLoader.randomScaledDown applied to the ad's own ECPM, and it is
                        // set before showing.
                        ad.setBidEcpm(ConfigLoader.randomScaledDown(ad.getECPM()));
                    }
                    // The show goes through the Logger2 singleton, not through the ksSpalshAgent
                    // field that held the ad.
                    Logger2.getInstance().showSplash(AdNetworkRequestDataInfo, iAdVideoContainer, ad);
                } else {
                    AdNetworkRequestDataInfo.onShowFailed("", "ksSplashScreenAd is null");
                }
                break;
            }
            case 2: {
                // The interstitial is not removed here. It stays in adMap so closeAD or
                // clearTimeOutAd can find it later.
                KsInterstitialAd ad = ksPlaqueAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId());
                KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
                String sceneType = AdNetworkRequestDataInfo.getCategory();
                // Sound stays off when the interstitial follows a video ad.
                boolean afterVideo = sceneType.equals("plaquevideo_plaque") || sceneType.equals("rewardvideo_plaque");
                KsVideoPlayConfig config = builder.videoSoundEnable(!afterVideo).build();
                if (ad != null) {
                    if (AdNetworkRequestDataInfo.isBidding()) {
                        ad.setBidEcpm(ConfigLoader.randomScaledDown(ad.getECPM()));
                    }
                    ad.setAdInteractionListener(new ActivityLauncher(AdNetworkRequestDataInfo));
                    // The container's activity only decides whether to show, while the show itself
                    // uses ActivityProvider's activity. With no container activity, this branch
                    // only logs: it sends no show failure and the ad stays in the map.
                    if (iAdVideoContainer != null && iAdVideoContainer.getActivity() != null) {
                        // The show event is recorded only in the branch that actually calls
                        // showInterstitialAd.
                        KsGroupAgent.tjShowEvent(AdNetworkRequestDataInfo);
                        LogUtil.infoMessage(TAG,
                                MiscHelper.newBuilder("KsInterstitialAdAgent show with Activity : ")
                                        .append(ActivityProvider.getActivity())
                                        .toString());
                        ad.showInterstitialAd(ActivityProvider.getActivity(), config);
                    } else {
                        LogUtil.debugMessage(TAG, "KsInterstitialAdAgent    container is null");
                    }
                } else {
                    LogUtil.errorMessage(TAG, "KsInterstitialAdAgent    Video is null or is not enable");
                    AdNetworkRequestDataInfo.onShowFailed("", "Video is null or is not enable");
                }
                break;
            }
            case 3: {
                AdManager ksPlaqueVideoAgent = this.ksPlaqueVideoAgent;
                KsFullScreenVideoAd ad = ksPlaqueVideoAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId());
                // The show state is set to false and the ad is removed before the enable check. A
                // full-screen ad that fails the check is therefore also gone from the map.
                ksPlaqueVideoAgent.showStateMap.put(AdNetworkRequestDataInfo.getRequestId(), Boolean.FALSE);
                ksPlaqueVideoAgent.adMap.remove(AdNetworkRequestDataInfo.getRequestId());
                if (ad != null && ad.isAdEnable()) {
                    if (AdNetworkRequestDataInfo.isBidding()) {
                        ad.setBidEcpm(ConfigLoader.randomScaledDown(ad.getECPM()));
                    }
                    ad.setFullScreenVideoAdInteractionListener(
                            new FullScreenVideoInteractionListener(ksPlaqueVideoAgent, AdNetworkRequestDataInfo));
                    KsGroupAgent.tjShowEvent(AdNetworkRequestDataInfo);
                    // For example, showLandscape is true only when getScreenOrientation for the
                    // container's activity returns 2. Any other value plays the video in portrait,
                    // with sound on.
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true)
                            .showLandscape(ksPlaqueVideoAgent.getScreenOrientation(iAdVideoContainer.getActivity()) == 2)
                            .build();
                    ad.showFullScreenVideoAd(iAdVideoContainer.getActivity(), config);
                } else {
                    LogUtil.errorMessage(TAG, "KSAgent     Full screen video is null or is not enable");
                    AdNetworkRequestDataInfo.onShowFailed("", "Full screen video is null or is not enable");
                }
                break;
            }
            case 4: {
                RouteRequest ksVideoAgent = this.ksVideoAgent;
                KsRewardVideoAd ad = ksVideoAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId());
                // The reward ad is removed before the checks, so a missing container leaves it
                // unshown and no longer retrievable.
                ksVideoAgent.adMap.remove(AdNetworkRequestDataInfo.getRequestId());
                if (ad != null && ad.isAdEnable()) {
                    // The reward flag is reset on the shared agent before each show, so a reward
                    // verified in an earlier show does not carry into this one.
                    ksVideoAgent.rewardVerified = false;
                    Configuration configuration = app.report.AdManager.getManager()
                            .getApplication().getResources().getConfiguration();
                    // The orientation comes from the container's activity when there is one, and
                    // otherwise from the application configuration. For example, a landscape
                    // activity gives showLandscape(true).
                    Configuration current = iAdVideoContainer != null && iAdVideoContainer.getActivity() != null
                            ? iAdVideoContainer.getActivity().getResources().getConfiguration() : configuration;
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                            .showLandscape(current.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            .videoSoundEnable(true)
                            .build();
                    ad.setRewardAdInteractionListener(new HashUtil(ksVideoAgent, AdNetworkRequestDataInfo));
                    if (iAdVideoContainer != null && iAdVideoContainer.getActivity() != null) {
                        // The bid ECPM is set only once a container activity exists, right before
                        // the show.
                        if (AdNetworkRequestDataInfo.isBidding()) {
                            ad.setBidEcpm(ConfigLoader.randomScaledDown(ad.getECPM()));
                        }
                        KsGroupAgent.tjShowEvent(AdNetworkRequestDataInfo);
                        ad.showRewardVideoAd(iAdVideoContainer.getActivity(), config);
                    } else {
                        LogUtil.debugMessage(TAG, "KSAgent     container is null");
                    }
                } else {
                    LogUtil.errorMessage(TAG, "KSAgent     Video is null or is not enable");
                    AdNetworkRequestDataInfo.onShowFailed("", "Video is null or is not enable");
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    public void checkAD(AdRequest AdNetworkRequestDataInfo) {

    }
    @Override
    public void closeAD(AdRequest AdNetworkRequestDataInfo) {
        String type = AdNetworkRequestDataInfo.getType();
        LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 138)
                + AdNetworkRequestDataInfo.getType());
        int index;
        // Only index 1 and index 2 have branches below. The hash 108417 is the native type in
        // loadAD, and here it only finishes the request.
        switch (type.hashCode()) {
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 201)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(TextDecoder.decode(new byte[]{}, 153)) ? 0 : -1;
                break;
            case 108417:
                index = type.equals(TextDecoder.decode(new byte[]{}, 211)) ? 1 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 100)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 64)) ? 3 : -1;
                break;
            case 2027751386:
                index = type.equals(TextDecoder.decode(new byte[]{}, 168)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 1:
                AdNetworkRequestDataInfo.finish();
                break;
            case 2: {
                AdController ksPlaqueAgent = this.ksPlaqueAgent;
                LogUtil.infoMessage(TAG, "KsInterstitialAdAgent closeIntersitial");
                KsInterstitialAd ad = ksPlaqueAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId());
                // The interstitial is removed from adMap before the dismiss is tried, so a later
                // clearTimeOutAd will not find it.
                ksPlaqueAgent.adMap.remove(AdNetworkRequestDataInfo.getRequestId());
                // The SDK has no close call for interstitials, so its dialog is dismissed through reflection.
                if (ad instanceof b_2) {
                    // If either reflection exception occurs, it is printed and dialog stays null,
                    // so no close callbacks are sent.
                    Object dialog = null;
                    try {
                        Field declaredField = b_2.class.getDeclaredField("");
                        declaredField.setAccessible(true);
                        dialog = declaredField.get(ad);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                    // onClosed and finish run only when the field really holds a Dialog. Any other
                    // result leaves the request unfinished, even though the ad was already
                    // removed.
                    if (dialog instanceof Dialog) {
                        ((Dialog) dialog).dismiss();
                        AdNetworkRequestDataInfo.onClosed();
                        AdNetworkRequestDataInfo.finish();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
    @Override
    public void clearTimeOutAd(AdRequest AdNetworkRequestDataInfo) {
        String type = AdNetworkRequestDataInfo.getType();
        int index;
        // This switch covers five types: interstitial, splash, native, reward video and
        // full-screen video. Each branch that runs ends by removing the request's entry from its
        // agent's adMap.
        switch (type.hashCode()) {
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 36)) ? 0 : -1;
                break;
            case -895866265:
                index = type.equals(TextDecoder.decode(new byte[]{}, 118)) ? 1 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder.decode(new byte[]{}, 89)) ? 2 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 29)) ? 3 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 165)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0: {
                AdController ksPlaqueAgent = this.ksPlaqueAgent;
                KsInterstitialAd ad = ksPlaqueAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId());
                // In bidding, the ad must still be in the map because its ECPM is read. winEcpm is
                // ConfigLoader.randomUpperScale of that ECPM, and it is reported with reason code
                // 2 through reportAdExposureFailed.
                if (AdNetworkRequestDataInfo.isBidding()) {
                    ksPlaqueAgent.lossInfo.winEcpm = ConfigLoader.randomUpperScale(ad.getECPM());
                    ad.reportAdExposureFailed(2, ksPlaqueAgent.lossInfo);
                }
                ksPlaqueAgent.adMap.remove(AdNetworkRequestDataInfo.getRequestId());
                break;
            }
            case 1: {
                Logger2 ksSpalshAgent = this.ksSpalshAgent;
                KsSplashScreenAd ad = ksSpalshAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId());
                if (AdNetworkRequestDataInfo.isBidding()) {
                    // Splash loss info is a static field on Logger2, while the other formats keep
                    // lossInfo on their agent instance.
                    Logger2.lossInfo.winEcpm = ConfigLoader.randomUpperScale(ad.getECPM());
                    ad.reportAdExposureFailed(2, Logger2.lossInfo);
                }
                ksSpalshAgent.adMap.remove(AdNetworkRequestDataInfo.getRequestId());
                break;
            }
            case 2: {
                AdTask ksMsgNativeAgent = this.ksMsgNativeAgent;
                if (AdNetworkRequestDataInfo.isBidding()) {
                    // The native ad is looked up twice by the same request id, once for its ECPM
                    // and once to report the failed exposure.
                    ksMsgNativeAgent.lossInfo.winEcpm = ConfigLoader.randomUpperScale(
                            ksMsgNativeAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId()).getECPM());
                    ksMsgNativeAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId())
                            .reportAdExposureFailed(2, ksMsgNativeAgent.lossInfo);
                }
                ksMsgNativeAgent.adMap.remove(AdNetworkRequestDataInfo.getRequestId());
                break;
            }
            case 3: {
                RouteRequest ksVideoAgent = this.ksVideoAgent;
                KsRewardVideoAd ad = ksVideoAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId());
                if (AdNetworkRequestDataInfo.isBidding()) {
                    ksVideoAgent.lossInfo.winEcpm = ConfigLoader.randomUpperScale(ad.getECPM());
                    ad.reportAdExposureFailed(2, ksVideoAgent.lossInfo);
                }
                // A reward ad already shown through openAD was removed there, so this removal only
                // matters for ads that timed out unshown.
                ksVideoAgent.adMap.remove(AdNetworkRequestDataInfo.getRequestId());
                break;
            }
            case 4: {
                AdManager ksPlaqueVideoAgent = this.ksPlaqueVideoAgent;
                KsFullScreenVideoAd ad = ksPlaqueVideoAgent.adMap.get(AdNetworkRequestDataInfo.getRequestId());
                if (AdNetworkRequestDataInfo.isBidding()) {
                    ksPlaqueVideoAgent.lossInfo.winEcpm = ConfigLoader.randomUpperScale(ad.getECPM());
                    ad.reportAdExposureFailed(2, ksPlaqueVideoAgent.lossInfo);
                }
                // openAD removes full-screen ads too, so in bidding this branch needs the ad to
                // still be cached, which means openAD has not yet run for this request.
                ksPlaqueVideoAgent.adMap.remove(AdNetworkRequestDataInfo.getRequestId());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // No adapter-specific back handling is added; the result is the base class's.
        boolean res = super.onBackPressed();
       return res;
    }

    @Override

    public void openSplash(String codeId, String appId, String ksAppKey, String tj) {
        // The splash here is tied to the Logger2 singleton rather than to this adapter's
        // ksSpalshAgent field, so it works even if init has not run.
        Logger2 splashAgent = Logger2.getInstance();

        LogUtil.debugMessage(TAG, "KSSpalsh   openSplash - id = " + codeId + " appId = " + appId + "  appKey = " + ksAppKey);

        // Both codeId and appId must be non-null. Otherwise only a log line is written and no
        // splash is loaded.
        if (codeId != null && appId != null) {
            LogUtil.debugMessage(TAG, "KSSpalsh   Start load Splash");
            // The code id is stored in a static field on Logger2 before the load starts, and
            // BidResult is initialised with the app id before loading.
            Logger2.codeId = codeId;
            BidResult.init(app.report.AdManager.getManager().getApplication(), appId);
            // codeId is parsed without trimming, so surrounding spaces make Long.parseLong throw
            // before the load call.
            KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new NavigationSession(splashAgent));
        } else {
            LogUtil.debugMessage(TAG, "KSSpalsh   appId or code is null");
        }
    }

    @Override
    public void loadAdSource(ParamStore store) {
        // The store's tag is used as the app id for BidResult. BidResult can therefore be set up
        // by this path or by openSplash, whichever runs.
        BidResult.init(app.report.AdManager.getManager().getApplication(), store.getTag());
    }
}
