/*
 * Routes ad lifecycle calls from the base adapter to a set of per-format managers and two splash
 * singletons. Each dispatch method reads the request's type string, maps it through a hash switch
 * plus an equality check to a local index, and then a second switch hands the request to the
 * matching manager. Types that match no case fall through and do nothing. The managers are created
 * in init and shared by all later calls, while splash work goes to the SplashAdHelper and
 * GdtSplashAd instances. loadAdSource sets the SDK privacy flag before starting the SDK, and
 * onBackPressed reports whether either splash object is busy.
 */
package com.brinerix.mgb;

import android.app.Activity;

import app.cache2.LogUtil;
import ad.strings.builder.helper.TextBuilder;
import ad.strings.decode.codec.impl.TextDecoder;
import com.text.decode.util.StringDecoder;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;

import ad.manager.AdHost;
import ad.manager.AdRequest;
import ad.manager.BaseAdAdapter;
import ad.manager.ParamStore;
import ad.nativeexpress.AdSdkInitializer;
import ad.nativeexpress.BannerAdManager;
import ad.nativeexpress.GdtSplashAd;
import ad.nativeexpress.InterstitialAdLoader;
import ad.nativeexpress.InterstitialAdManager;
import ad.nativeexpress.NativeAdManager;
import ad.nativeexpress.NativeExpressAdLoader;
import ad.nativeexpress.RewardVideoManager;
import ad.nativeexpress.SplashAdHelper;

public class GdtAdapter extends BaseAdAdapter {

    private static final String adapterName = TextDecoder.decode(new byte[]{}, 96);
    public static final String TAG = StringDecoder.decode(new byte[]{}, 109);

    /**
     * The manager fields stay null until init assigns them. The dispatch methods use them without
     * a null check, so init must run first, or a matching type throws NullPointerException.
     */
    private BannerAdManager mGDTBannerAgent;

    private NativeAdManager mGDTMsgNativeAgent;

    private RewardVideoManager mGDTVideoAgent;

    private InterstitialAdManager mGDTPlaqueAgent;

    private NativeExpressAdLoader mGDTNativeExpressAgent;

    private InterstitialAdLoader mGDTPlaqueVideoAgent;

