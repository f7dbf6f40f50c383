/*
 * Binds the reward context's playable controller, starts loading the playable page and reports
 * load, finish and error events to RewardMonitor. Elapsed times are measured from the controller's
 * load time. A RewardManager playable listener shows the playable and pauses the video when the
 * controller is ready. Otherwise it hides the playable and either reports it unavailable or opens
 * the download landing page. onCreate hides the web view at first, and onUnbind destroys the
 * controller and unregisters the listener.
 */
package com.kwad.components.ad.reward.presenter;

import android.view.View;

import androidx.annotation.Nullable;

import com.guard.strings.decode.StringDecoder;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.listener.PlayableListener;
import com.kwad.components.ad.reward.listener.PlayableListenerAdapter;
import com.kwad.components.ad.reward.listener.PlayableResult;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.core.page.DownloadLandPageActivity;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.jshandler.JsCallHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.mvp.MvpContext;

import app.util.strings.codec.impl.TextDecoder;

public final class PlayableWebPresenter extends BasePresenter {
    /**
     * Null when the reward context has no controller. In that case onBind returns early, so no
     * callbacks or listener are registered.
     */
    private PlayableController playableController;

    /**
     * The most recent source passed to onShowPlayable, reused by setSource(null).
     */
    private PlayableSource lastSource;

    @Override
    public final void onBind() {
        super.onBind();
        playableController = rewardContext.playableController;
        if (playableController == null) {
            return;
        }
        // Binding must come before startLoad so that the controller has its template, container
        // and download helper.
        playableController.bindData(rewardContext.mAdTemplate, rewardContext.mRootContainer, rewardContext.mApkDownloadHelper);

        // The status and load events are reported before startLoad, marking the start of loading.
        RewardMonitor.reportPlayableStatus(rewardContext.monitorInfo, TextDecoder.decode(new byte[]{}, 240));
        AdInfo adInfo = AdInfoHelper.getAdInfo(((MvpContext) rewardContext).mAdTemplate);
        RewardMonitor.reportPlayableLoad(rewardContext.mAdTemplate, rewardContext.monitorInfo,
                TextDecoder.decode(new byte[]{}, 150), AdInfoUtils.getPlayableUrl(adInfo));

        playableController.startLoad();
        playableController.setJsCallback(new JsCallHandler.Callback() {
            @Override
            public final void onResult(JsCallHandler.JsCallResult result) {
                // Only failed JS calls are reported, with code 3. A load time of -1 skips the
                // report, so no elapsed time is ever computed from -1.
                if (!result.isSuccess()) {
                    AdInfo adInfo = AdInfoHelper.getAdInfo(((MvpContext) rewardContext).mAdTemplate);
                    long loadTime = rewardContext.playableController.getLoadTime();
                    if (loadTime == -1) {
                        return;
                    }
                    RewardMonitor.reportPlayableError(rewardContext.mAdTemplate, rewardContext.monitorInfo,
                            TextDecoder.decode(new byte[]{}, 174),
                            AdInfoUtils.getPlayableUrl(adInfo),
                            System.currentTimeMillis() - loadTime, 3);
                }
            }
        });

        playableController.setPageListener(new KsAdWebView.PageStateListener() {
            @Override
            public final void onPageStart() {
            }

            @Override
            public final void onReceivedHttpError(int errorCode,
                    String errorDescription,
                    String failingUrl) {
                // HTTP errors are reported with code 2 and the time elapsed since the controller's
                // load time.
                RewardMonitor.reportPlayableError(rewardContext.mAdTemplate, rewardContext.monitorInfo,
                        StringDecoder.decode(new byte[]{}, 41),
                        AdInfoUtils.getPlayableUrl(AdInfoHelper.getAdInfo(((MvpContext) rewardContext).mAdTemplate)),
                        System.currentTimeMillis() - rewardContext.playableController.getLoadTime(), 2);
            }

            @Override
            public final void onPageFinished() {
                // The elapsed time is now minus the load time. For example, a load at 1000 and a
                // finish at 3500 report 2500. A load time of -1 skips the report.
                AdInfo adInfo = AdInfoHelper.getAdInfo(((MvpContext) rewardContext).mAdTemplate);
                long loadTime = rewardContext.playableController.getLoadTime();
                if (loadTime == -1) {
                    return;
                }
                RewardMonitor.reportPlayableFinish(rewardContext.monitorInfo,
                        TextDecoder.decode(new byte[]{}, 120),
                        AdInfoUtils.getPlayableUrl(adInfo),
                        System.currentTimeMillis() - loadTime);
            }
        });

        // Registered last and removed in onUnbind.
        RewardManager.getInstance().addPlayableListener(playableListener);
    }

    private final PlayableListener playableListener = new PlayableListenerAdapter() {
        @Override
        public final void onShowPlayable(PlayableSource lastSource, @Nullable PlayableResult playableResult) {
            // Recorded before the readiness check, so setSource(null) can reuse it even when
            // showing failed.
            PlayableWebPresenter.this.lastSource = lastSource;
            PlayableController playableController1 = playableController;
            // Ready path: sets the source on the controller and the context, marks the playable as
            // showing, pauses the video and notifies RewardManager.
            boolean isRunning = playableController1 != null && playableController1.isPlayableReady();
            if (isRunning) {
                playableController.setSource(lastSource);
                if (rewardContext != null) {
                    rewardContext.setPlayableSource(lastSource);
                    rewardContext.setPlayableShowing(true);
                    if (rewardContext.playController != null) {
                        rewardContext.playController.pause();
                    }
                }
                RewardManager.getInstance().notifyPlayableShown(lastSource);
                return;
            }
            if (playableController != null) {
                playableController.hidePlayable();
            }
            // A caller-supplied result is told the playable is unavailable. Without one, app ads
            // open the download landing page, and other ads get no fallback.
            if (playableResult != null) {
                playableResult.onPlayableUnavailable();
                Logger2.d(TextDecoder.decode(new byte[]{}, 56), TextDecoder.decode(new byte[]{}, 27));
            } else if (AdInfoUtils.isAppAd(AdInfoHelper.getAdInfo(((MvpContext) rewardContext).mAdTemplate))) {
                DownloadLandPageActivity.launch(getActivity(), ((MvpContext) rewardContext).mAdTemplate, true);
            }
        }

        @Override
        public final void onClosePlayable() {
            // Clears the context's source and resumes the video. The showing flag set in
            // onShowPlayable is not changed here.
            playableController.hidePlayable();
            if (rewardContext != null) {
                rewardContext.setPlayableSource((PlayableSource) null);
                if (rewardContext.playController != null) {
                    rewardContext.playController.resume();
                }
            }
        }
    };

    public final void setSource(@Nullable PlayableSource source) {
        if (playableController != null) {
            if (source != null) {
                playableController.setSource(source);
            } else {
                // Null falls back to lastSource, which is itself null until onShowPlayable has
                // run.
                playableController.setSource(lastSource);
            }
        }
    }

    public final void release() {
        if (playableController != null) {
            // Only hides the playable. Unlike onUnbind, it does not destroy the controller or
            // remove the listener.
            playableController.hidePlayable();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        KsAdWebView webView = (KsAdWebView) findViewById(R.id.ksad_playable_webview);
        // INVISIBLE keeps the web view's layout space while hiding it until a playable is shown.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        if (playableController == null) {
            return;
        }
        // The controller is destroyed, then hidden, then the listener is removed. Returning early
        // when the controller is null is consistent with onBind, which never registered the
        // listener in that case.
        playableController.destroy();
        playableController.hidePlayable();
        RewardManager.getInstance().removePlayableListener(playableListener);
    }
}
