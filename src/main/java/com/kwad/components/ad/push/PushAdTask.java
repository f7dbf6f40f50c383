/*
 * One pending push ad: it loads a push view for its ad's scene, then shows it on the main thread
 * once PushAdManager allows pushes. Shows are posted to a shared main-thread handler in two ways.
 * scheduleShow posts the task with what 1000001 after pushInterval when the matching ad is
 * removed. scheduleRetry posts it with what 1000002 after 500 ms, unless a 1000001 message is
 * already pending. run defers to any showing overlay, then showIfValid shows the view at most once
 * and removes the task from the manager on dismissal. A static flag allows only one load across
 * all tasks until a show attempt passes the allowed check or the load fails.
 */
package com.kwad.components.ad.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.common.listener.PushViewListener;
import com.kwad.components.core.internal.api.AdTemplateHolder;
import com.kwad.components.core.overlay.display.OverlayDismissListener;
import com.kwad.components.core.overlay.display.OverlayManager;
import com.kwad.components.core.request.AdInfoLoader;
import com.kwad.components.core.request.AdResultData;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.DeviceInfoUtils;
import com.strings.codec.runtime.StringDecoder;

import java.util.List;

import text.protect.codec.runtime.support.TextDecoder;

public final class PushAdTask implements Runnable {

    /**
     * Bound to the main looper, so every posted task runs on the main thread. It is shared by all
     * tasks, so hasMessages sees every task's messages.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    private final AdTemplate adTemplate;
    /**
     * Delay in milliseconds taken from the ad info; used by scheduleShow.
     */
    private final long pushInterval;

    /**
     * Set only by a successful load; while it is null, showIfValid does nothing.
     */
    @Nullable
    private PushAdView pushView;
    /**
     * Ensures each task shows its view at most once.
     */
    private boolean shown = false;
    /**
     * Static, so it is shared by all tasks. It is true from the start of a load until the load
     * fails, or until showIfValid passes its allowed check. While it is true, any task's
     * loadPushAd returns at once.
     */
    private static volatile boolean scheduled;

