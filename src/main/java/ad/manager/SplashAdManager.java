/*
 * Central entry point for ad operations. It is a registry-held singleton that passes position ids
 * to NativeCore to check, load, open and close ads, turns the config string NativeCore returns
 * into AdRequest objects through AdManager, and hands them to AdManager.showAd with a host. Ad
 * events come back through onShow, onClicked, onLoadEnd, openSuccess, openFail, onLoadFail and
 * changeStatus, and fan out to the registered AdController renders (matched by request or load
 * code) and to every AdParamCallback. applicationOnCreate must run first: it loads a keyword block
 * list and registers activity lifecycle callbacks that count started activities and may open an
 * app-open splash ad when the app is brought back. The dialog ad counter, activity counter,
 * background timestamp and static isFromOut flag are plain fields shared by these paths without
 * synchronization.
 */
package ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmenix.garsalin.NativeCore;
import com.codec.text.core.StringDecoder;
import com.welbetra.DeviceInfo;
import com.lql.wlqx.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.nativead.AdContent;
import app.ads.BoxAdUtil;
import app.sdk.ads.util.NativeAdHelper;
import app.cache2.PrefsStore;
import app.mediation.ads.manager.AdOpenError;
import app.work.registry.InstanceRegistry;
import app.sdk.core.common.download.AppDownloadManager;
import app.sdk.core.common.download.model.DownloadHandler;
import app.cache2.FileUtils;
import app.cache2.LogUtil;
import app.cache2.StringCodec;
import app.cache2.UiThreadPoster;
import app.log.toast.AdRegistry;
import app.config.xml.AppConfig;
import app.config.remote.ReportState;
import app.util.crypto.text.decode.TextDecoder;
import app.util.text.helper.TextBuilder;

/**
 * 所有的AD方法请通过这个类调用。
 **/
