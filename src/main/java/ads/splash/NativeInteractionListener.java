/*
 * Handles click and show events for a registered feed ad, reaching the request and the slot
 * through the NativeRegisterCallback that created it. Both kinds of click tag the first click
 * view, report a click event on the slot's content (the event chosen by whether the content is an
 * app ad) and then flush it. A show marks exposure for matching request types and reports the
 * show. When an AppDownloadManager instance exists and accepts the request, it binds download
 * handling to the first view and sets bind state 1. With no instance the bind state is set to 0,
 * and a refused request leaves it as it was.
 */
package ads.splash;

import static com.obmenix.garsalin.HeadlineAdapter.TAG;

import android.view.View;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

import app.cache2.LogUtil;
import app.download.AppDownloadManager;
import app.download.install.AppInstallChecker;
import app.util.text.codec.EncodedStrings;

public class NativeInteractionListener implements TTNativeAd.AdInteractionListener {
    public final NativeRegisterCallback callback;
    /**
     * The raw list of click views given at registration. Only its first element is used, cast to
     * View.
     */
    public final List views;

    public NativeInteractionListener(NativeRegisterCallback callback, List views) {
        this.callback = callback;
        this.views = views;
    }

    @Override
    public void onAdClicked(View v, TTNativeAd ad) {
        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[0], 56)+callback.feedListener.request.getType()+ StringDecoder.decode(new byte[0], 95));
        // An empty list or a null first view skips the tag, but the click is still reported.
        if (views.size() != 0 && views.get(0) != null) {
            ((View) views.get(0)).setTag(StringDecoder.decode(new byte[0], 237));
        }
        // With no content, nothing is reported and only a log line is written.
        if (callback.adSlot.getContent() != null) {
            if (callback.adSlot.getContent().isAppAd()) {
                callback.adSlot.getContent().reportEvent(StringDecoder.decode(new byte[0], 186),
                                        EncodedStrings.decode(new byte[0], 91));
                LogUtil.debugMessage(TAG, EncodedStrings.decode(new byte[0], 163));
            } else {
                callback.adSlot.getContent().reportEvent(EncodedStrings.decode(new byte[0], 191),
                                                        EncodedStrings.decode(new byte[0], 120));
                LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[0], 209));
            }
            callback.adSlot.getContent().flush();
        } else {
            LogUtil.debugMessage(TAG, EncodedStrings.decode(new byte[0], 134));
        }
    }

    @Override
    public void onAdCreativeClick(View v, TTNativeAd ad) {
        // Follows the same steps as onAdClicked, with its own tag, event names and log lines.
        LogUtil.debugMessage(TAG, EncodedStrings.decode(new byte[0], 92)+callback.feedListener.request.getType()+EncodedStrings.decode(new byte[0], 202));
        if (views.size() != 0 && views.get(0) != null) {
            ((View) views.get(0)).setTag(EncodedStrings.decode(new byte[0], 11));
        }
        if (callback.adSlot.getContent() != null) {
            if (callback.adSlot.getContent().isAppAd()) {
                callback.adSlot.getContent().reportEvent(EncodedStrings.decode(new byte[0], 220),
                                                         EncodedStrings.decode(new byte[0], 44));
                LogUtil.debugMessage(TAG, EncodedStrings.decode(new byte[0], 147));
            } else {
                callback.adSlot.getContent().reportEvent(StringDecoder.decode(new byte[0], 21),
                                                                StringDecoder.decode(new byte[0], 161));
                LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[0], 80));
            }
            callback.adSlot.getContent().flush();
        } else {
            LogUtil.debugMessage(TAG, EncodedStrings.decode(new byte[0], 54));
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[0], 249)+callback.feedListener.request.getType()+
                                EncodedStrings.decode(new byte[0], 53));
        // The null check comes before toLowerCase, and the type is lowercased before the contains
        // test.
        if (callback.feedListener.request.getType() != null && callback.feedListener.request.getType().toLowerCase().contains(StringDecoder.decode(new byte[0], 233))) {
            callback.feedListener.request.finishExposure();
        }
        // onShow and the show report run on every show, before the download checks that may return
        // early.
        callback.feedListener.request.onShow();
        Inspent.tjShowEvent(callback.feedListener.request);
        if (views != null && views.size() > 0) {
            LogUtil.debugMessage(TAG, views.get(0) + EncodedStrings.decode(new byte[0], 246) + (AppDownloadManager.instance != null));
        }
        AppInstallChecker checker = AppDownloadManager.instance;
        if (checker != null) {
            // All three flags are passed as false. A false result returns without binding and
            // leaves the bind state unchanged.
            if (!checker.handleDownload(callback.feedListener.request.getPackageName(),
                    callback.feedListener.request.getType(), false, false, false)) {
                return;
            }
        } else {
            // With no download manager, the bind state is set to 0 and nothing is bound.
            callback.feedListener.request.setBindState(0);
            return;
        }
        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[0], 176));
        // The size check guards only the bind. Bind state 1 is set even when there are no views.
        if (views.size() > 0) {
            AppDownloadManager.instance.bindAppDownload((View) views.get(0),
                    callback.feedListener.request.getKey(),
                    callback.feedListener.request.getPackageName(),
                    callback.feedListener.request.getType());
        }

        callback.feedListener.request.setBindState(1);
    }
}