    @Override
    public void closeAD(AdRequest adRequest) {
        // type must be non-null, because hashCode and equals are called on it directly.
        String type = adRequest.getType();
        StringBuilder builder = new StringBuilder();
        // The decoded label and the type go into the builder first. A decoded separator and the
        // placement id are appended next, and the whole string is logged at debug level.
        TextBuilder.appendLabel(new byte[]{}, 191, builder, type);
        String log = builder.append(StringDecoder.decode(new byte[]{}, 222)).append(adRequest.getPosId()).toString();
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 203), log);
        // Ad types are matched by hash first, then by their decoded name.
        int index;
        switch (type.hashCode()) {
            // The equals check guards each hash case. A different string that happens to share
            // this hash fails equals and gets -1, so a hash collision ends in the default branch
            // instead of the wrong manager.
            case -2143881299:
                index = type.equals(TextDecoder.decode(new byte[]{}, 239)) ? 3 : -1;
                break;
            case -1733298371:
                index = type.equals(StringDecoder.decode(new byte[]{}, 30)) ? 7 : -1;
                break;
            case -1643404568:
                index = type.equals(TextDecoder.decode(new byte[]{}, 78)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(TextDecoder.decode(new byte[]{}, 11)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 90)) ? 6 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decode(new byte[]{}, 56)) ? 0 : -1;
                break;
            case 108417:
                index = type.equals(TextDecoder.decode(new byte[]{}, 140)) ? 5 : -1;
                break;
            case 112202875:
                index = type.equals(TextDecoder.decode(new byte[]{}, 196)) ? 9 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder.decode(new byte[]{}, 218)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(TextDecoder.decode(new byte[]{}, 0)) ? 8 : -1;
                break;
            case 2027751386:
                index = type.equals(TextDecoder.decode(new byte[]{}, 236)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Only indices 0, 2, 5, 6 and 8 close anything. The other matched indices (1, 3, 4, 7, 9
        // and 10) reach default and return without any action.
        switch (index) {
            case 0:
                SplashAdHelper.getInstance().dismiss(adRequest);
                break;
            case 2:
                mGDTBannerAgent.destroyBanner(adRequest);
                break;
            case 8:
                mGDTPlaqueVideoAgent.onAdRemoved(adRequest);
                break;
            case 5:
                mGDTMsgNativeAgent.releaseAd(adRequest);
                break;
            case 6:
                mGDTPlaqueAgent.closeAd(adRequest);
                break;
            default:
                break;
        }
    }

    /**
     * Runs a separate dispatch table with seven matched types. As in closeAD, unknown types are
     * ignored.
     */
    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 205));
        String type = adRequest.getType();
        int index;
        // Index numbers are local to each method. For example, hash -1396342996 yields 0 here but
        // 2 in closeAD and 1 in openAD, so the index tables of different methods cannot be swapped
        // or merged.
        switch (type.hashCode()) {
            case -1396342996:
                index = type.equals(TextDecoder.decode(new byte[]{}, 152)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 20)) ? 1 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decode(new byte[]{}, 149)) ? 2 : -1;
                break;
            case 108417:
                index = type.equals(TextDecoder.decode(new byte[]{}, 201)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(TextDecoder.decode(new byte[]{}, 202)) ? 4 : -1;
                break;
            case 115328330:
                index = type.equals(TextDecoder.decode(new byte[]{}, 145)) ? 5 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 39)) ? 6 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Each matched index calls exactly one manager method, passing the request unchanged.
        switch (index) {
            case 0:
                mGDTBannerAgent.loadBanner(adRequest);
                break;
            case 1:
                mGDTPlaqueAgent.showAd(adRequest);
                break;
            case 2:
                SplashAdHelper.getInstance().notifyLoss(adRequest);
                break;
            case 3:
                mGDTMsgNativeAgent.removeAd(adRequest);
                break;
            case 4:
                mGDTVideoAgent.showAd(adRequest);
                break;
            case 5:
                mGDTNativeExpressAgent.release(adRequest);
                break;
            case 6:
                mGDTPlaqueVideoAgent.prepareShow(adRequest);
                break;
            default:
                break;
        }
    }

    @Override
    public void openSplash(String appId, String posId, String channel, String splashType) {
        // splashType must be non-null, since equals is called on it. A match goes to
        // SplashAdHelper.showSplash; any other value goes to GdtSplashAd.loadAd with the same
        // three arguments.
        if (splashType.equals(TextDecoder.decode(new byte[]{}, 53))) {
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 229));
            SplashAdHelper.getInstance().showSplash(appId, posId, channel);
        } else {
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 51));
            GdtSplashAd.getInstance().loadAd(appId, posId, channel);
        }
    }

    @Override
    public String getName() {
        // The name is decoded again on every call, not cached.
        return TextDecoder.decode(new byte[]{}, 221);
    }

    /**
     * The body is empty, so checking an ad has no effect in this adapter.
     */
    @Override
    public void checkAD(AdRequest adRequest) {

    }

    @Override
    public void openAD(AdRequest adRequest, AdHost host) {
        String type = adRequest.getType();
        StringBuilder builder = new StringBuilder();
        // Unlike closeAD, this uses appendTag. It then adds a separator and the placement id
        // before logging.
        TextBuilder.appendTag(new byte[]{}, 236, builder, type);
        String log = builder.append(StringDecoder.decode(new byte[]{}, 244)).append(adRequest.getPosId()).toString();
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 220), log);
        int index;
        switch (type.hashCode()) {
            case -1733298371:
                index = type.equals(TextDecoder.decode(new byte[]{}, 157)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(TextDecoder.decode(new byte[]{}, 23)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(TextDecoder.decode(new byte[]{}, 97)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(TextDecoder.decode(new byte[]{}, 6)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(TextDecoder.decode(new byte[]{}, 6)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(TextDecoder.decode(new byte[]{}, 146)) ? 5 : -1;
                break;
            case 2027751386:
                index = type.equals(StringDecoder.decode(new byte[]{}, 32)) ? 6 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 0 and 5 both call mGDTPlaqueVideoAgent.showAd, and indices 4 and 6 both call
        // mGDTVideoAgent.showAdWithActivity. Two different type strings can therefore reach the
        // same show path, with the host passed through each time.
        switch (index) {
            case 0:
            case 5:
                mGDTPlaqueVideoAgent.showAd(adRequest, host);
                break;
            case 1:
                mGDTBannerAgent.showBanner(adRequest, host);
                break;
            case 2:
                mGDTPlaqueAgent.showAdIfReady(adRequest, host);
                break;
            case 3:
                SplashAdHelper.getInstance().showPreloadedAd(adRequest, host);
                break;
            case 4:
            case 6:
                mGDTVideoAgent.showAdWithActivity(adRequest, host);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadAD(AdRequest adRequest) {
        String type = adRequest.getType();
        StringBuilder builder = new StringBuilder();
        // buildLabel returns the finished log text directly, so no separator or placement id is
        // appended here.
        String log = TextBuilder.buildLabel(new byte[]{}, 88, builder, type);
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 152), log);
        int index;
        switch (type.hashCode()) {
            case -1733298371:
                index = type.equals(TextDecoder.decode(new byte[]{}, 136)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 82)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 19)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decode(new byte[]{}, 232)) ? 3 : -1;
                break;
            case 108417:
                index = type.equals(TextDecoder.decode(new byte[]{}, 1)) ? 4 : -1;
                break;
            case 3091780:
                index = type.equals(TextDecoder.decode(new byte[]{}, 230)) ? 5 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 112)) ? 6 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder.decode(new byte[]{}, 3)) ? 7 : -1;
                break;
            case 433879839:
                index = type.equals(TextDecoder.decode(new byte[]{}, 175)) ? 8 : -1;
                break;
            case 2027751386:
                index = type.equals(TextDecoder.decode(new byte[]{}, 213)) ? 9 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Several types share a loader. For example, a type with hash 108417 that passes equals
        // gets index 4, and one with hash 3091780 gets index 5; both call
        // mGDTMsgNativeAgent.loadAd. Banners use reloadBanner here, while clearTimeOutAd calls
        // loadBanner.
        switch (index) {
            case 0:
            case 8:
                mGDTPlaqueVideoAgent.loadAd(adRequest);
                break;
            case 1:
                mGDTBannerAgent.reloadBanner(adRequest);
                break;
            case 2:
                mGDTPlaqueAgent.loadAd(adRequest);
                break;
            case 3:
                SplashAdHelper.getInstance().preload(adRequest);
                break;
            case 4:
            case 5:
                mGDTMsgNativeAgent.loadAd(adRequest);
                break;
            case 6:
            case 9:
                mGDTVideoAgent.queueAd(adRequest);
                break;
            case 7:
                mGDTNativeExpressAgent.loadAd(adRequest);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadAdSource(final ParamStore paramStore) {
        // The map holds a single entry set to false. It is passed to the SDK's
        // GlobalSetting.setAgreeReadPrivacyInfo before AdSdkInitializer.init, so the setting is
        // already in place when the SDK starts.
        HashMap<String, Boolean> privacy = new HashMap<>();
        privacy.put(TextDecoder.decode(new byte[]{}, 51), false);
        GlobalSetting.setAgreeReadPrivacyInfo(privacy);
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 205), TextDecoder.decode(new byte[]{}, 154));
        // The tag is the only value this method reads from paramStore.
        AdSdkInitializer.init(paramStore.getTag());
    }

    @Override
    public boolean init(Activity context) {
        // The base-class init runs before any manager is built.
        super.init(context);

        // Each call to init builds fresh manager instances and replaces any earlier ones, so
        // references to old managers are dropped.
        mGDTVideoAgent = new RewardVideoManager();
        mGDTNativeExpressAgent = new NativeExpressAdLoader();
        mGDTMsgNativeAgent = new NativeAdManager();
        mGDTPlaqueAgent = new InterstitialAdManager();
        mGDTPlaqueVideoAgent = new InterstitialAdLoader();
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 47));
        mGDTBannerAgent = new BannerAdManager();
        // Always returns true, because nothing in this method reports failure.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true while SplashAdHelper reports adReady or GdtSplashAd reports loading, and
        // false otherwise. Both flags are read straight from the singletons' fields.
        boolean handled = false;
        if (SplashAdHelper.getInstance().adReady) {
            handled = true;
        }
        if (GdtSplashAd.getInstance().loading) {
            handled = true;
        }
        return handled;
    }

}