public class SplashAdManager extends InstanceRegistry {
    /**
     * Init result per name, written by setADInitState and replayed to a listener that is set later
     * through setADInitListener.
     */
    private HashMap<String, Boolean> initStates = new HashMap<>();
    /**
     * Copy-on-write list, so dispatch loops can iterate while addRender or removeRender change it;
     * most loops stop at the first render whose request matches.
     */
    private final List<AdController> renders = new CopyOnWriteArrayList<>();
    /**
     * Stays null until loadConfig finds its key in the asset JSON; while it is null,
     * isNotBlockedFor returns true for every activity name.
     */
    private JSONArray blockKeywords = null;
    /**
     * Receivers of click, status, native-load and open-result events; the list allows duplicates,
     * so a callback added twice is notified twice.
     */
    private List<AdParamCallback> adParamCallbacks = new CopyOnWriteArrayList<>();
    /**
     * 用来观察广告状态
     */
    private AdInitListener adInitListener;
    /**
     * Filled only by setCoolSplashCallback and driven by coldSplashOpenResult; nothing in this
     * class removes entries.
     */
    private List<CoolSplashCallback> coolSplashCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Builds an asset path from two AppConfig values, reads that asset, decodes it with
     * StringCodec and parses it as JSON, keeping the array under the decoded key as blockKeywords.
     * Empty asset text returns before decoding, and a JSON error is printed, so in both cases
     * blockKeywords keeps its previous value.
     */
    private void loadConfig(Context context) {
        StringBuilder configBuilder = TextBuilder.newBuilder(AppConfig.getInstance().getConfigValue(StringDecoder.decode(new byte[]{}, 159)));
        String readAssetText = FileUtils.readAssetText(TextBuilder.newBuilder(TextBuilder.appendDecodedOnly(new byte[]{}, 66, configBuilder)).append(AppConfig.getInstance().getConfigValue(StringDecoder.decode(new byte[]{}, 255))).toString(), context);
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 224), TextBuilder.appendDecodedTextResult(new byte[]{}, 168, new StringBuilder(), readAssetText));

        try {
            if (TextUtils.isEmpty(readAssetText)) {
                return;
            }
            // The asset holds encoded text, so it must go through StringCodec before JSONObject
            // can parse it.
            String decode = StringCodec.decode(readAssetText);
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 154) + decode);
            JSONObject jSONObject = new JSONObject(decode);
            if (jSONObject.has(StringDecoder.decode(new byte[]{}, 228)))
                blockKeywords = jSONObject.getJSONArray(
                        StringDecoder.decode(new byte[]{}, 204));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The instance is looked up in InstanceRegistry by this class, so every caller works on the
     * same instance fields.
     */
    public static SplashAdManager getInstance() {
        return (SplashAdManager) InstanceRegistry.getInstance(SplashAdManager.class);
    }

    /**
     * When true, onActivityStopped does not arm isOpenGame even after the last activity stops, so
     * no app-open splash follows that trip to the background.
     */
    private boolean isIconDialog;


    /**
     * Returns the map itself rather than a copy, so changes a caller makes also change what
     * setADInitListener replays.
     */
    public HashMap getInitState() {
        return initStates;
    }

    /**
     * Asks NativeCore for the position's config with zero size and margins, then parses the same
     * string twice: once into a key/value map and once into an AdRequest that receives that map.
     * Returns null when the config is null or empty, or when parseRequest yields null.
     */
    public AdRequest getReadyParam(String posId) {
        String sConfig = NativeCore.QhShTrfuKCBICSQNEk(posId, 0, 0, 0, 0, 0);
        if (sConfig != null && sConfig.length() > 0) {
            HashMap<String, String> params = PrefsStore.parseStringMap(sConfig);
            AdRequest request = AdManager.getSharedInstance().parseRequest(sConfig);
            if (request != null) {
                request.setParams(params);
            }
            return request;
        }
        return null;
    }

    /**
     * Pure delegate; the limit decision is made entirely in NativeCore.
     */
    public boolean isADLimit(String posId) {
        return NativeCore.FQDlPoYi(posId);
    }

    /**
     * A zero from DeviceInfo.TllJkVBqZnzOBK makes every position not ready without asking
     * NativeCore; the same gate stops the main openAD.
     */
    public boolean isADReady(String posId) {
        if (DeviceInfo.TllJkVBqZnzOBK() == 0) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 111), TextDecoder.decode(new byte[]{}, 248));
            return false;
        }
        return NativeCore.aEbFEPhaOoUJAIUkI(posId);
    }

    /**
     * Returns NativeCore's load result only when the NativeCore pre-check passes for the id;
     * otherwise it logs and returns -1.
     */
    public int loadAD(String posId) {
        if (NativeCore.wrKtTKZfWGtgGDCfwzbt(posId))
            return NativeCore.WKwLhV(posId);
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 184), TextDecoder.decode(new byte[]{}, 138));
        return -1;
    }

    /**
     * Same pre-check as the one-argument loadAD, but forwards the category and delay to
     * NativeCore; -1 again means the pre-check failed.
     */
    public int loadAD(String posId, int category, int delayTime) {
        if (NativeCore.wrKtTKZfWGtgGDCfwzbt(posId)) {
            return NativeCore.yDmNGzznEJkC(posId, category, delayTime);
        }
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 27));
        return -1;
    }

    public void loadAllAD() {
        NativeCore.KCUCrgj();
    }


    /**
     * Empty body, so calling it has no effect.
     */
    public void openResultNative(AdRequest sad, int result) {
    }

    /**
     * Every AdParamCallback hears the new status first. A closed request then decrements the
     * dialog counter, is dismissed in AdRequestManager and closes the first render holding the
     * same request. A created request is finished in AdRequestManager and passed to the first
     * render with the same load code. Any other status only reaches the callbacks and the log.
     */
    public void changeStatus(AdRequest request) {
        if (adParamCallbacks.size() > 0) {
            for (AdParamCallback callback : adParamCallbacks) {
                callback.onAdStatusChanged(request, request.getStatus());
            }
        }
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 182) + request.getStatus());
        if (request.getStatus() == AdRequest.STATUS_CLOSED) {//关闭广告
            if (request.isDialog()) {
                // Clamped so a close without a matching onShow cannot push the counter below zero
                // (0 stays 0); isDialogADShowing and onActivityStopped read this counter.
                dialogAdCount = dialogAdCount > 0 ? dialogAdCount - 1 : 0;
            }
            AdRequestManager.shared().dismiss(request);
            for (AdController render : renders) {
                if (render != null && request.isSame(render.getRequest())) {
                    render.close();
                    break;
                }
            }
        } else if (request.getStatus() == AdRequest.STATUS_CREATED) {
            AdRequestManager.shared().finishAd(request);
            for (AdController render : renders) {
                if (render != null && TextUtils.equals(request.getLoadCode(), render.getLoadCode())) {
                    render.receiveInfo(request);
                    break;
                }
            }
        }
    }

    /**
     * Shorthand for opening with zero width, height and margins, which goes through the full
     * five-argument path.
     */
    public boolean openAD(String adID) {
        return openAD(adID, 0, 0, 0, 0);
    }

    /**
     * Four-argument form; the top margin is fixed at 0.
     */
    public boolean openAD(String sID, int iWidth, int iHeight, int iMarginBottom) {
        return openAD(sID, iWidth, iHeight, 0, iMarginBottom);
    }

    /**
     * Main open path. Two DeviceInfo gates can refuse, and ids containing a decoded marker go
     * straight to NativeCore.LLxFRv and report true. Otherwise the config comes either from a JSON
     * extra param (when a download handler exists) or from QhShTrfuKCBICSQNEk. The first parsed
     * request is prepared and shown with a host made by AdManager. If no request results,
     * NativeCore's message for the id is sent as an ad event and false is returned.
     */
    public boolean openAD(String sID, int iWidth, int iHeight, int iMarginTop, int iMarginBottom) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 170), TextBuilder.appendDecodedThenText(new byte[]{}, 244, new StringBuilder(), sID));
        if (DeviceInfo.TllJkVBqZnzOBK() == 0) {
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 214), TextDecoder.decode(new byte[]{}, 199));
            // Second gate: a non-zero stored int from DeviceInfo refuses only the two ids compared
            // here; every other id continues.
            return false;
        } else if (DeviceInfo.getStoredInt2() != 0 && (TextUtils.equals(sID, StringDecoder.decode(new byte[]{}, 1)) || TextUtils.equals(sID, StringDecoder.decode(new byte[]{}, 239)))) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 47));
            return false;
        }

        // No AdRequest is built on this branch, so no render or callback is involved; true only
        // means NativeCore was handed the id.
        if (sID.contains(StringDecoder.decode(new byte[]{}, 97))) {
            NativeCore.LLxFRv(sID);
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 223), TextBuilder.appendDecodedThenText(new byte[]{}, 5, new StringBuilder(), sID));
            return true;
        }

        String sConfig;

        // Both flags must end up true for the download field below to get its first value; with no
        // download handler both stay false and extraParam stays null.
        boolean canDownload = false;
        boolean downloadEnabled = false;
        JSONObject extraParam = null;
        // A null handler skips this whole block, so extraParam stays null and the config comes
        // from QhShTrfuKCBICSQNEk instead.
        DownloadHandler downloadHandler = AppDownloadManager.downloadHandler;
        if (downloadHandler != null) {
            boolean bApk = downloadHandler.isApkAd(sID);
            String typeParam = NativeCore.BKajBD(sID);
            extraParam = AppDownloadManager.downloadHandler.buildExtraParam(typeParam, bApk);
            LogUtil.logMessage(TextDecoder.decode(new byte[]{}, 173), extraParam != null ? extraParam.toString() : "");
            canDownload = NativeCore.BiMUJc(sID, extraParam != null ? extraParam.toString() : "");
            // A null extraParam, or one whose decoded field is non-empty, falls back to the
            // handler's general isDownloadAllowed; otherwise the per-ad checkDownload decides,
            // using the apk flag and NativeCore's type string.
            if (extraParam == null || !TextUtils.isEmpty(extraParam.optString(TextDecoder.decode(new byte[]{}, 220), ""))) {
                downloadEnabled = AppDownloadManager.downloadHandler.isDownloadAllowed();
            } else {
                downloadEnabled = AppDownloadManager.downloadHandler.checkDownload(bApk, sID, typeParam);
            }

            StringBuilder logBuilder = new StringBuilder();
            TextBuilder.appendDecodedBool(new byte[]{}, 124, logBuilder, canDownload);
            LogUtil.logMessage(StringDecoder.decode(new byte[]{}, 117), TextBuilder.appendDecodedBoolResult(new byte[]{}, 193, logBuilder, downloadEnabled));
        }
        if (extraParam != null) {
            try {
                // The id, size and margins are written into the extra param, so NativeCore builds
                // the config from this JSON rather than from separate arguments.
                extraParam.put(TextDecoder.decode(new byte[]{52, 73, 47, 43, 109, 117, 97, 120, 122, 65, 108, 110, 97, 106, 88, 74, 10}, 18), sID);
                extraParam.put(TextDecoder.decode(new byte[]{53, 119, 61, 61, 10}, 242), iWidth);
                extraParam.put(TextDecoder.decode(new byte[]{101, 65, 61, 61, 10}, 2), iHeight);
                extraParam.put(TextDecoder.decode(new byte[]{97, 65, 61, 61, 10}, 130), iMarginTop);
                extraParam.put(TextDecoder.decode(new byte[]{97, 119, 61, 61, 10}, 25), iMarginBottom);
                // One specific id always gets a fixed value for this field; every other id gets
                // one of two values depending on canDownload && downloadEnabled.
                if (sID.equals(StringDecoder.decode(new byte[]{45, 73, 32, 114, 23, 90, 47, -37, -125, -36, -79, 71, 122, 68}, 15)))
                    extraParam.put(StringDecoder.decode(new byte[]{22, 111, 29, 117}, 145), TextDecoder.decode(new byte[]{79, 119, 115, 61, 10}, 93));
                else
                    extraParam.put(TextDecoder.decode(new byte[]{}, 222), canDownload && downloadEnabled ? StringDecoder.decode(new byte[]{}, 184) : StringDecoder.decode(new byte[]{}, 38));
                // Any exception while filling the JSON or calling NativeCore leaves sConfig empty,
                // which sends the flow to the failure reporting below.
                sConfig = NativeCore.iBIlwctlDNWRiYENiZ(extraParam.toString());
            } catch (Exception e) {
                sConfig = "";
            }
        } else {
            try {
                sConfig = NativeCore.QhShTrfuKCBICSQNEk(sID, iWidth, iHeight, iMarginTop,
                        iMarginBottom, 0);
            } catch (Exception e) {
                sConfig = "";
            }
        }
        // Only the first parsed request is used; any further requests in the list are ignored. The
        // raw config is stored on it as a param.
        if (sConfig != null && sConfig.length() > 0) {
            List<AdRequest> list = AdManager.getSharedInstance().parseRequests(sConfig);
            AdRequest request = null;
            if (list != null && list.size() >= 1) {
                request = list.get(0);
                request.putParam(TextDecoder.decode(new byte[]{}, 189), sConfig);
            }

            if (request != null) {
                LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 118) + request.getIndex());
                // For two request types, or one specific id, the ad already at this position is
                // closed before the new one is shown, and the size and margins are stored as
                // string params before prepare runs.
                if (StringDecoder.decode(new byte[]{}, 118).equals(request.getType())
                        || TextDecoder.decode(new byte[]{}, 165).equals(request.getType())
                        || sID.equals(StringDecoder.decode(new byte[]{}, 89))) {
                    closeAD(sID);
                    Log.i(StringDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 225));
                    request.putParam(TextDecoder.decode(new byte[]{}, 110), "" + iWidth);
                    request.putParam(TextDecoder.decode(new byte[]{}, 251), "" + iHeight);
                    request.putParam(TextDecoder.decode(new byte[]{}, 199), "" + iMarginTop);
                    request.putParam(StringDecoder.decode(new byte[]{}, 202), "" + iMarginBottom);
                }
                // prepare runs before the category check; for the matching category the same four
                // numbers are stored again under other keys.
                request.prepare();
                if (request.getCategory().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 95))) {
                    request.putParam(TextDecoder.decode(new byte[]{}, 49), String.valueOf(iWidth));
                    request.putParam(TextDecoder.decode(new byte[]{}, 50), String.valueOf(iHeight));
                    request.putParam(StringDecoder.decode(new byte[]{}, 198), String.valueOf(iMarginTop));
                    request.putParam(TextDecoder.decode(new byte[]{}, 246), String.valueOf(iMarginBottom));
                }
                // The host here is built by AdManager from the request; the overload that takes an
                // AdHost uses the caller's host instead.
                AdManager.getSharedInstance().showAd(request, AdManager.getSharedInstance().createHost(request));
                return true;
            }
        }


        // Reached when the config is empty or parses to no request. A non-empty NativeCore message
        // is forwarded through BoxAdUtil, and any exception from that is printed rather than
        // thrown, so the method still returns false.
        String msg = NativeCore.xuVtJYyLXvsLutY(sID);
        if (!TextUtils.isEmpty(msg)) {
            try {
                LogUtil.logMessage(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 203) + msg);
                BoxAdUtil.sendAdEvent(sID, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder resultBuilder = new StringBuilder();
        TextBuilder.appendDecodedTextQuiet(new byte[]{}, 49, resultBuilder, sID);
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 218), TextBuilder.appendDecodedOnly(new byte[]{}, 17, resultBuilder));
        return false;
    }

    /**
     * backgroundTime is assigned only here and in openGameAwaken when it is zero, so the 15-second
     * check there measures from this moment, not from when the app went to the background.
     */
    public void init() {
        backgroundTime = System.currentTimeMillis();
        NativeCore.kskRyH();
    }

    /**
     * A null request is ignored. Otherwise the index goes to NativeCore, every callback hears the
     * click, the first matching render is told it is ready, and the request is released before
     * openIfReady may chain a follow-up ad.
     */
    public void onClicked(AdRequest request) {
        if (request != null) {
            NativeCore.ZewsdLgzkLBXsp(request.getIndex());
            if (adParamCallbacks.size() > 0) {
                for (AdParamCallback callback : adParamCallbacks) {
                    callback.onAdClicked(request);
                }
            }
            for (AdController render : renders) {
                if (render != null && request.isSame(render.getRequest())) {
                    render.notifyReady();
                    break;
                }
            }
            AdRequestManager.shared().releaseAd(request);
            openIfReady(request);
        }
    }

    /**
     * Only the callbacks hear the discard; renders and AdRequestManager are not updated.
     */
    public void onDiscard(AdRequest request) {
        for (AdParamCallback callback : adParamCallbacks) {
            callback.onAdStatusChanged(request, AdRequest.STATUS_DISCARDED);
        }
    }

    /**
     * Raised in onShow for dialog requests and lowered on close; while it is non-zero, stopping
     * the last activity does not arm an app-open ad.
     */
    private int dialogAdCount = 0;
    /**
     * Holds only the most recent overlay from onShow; a second overlay replaces the reference, so
     * onADReward and onRemoveFloatView can remove only the latest one.
     */
    private View adView;

    /**
     * The first matching render gets the error, and AdRequestManager is notified even when no
     * render matches.
     */
    public void onLoadFail(AdRequest request, AdError2 reporter) {
        for (AdController render : renders) {
            if (render != null && request.isSame(render.getRequest())) {
                render.reportError(reporter);
                break;
            }
        }
        AdRequestManager.shared().notifyFailure(request, reporter);
    }

    /**
     * Runs 10 ms later on the main thread. Unlike the other dispatch loops it does not stop at the
     * first match: every render whose load code equals the code as a string (code 7 matches "7")
     * gets the request, and afterwards the ad for sid is closed.
     */
    public void onLoadEnd(int code, String sid, AdRequest request) {
        UiThreadPoster.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                synchronized (renders) {
                    for (AdController render : renders) {
                        if (render != null && TextUtils.equals(render.getLoadCode(), String.valueOf(code))) {
                            render.onInfoLoaded(request);
                        }
                    }
                }
                AdRequestManager.shared().closeAd(sid);
            }
        }, 10);
    }

    /**
     * NativeAdHelper.onLoaded sits inside the callback loop, so it runs once per registered
     * callback; with three callbacks it runs three times, and with none it never runs.
     */
    public void onNativeLoaded(AdRequest request) {
        if (adParamCallbacks.size() > 0) {
            for (AdParamCallback callback : adParamCallbacks) {
                callback.onAdNativeLoaded(request);
                if (request != null) {
                    NativeAdHelper.onLoaded(request);
                }
            }
        }
    }

    /**
     * Starts the request in AdRequestManager, tells the first matching render it is showing, and
     * counts dialog ads. When a decoded param is set and the type is one of two values, it
     * inflates an overlay into the current activity and fills its text from another param.
     */
    public void onShow(AdRequest request) {
        AdRequestManager.shared().startAd(request);
        for (AdController render : renders) {
            if (render != null && request.isSame(render.getRequest())) {
                render.notifyShow();
                break;
            }
        }
        if (request != null && request.isDialog()) {
            dialogAdCount++;
        }
        if (request != null && !TextUtils.isEmpty(request.getParam(StringDecoder.decode(new byte[]{}, 72)))) {
            String type = request.getType();
            if (type.equals(StringDecoder.decode(new byte[]{}, 188))
                    || type.equals(StringDecoder.decode(new byte[]{}, 103))) {
                // Falls back to AdManager's current activity when the lookup finds nothing; with
                // no activity at all the overlay is skipped and the method returns.
                Activity activity = getActivity();
                if (activity == null) {
                    activity = AdManager.getSharedInstance().getCurrentActivity();
                }
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 174), TextDecoder.decode(new byte[]{}, 121) + activity);
                if (activity == null)
                    return;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Inflated without a parent and then added with match-parent params, so the
                // overlay covers the activity's whole content area.
                adView = activity.getLayoutInflater().inflate(R.layout.wi9, null);

                TextView textView2 = (TextView) adView.findViewById(R.id.fc7);
                activity.addContentView(adView, params);
                textView2.setText(request.getParam(TextDecoder.decode(new byte[]{}, 3)));
            }
        }

    }

    /**
     * Returns false when any non-empty keyword and the lowercased text contain one another. For
     * example, keyword "ad" blocks "ui.AdActivity" because "ui.adactivity" contains "ad", and text
     * "ad" is blocked by keyword "adview". Empty text or a null list always returns true, and an
     * unreadable entry is printed and skipped.
     */
    private boolean isNotBlockedFor(String text) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 235), TextBuilder.appendDecodedThenText(new byte[]{}, 237, new StringBuilder(), text));
        if (!TextUtils.isEmpty(text) && blockKeywords != null) {
            for (int i = 0; i < blockKeywords.length(); i++) {
                try {
                    text = text.toLowerCase();
                    String keyword = blockKeywords.getString(i).toLowerCase();
                    if (!TextUtils.isEmpty(keyword)) {
                        if (text.contains(keyword) || keyword.contains(text)) {
                            // 关键词命中。
                            return false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Only for one category and not one type. keyText is the position id plus a decoded suffix,
     * unless the id already contains a marker or is empty. If keyText is ready, the current
     * position is closed and keyText is opened 1.5 s later on the main thread; otherwise the code
     * only logs.
     */
    private void openIfReady(AdRequest request) {
        if (TextUtils.equals(request.getCategory(), TextDecoder.decode(new byte[]{}, 45)) && !TextUtils.equals(request.getType(), TextDecoder.decode(new byte[]{}, 63))) {
            final String mPosId = request.getPosId();
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 5) + request.getTag(), TextDecoder.decode(new byte[]{}, 61) + mPosId);
            StringBuilder extraAdSb = new StringBuilder(mPosId);
            if (!TextUtils.isEmpty(mPosId) && !mPosId.contains(StringDecoder.decode(new byte[]{}, 49))) {
                extraAdSb.append(StringDecoder.decode(new byte[]{}, 214));
            }
            final String keyText = extraAdSb.toString();
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 88) + request.getTag(), StringDecoder.decode(new byte[]{}, 99) + keyText);
            if (isADReady(keyText)) {
                StringBuilder readyBuilder = new StringBuilder();
                TextBuilder.appendDecodedText(new byte[]{}, 188, readyBuilder, mPosId);
                LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 149) + request.getTag(), readyBuilder.append(StringDecoder.decode(new byte[]{}, 209)).toString());
                closeAD(mPosId);
                UiThreadPoster.postDelayedOnMain(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 19) + request.getTag(), TextDecoder.decode(new byte[]{}, 37) + keyText + StringDecoder.decode(new byte[]{}, 90));
                        openAD(keyText);
                    }
                }, 1500);
            } else {
                StringBuilder notReadyBuilder = new StringBuilder();
                TextBuilder.appendDecodedText(new byte[]{}, 68, notReadyBuilder, keyText);
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 190) + request.getTag(), notReadyBuilder.append(StringDecoder.decode(new byte[]{}, 154)).toString());
            }
        }

    }

    /**
     * Opens with zero size and margins through the host-taking overload.
     */
    public boolean openAD(String posId, AdHost callback) {
        return openAD(posId, 0, 0, 0, 0, callback);
    }

    /**
     * Differs from the main openAD: there are no DeviceInfo gates and no download param. Marker
     * ids call NativeCore.PBhjscyJQcA, which takes no id. A single request is parsed and tagged
     * with setOpenPosId, and it is shown with the caller's host.
     */
    public boolean openAD(String posID, int iWidth, int iHeight, int iMarginTop, int iMarginBottom, AdHost callback) {
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 13), TextBuilder.appendDecodedTextResult(new byte[]{}, 195, new StringBuilder(), posID));
        if (posID.contains(StringDecoder.decode(new byte[]{}, 84))) {
            NativeCore.PBhjscyJQcA();
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 174), TextDecoder.decode(new byte[]{}, 85));
            return true;
        }
        String sConfig = NativeCore.QhShTrfuKCBICSQNEk(posID, iWidth, iHeight, iMarginTop,
                iMarginBottom, 0);
        if (sConfig != null && sConfig.length() > 0) {
            AdRequest request = AdManager.getSharedInstance().parseRequest(sConfig);
            if (request != null) {
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 103), TextDecoder.decode(new byte[]{}, 219) + request);
                if (StringDecoder.decode(new byte[]{}, 137).equals(request.getType()) || StringDecoder.decode(new byte[]{}, 205).equals(request.getType()) || posID.equals(StringDecoder.decode(new byte[]{}, 251))) {
                    closeAD(posID);
                    Log.i(TextDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 74));
                    request.putParam(StringDecoder.decode(new byte[]{}, 252), "" + iWidth);
                    request.putParam(TextDecoder.decode(new byte[]{}, 41), "" + iHeight);
                    request.putParam(StringDecoder.decode(new byte[]{}, 53), "" + iMarginTop);
                    request.putParam(TextDecoder.decode(new byte[]{}, 147), "" + iMarginBottom);
                }
                request.prepare();
                request.setOpenPosId(posID);
                if (request.getCategory().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 230))) {
                    request.putParam(StringDecoder.decode(new byte[]{}, 125), String.valueOf(iWidth));
                    request.putParam(TextDecoder.decode(new byte[]{}, 87), String.valueOf(iHeight));
                    request.putParam(StringDecoder.decode(new byte[]{}, 188), String.valueOf(iMarginTop));
                    request.putParam(TextDecoder.decode(new byte[]{}, 14), String.valueOf(iMarginBottom));
                }
                AdManager.getSharedInstance().showAd(request, callback);
                return true;
            }
        }
        String msg = NativeCore.xuVtJYyLXvsLutY(posID);
        if (!TextUtils.isEmpty(msg)) {
            try {
                LogUtil.logMessage(StringDecoder.decode(new byte[]{}, 230), TextDecoder.decode(new byte[]{}, 26) + msg);
                // The parse serves only as a check: a message that is not JSON throws, is printed,
                // and no ad event is sent.
                new JSONObject(msg);
                BoxAdUtil.sendAdEvent(posID, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder resultBuilder = new StringBuilder();
        TextBuilder.appendDecodedTextQuiet(new byte[]{}, 41, resultBuilder, posID);
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 167), TextBuilder.appendDecodedOnlyResult(new byte[]{}, 246, resultBuilder));
        return false;
    }

    /**
     * Once set to true in openGameAwaken, nothing resets it, so later returns skip the time check.
     */
    private boolean isLongBackground;
    /**
     * Counts starts minus stops of non-blocked activities; the > 0 guard in onActivityStopped
     * keeps it from going negative.
     */
    private int activityCount = 0;
    private long backgroundTime = 0;
    /**
     * Armed when the last counted activity stops. It is consumed by openGameAwaken, and cleared
     * when a blocked activity is created or when an activity is destroyed while the count is zero.
     */
    private boolean isOpenGame = false;

    /**
     * 拉起应用
     */
    public void openGameAwaken() {
        // Called on every non-blocked activity start, but acts only when armed and disarms at
        // once, so one return opens at most one ad. The position id depends on isFromOut, which is
        // reset after each armed run. The ad opens only if the long-background flag is set, the
        // position is ready and NativeCore.QqilMZN agrees; loadAllAD then refills.
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 212), TextDecoder.decode(new byte[]{}, 222) + isOpenGame);
        if (isOpenGame) {
            isOpenGame = false;
            //<editor-fold desc="1、判断是否长时间后台" defaultstate="collapsed">
            if (!isLongBackground) {
                if (backgroundTime == 0) {
                    backgroundTime = System.currentTimeMillis();
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Example: with backgroundTime 1000, now 10000 gives 9000 < 15000, so the flag
                // stays false; now 20000 gives 19000 and it becomes true. A backgroundTime later
                // than now also counts as a long background.
                if (currentTimeMillis - backgroundTime < 15000 && backgroundTime <= System.currentTimeMillis()) {
                    isLongBackground = false;
                } else {//长时间后台
                    isLongBackground = true;
                }
            }
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 49) + isLongBackground);
            //</editor-fold>

            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 151), TextDecoder.decode(new byte[]{}, 150) + isFromOut);
            // Default position id; it is replaced below when the app was opened from outside.
            String appOpenSplashPositionId = TextDecoder.decode(new byte[]{}, 29);
            if (isFromOut) {
                appOpenSplashPositionId = TextDecoder.decode(new byte[]{}, 64);
            }

            LogUtil.logMessage(StringDecoder.decode(new byte[]{}, 26), TextBuilder.appendDecodedTextResult(new byte[]{}, 102, new StringBuilder(), appOpenSplashPositionId));

            //<editor-fold desc="3、判断广告和广告位是否可以展示" defaultstate="collapsed">
            if (isLongBackground && isADReady(appOpenSplashPositionId) && NativeCore.QqilMZN()) {
                openAD(appOpenSplashPositionId);
                loadAllAD();
            }
            //</editor-fold>

            isFromOut = false;
        }
    }

    /**
     * Null content or a null request logs and returns. Otherwise the id is stored on the request,
     * and the ad is shown through a host that looks up its container by a fixed decoded name,
     * forwards clicks to AdManager and uses AdManager's current activity.
     */
    public void showMsgAD(AdContent content, String adID) {
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 40));
        if (content == null || content.getRequest() == null) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 72));
            return;
        }
        AdRequest request = content.getRequest();
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 109), TextDecoder.decode(new byte[]{}, 24) + request);
        request.putParam(StringDecoder.decode(new byte[]{}, 114), adID);
        AdManager.getSharedInstance().showMsgAd(content, new AdHost() {
            public ViewGroup getContainer() {
                return AdManager.getSharedInstance().findContainer(TextDecoder.decode(new byte[]{}, 250));
            }

            @Override
            public void onAdClick(View view, String info) {
                AdManager.getSharedInstance().onAdViewClick(view, info);
            }

            @Override
            public Activity getActivity() {
                return AdManager.getSharedInstance().getCurrentActivity();
            }
        });
    }

    /**
     * Closing goes through AdManager by request, not through NativeCore by position id as
     * closeAD(String) does.
     */
    public void closeMSGAD(AdRequest request) {
        AdManager.getSharedInstance().closeAdHandle(request);
    }

    public void closeBanner() {
        closeBanner(false);
    }

    /**
     * The flag is sent to NativeCore as 1 or 0; the no-argument form sends 0.
     */
    public void closeBanner(boolean all) {
        NativeCore.UzSTZygtOIPpXgwLmw(all ? 1 : 0);
    }

    /**
     * Static, so the value does not depend on the registry instance; it is read and cleared in
     * openGameAwaken.
     */
    private static boolean isFromOut;

    public void setIsFromOut(boolean isFromOut) {
        SplashAdManager.isFromOut = isFromOut;
    }

    /**
     * Loads a class by a decoded name, invokes its static no-argument method, and reads a private
     * map field from the result. It returns the activity field of the first record whose boolean
     * flag field is false. With several such records, the map's iteration order decides which one
     * is returned. If none qualifies, or one of the five caught reflective exceptions occurs, it
     * returns null; other exceptions propagate.
     */
    public Activity getActivity() {
        try {
            Class targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 78));
            Object instance = targetClass.getMethod(StringDecoder.decode(new byte[]{}, 94)).invoke(null);
            Field mapField = targetClass.getDeclaredField(TextDecoder.decode(new byte[]{}, 57));
            mapField.setAccessible(true);
            Map records = (Map) mapField.get(instance);
            for (Object record : records.values()) {
                Class recordClass = record.getClass();
                Field flagField = recordClass.getDeclaredField(TextDecoder.decode(new byte[]{}, 35));
                flagField.setAccessible(true);
                if (!flagField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 171));
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Closing by id goes to NativeCore; the AdController overload closes through AdManager and
     * ignores a null render or request.
     */
    public void closeAD(String posId) {
        NativeCore.oJnDIA(posId);
    }

    public void closeAD(AdController render) {
        if (render != null && render.getRequest() != null) {
            AdManager.getSharedInstance().closeAdHandle(render.getRequest());
        }
    }

    /**
     * True while more dialog ads have been shown than closed, according to the counter kept by
     * onShow and changeStatus.
     */
    public boolean isDialogADShowing() {
        return dialogAdCount > 0;
    }


    /**
     * Shows an already-built request directly. There is no NativeCore config lookup, gate or
     * prepare call; only the size and margins are stored as params. A null request logs and
     * returns false.
     */
    public boolean openAD(AdRequest request, int iWidth, int iHeight, int iMarginTop, int iMarginBottom) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 82));
        if (request != null) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 22) + request);
            request.putParam(StringDecoder.decode(new byte[]{}, 239), "" + iWidth);
            request.putParam(StringDecoder.decode(new byte[]{}, 254), "" + iHeight);
            request.putParam(TextDecoder.decode(new byte[]{}, 197), "" + iMarginTop);
            request.putParam(TextDecoder.decode(new byte[]{}, 230), "" + iMarginBottom);
            AdManager.getSharedInstance().showAd(request, AdManager.getSharedInstance().createHost(request));
            return true;
        } else {
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 36), TextDecoder.decode(new byte[]{}, 20));
        }
        return false;
    }

    public void addADParamCallback(AdParamCallback callback) {
        adParamCallbacks.add(callback);
    }

    public void removeADParamCallback(AdParamCallback callback) {
        adParamCallbacks.remove(callback);
    }

    /**
     * Adds rather than replaces; use setSingleADParamCallback when only one receiver should
     * remain.
     */
    public void setADParamCallback(AdParamCallback callback) {
        addADParamCallback(callback);
    }

    /**
     * Clears every earlier callback before adding, so afterwards exactly this one receives events.
     */
    public void setSingleADParamCallback(AdParamCallback callback) {
        if (adParamCallbacks != null)
            adParamCallbacks.clear();
        addADParamCallback(callback);
    }

    /**
     * Renders registered here are the targets of the request and load-code matching in the event
     * methods; they stay until removeRender.
     */
    public void addRender(AdController view) {
        renders.add(view);
    }

    public void removeRender(AdController view) {
        renders.remove(view);
    }

    /**
     * The index is reported to NativeCore with 1 before the position id check, so an empty
     * position id still reaches NativeCore but skips AdRequestManager, the renders and the
     * callbacks.
     */
    public void openFail(AdRequest request, AdError2 errorReason) {
        int index = request.getIndex();

        AdOpenError result = AdOpenError.OPEN_FAIL;
        NativeCore.AuSeNzKuLKhEnIKS(index, 1);
        if (TextUtils.isEmpty(request.getPosId())) {
            return;
        }

        AdRequestManager.shared().reportLoadFailure(request, errorReason);
        for (AdController render : renders) {
            if (render != null && request.isSame(render.getRequest())) {
                render.notifyLoadFailed(errorReason);
                break;
            }
        }

        if (adParamCallbacks.size() > 0) {
            for (AdParamCallback callback : adParamCallbacks) {
                callback.onAdOpenFail(request, result, errorReason);
            }
        }
    }

    /**
     * Reports the index with 0, suspends the request and tells the first matching render.
     * Callbacks get onAdOpenFail with OPEN_SUCCESS and a null error, because that one method
     * carries both outcomes. For two types ReportState is disabled; onADReward enables it again.
     */
    public void openSuccess(AdRequest request) {
        AdOpenError result = AdOpenError.OPEN_SUCCESS;
        int index = request.getIndex();

        NativeCore.AuSeNzKuLKhEnIKS(index, 0);
        AdRequestManager.shared().suspendAd(request);

        for (AdController render : renders) {
            if (render != null && request.isSame(render.getRequest())) {
                render.notifyClick();
                break;
            }
        }

        if (adParamCallbacks.size() > 0) {
            for (AdParamCallback callback : adParamCallbacks) {
                callback.onAdOpenFail(request, result, null);
            }
        }
        String type = request.getType();
        if (type.equals(TextDecoder.decode(new byte[]{}, 40))
                || type.equals(TextDecoder.decode(new byte[]{}, 207))) {
            ReportState.disable();
        }
    }

    /**
     * Existing states are replayed before the listener is stored, so a late listener still sees
     * earlier results, in HashMap order. Passing null removes the current listener.
     */
    public void setADInitListener(AdInitListener listener) {
        if (listener != null && initStates.size() > 0) {
            for (HashMap.Entry<String, Boolean> entry : initStates.entrySet()) {
                listener.onResult(entry.getValue(), entry.getKey());
            }
        }
        this.adInitListener = listener;
    }

    /**
     * A repeated name overwrites its earlier state, and the listener is notified on every call,
     * including repeats.
     */
    public void setADInitState(boolean state, String name) {
        initStates.put(name, state);
        AdInitListener listener = this.adInitListener;
        if (listener != null) {
            listener.onResult(state, name);
        }
    }

    /**
     * Pure delegate to NativeCore for the type and award combination.
     */
    public boolean isAdBeOpenInLevel(String adType, int awardType) {
        boolean isOpen = NativeCore.rqvas(adType, awardType);
        return isOpen;
    }

    /**
     * For two types this enables ReportState again and removes the overlay added in onShow.
     */
    public void onADReward(AdRequest request) {
        String adType = request.getType();
        if (adType.equals(TextDecoder.decode(new byte[]{}, 199))
                || adType.equals(StringDecoder.decode(new byte[]{}, 73))) {
            ReportState.setEnabled(true);
            AdRegistry.removeView(adView);
        }
    }

    /**
     * Removes the same overlay as onADReward, but without changing ReportState.
     */
    public void onRemoveFloatView(String type) {
        if (type.equals(TextDecoder.decode(new byte[]{}, 198))
                || type.equals(TextDecoder.decode(new byte[]{}, 46))) {
            AdRegistry.removeView(adView);
        }
    }

    /**
     * Implemented by observers; onAdOpenFail is called by both openFail and openSuccess, told
     * apart by the AdOpenError value.
     */
    public interface AdParamCallback {
        void onAdNativeLoaded(AdRequest request);

        void onAdClicked(AdRequest request);

        void onAdOpenFail(AdRequest request, AdOpenError result, AdError2 errorReason);

        void onAdStatusChanged(AdRequest request, int status);
    }

    public void activityOnCreate(Activity activity) {
        AdManager.getSharedInstance().activityOnCreate(activity);
    }

    public void activityOnResume(Activity activity) {
        AdManager.getSharedInstance().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        AdManager.getSharedInstance().activityOnPause(activity);
    }

    public void activityOnDestory(Activity activity) {
        AdManager.getSharedInstance().activityOnDestroy(activity);
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        AdManager.getSharedInstance().applicationAttachBaseContext(application, base);
    }

    /**
     * AdManager is set up first, then the block list is loaded, so blockKeywords is in place
     * before the lifecycle callbacks see any activity.
     */
    public void applicationOnCreate(Application application) {
        AdManager.getSharedInstance().applicationOnCreate(application);

        loadConfig(application);

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Creating a blocked activity disarms any pending app-open ad.
                if (!isNotBlockedFor(activity.getLocalClassName())) {
                    if (isOpenGame) {
                        isOpenGame = false;
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Only non-blocked activities are counted, and each of their starts tries
                // openGameAwaken.
                if (isNotBlockedFor(activity.getLocalClassName())) {
                    activityCount++;
                    openGameAwaken();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Example: two activities start, so the count is 2; stopping one leaves 1, and
                // stopping the other leaves 0. With no dialog ad and no icon dialog this arms
                // isOpenGame, and the next start opens through openGameAwaken.
                if (activityCount > 0 && isNotBlockedFor(activity.getLocalClassName())) {
                    activityCount--;
                    if (activityCount == 0 && dialogAdCount == 0 && !isIconDialog) {
                        isOpenGame = true;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // An activity destroyed while no counted activity is started disarms the pending
                // open.
                if (activityCount == 0) {
                    isOpenGame = false;
                }
            }
        });
    }

    /**
     * Adds to the list despite the "set" name; earlier callbacks keep receiving events.
     */
    public void setCoolSplashCallback(CoolSplashCallback callback) {
        addCoolSplashCallback(callback);
    }

    private void addCoolSplashCallback(CoolSplashCallback callback) {
        coolSplashCallbacks.add(callback);
    }

    public interface CoolSplashCallback {
        void onAdFail();

        void onAdShow();

        void onAdClosed();

        void onAdCountdown(int time);
    }

    public void setIconDialog(boolean isIconDialog) {
        this.isIconDialog = isIconDialog;
    }

    /**
     * Type 1 means shown, 2 closed, 3 countdown and 0 failed; time is passed only for 3, and any
     * other type value is ignored.
     */
    public void coldSplashOpenResult(int type, int time) {
        if (null != coolSplashCallbacks) {
            for (CoolSplashCallback callback : coolSplashCallbacks) {
                switch (type) {
                    case 1:
                        callback.onAdShow();
                        break;
                    case 2:
                        callback.onAdClosed();
                        break;
                    case 3:
                        callback.onAdCountdown(time);
                        break;
                    case 0:
                        callback.onAdFail();
                        break;
                }
            }
        }
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        AdManager.getSharedInstance().dispatchTouchEvent(ev);
    }

    public void activityOnStop(Activity activity) {

    }
}