    public PushAdTask(@NonNull AdTemplateHolder adTemplateHolder) {
        adTemplate = adTemplateHolder.getAdTemplate();
        pushInterval = AdInfoUtils.getAdPushShowAfterTimeMs(AdInfoHelper.getAdInfo(adTemplate));
        Logger2.d(StringDecoder.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 132) + adTemplate.hashCode()
                + StringDecoder.decode(new byte[]{}, 55) + pushInterval);
    }

    @MainThread
    private void showIfValid() {
        if (!PushAdManager.getInstance().isPushAllowed()) {
            // Returns before clearing the flag, so no other task can start a load while pushes are
            // blocked.
            Logger2.d(TextDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 36));
            return;
        }

        // Cleared so that another task's loadPushAd may run again.
        scheduled = false;
        if (shown) {
            return;
        }

        // If the view is missing or not ready, shown stays false, so a later run can still try.
        if (pushView != null && pushView.isReady()) {
            shown = true;
            pushView.show(new PushViewListener() {

                @Override
                public final void onShow() {
                    DeviceInfoUtils.recordPushShowTime(System.currentTimeMillis());

                    PushAdRecorder.getInstance().onPushShown();
                }

                @Override
                public final void onDismiss() {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 155), TextDecoder.decode(new byte[]{}, 61));
                    PushAdRecorder.getInstance().onPushDismissed();
                    // Removes the task so that later updatePushState calls no longer retry it.
                    PushAdManager.getInstance().removeTask(PushAdTask.this);
                }
            });
        }
    }

    /**
     * 若移除的广告与本任务的广告相同且支持推送，延迟 {@link #pushInterval} 毫秒后调度展示。
     *
     * @param adTemplateHolder 被移除的广告
     */
    public final void scheduleShow(AdTemplateHolder adTemplateHolder) {
        final AdTemplate adTemplate = adTemplateHolder.getAdTemplate();
        // Compares the templates with equals; any other ad leaves this task untouched.
        if (!adTemplate.equals(this.adTemplate)) {
            Logger2.d(TextDecoder.decode(new byte[]{}, 211), TextDecoder.decode(new byte[]{}, 12));
            return;
        }
        Logger2.d(TextDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 172) + pushInterval
                + StringDecoder.decode(new byte[]{}, 121) + adTemplate.hashCode());
        // Example: with pushInterval 3000 and a holder that supports push, run fires about 3 s
        // later on the main thread.
        if (adTemplateHolder.supportPushAd()) {
            sendDelayed(1000001, this, pushInterval);
        }
    }

    public final void loadPushAd() {
        Logger2.w(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 173) + scheduled);
        if (scheduled) {
            return;
        }
        // With no scene, nothing is loaded and the flag is left unchanged.
        if (adTemplate.mAdScene != null) {
            scheduled = true;
            AdInfoLoader.loadAd(adTemplate.mAdScene, new AdInfoLoader.AdLoadListener() {
                @Override
                public final void onError(int code, String msg) {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 213), TextDecoder.decode(new byte[]{}, 218) + msg);
                    // Clears the flag on failure so that a later call can load again.
                    scheduled = false;
                }

                @Override
                public final void onAdLoaded(@Nullable List<AdResultData> adTemplateList) {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 219), TextDecoder.decode(new byte[]{}, 214) + adTemplateList);
                    if (adTemplateList == null || adTemplateList.size() <= 0) {
                        scheduled = false;
                        return;
                    }

                    // Only the first result is used; the rest are ignored.
                    final AdTemplate adTemplate = adTemplateList.get(0).getAdTemplate();
                    if (!AdInfoUtils.hasPushTkTemplate(AdInfoHelper.getAdInfo(adTemplate))) {
                        scheduled = false;
                        Logger2.d(TextDecoder.decode(new byte[]{}, 211), TextDecoder.decode(new byte[]{}, 205));
                        return;
                    }

                    Logger2.d(StringDecoder.decode(new byte[]{}, 30), TextDecoder.decode(new byte[]{}, 182));
                    final Context context = ServiceProvider.getContext();
                    // The flag stays true after success until showIfValid clears it.
                    pushView = new PushAdView(context, adTemplate);
                }

                @Override
                public final void onRequestResult(int requestCode) {
                    // do nothing
                }
            });
        }
    }

    /**
     * Retry after a period of time. It's up to {@link #showIfValid()} to determine whether it's allowed to show.
     */
    public final void scheduleRetry() {
        Logger2.d(TextDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 73));
        // Example: if any task's 1000001 message is queued, no retry is posted, because that
        // delayed show will run anyway. Otherwise run is queued after 500 ms.
        if (!mainHandler.hasMessages(1000001)) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 203));
            sendDelayed(1000002, this, 500L);
        }
    }

    private static void sendDelayed(int what, Runnable runnable, long delay) {
        final Handler handler = mainHandler;
        // Obtaining the message with a Runnable makes the handler call run() instead of
        // handleMessage; what only tags the message for hasMessages.
        final Message message = Message.obtain(handler, runnable);
        message.what = what;
        handler.sendMessageDelayed(message, delay);
    }

    @Override
    public final void run() {
        // If an overlay is showing, the task waits for it to close. The listener removes itself
        // first, so it fires only once per run.
        if (OverlayManager.getInstance().isShowing()) {
            OverlayManager.getInstance().addListener(new OverlayDismissListener() {
                @Override
                public final void onDismissed() {
                    OverlayManager.getInstance().removeListener(this);
                    tryShow(PushAdTask.this);
                }
            });
        } else {
            showIfValid();
        }
    }

    /**
     * Static setter for pushView; it returns the view it was given.
     */
    public static PushAdView setPushView(PushAdTask pushAdTask, PushAdView pushAdView) {
        pushAdTask.pushView = pushAdView;
        return pushAdView;
    }

    /**
     * Static entry point to showIfValid, used by the overlay dismissal listener in run.
     */
    public static void tryShow(PushAdTask pushAdTask) {
        pushAdTask.showIfValid();
    }
}
