/*
 * Shows a native tail-frame end card when the reward video's play-end page appears, unless a ready
 * playable preload or other context flags take over. onCreate looks up the tail frame and video
 * views, onBind registers this presenter with the playable controller's JS callbacks, the caller
 * context's play-end listeners and the reward verify manager, and onUnbind removes those
 * registrations and restores saved video view state. The JS result stored by onResult and the
 * endCardShown flag set on play end are shared between these paths. The tail frame is bound lazily
 * through ensureTailFrameInited, so verify, show and release can each run first.
 */
package com.kwad.components.ad.reward.presenter.endcard;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.textcrypt.runtime.util.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.RewardVerifyManager;
import com.kwad.components.ad.reward.apkinfo.MerchantEndCard;
import com.kwad.components.ad.reward.listener.PlayEndListener;
import com.kwad.components.ad.reward.listener.PlayEndListenerAdapter;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.report.RewardReporter;
import com.kwad.components.ad.reward.widget.tailframe.TailFrameListener;
import com.kwad.components.ad.reward.widget.tailframe.TailFrameView;
import com.kwad.components.core.video.DetailVideoView;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.webview.jshandler.JsCallHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;

import app.util.strings.codec.impl.StringCipher;
import app.util.text.helper.MiscHelper;

public final class EndCardPresenter extends BasePresenter implements JsCallHandler.Callback {

    /**
     * Filled in onBind; isVerticalMaterial reads its video material feature, so the tail frame can
     * only be bound after onBind.
     */
    private AdInfo mAdInfo;
    private DetailVideoView mDetailVideoView;
    /**
     * Captured from callerContext.playableController in onBind; null when there is no playable,
     * which leaves the native card free to show.
     */
    @Nullable
    private PlayableController preloadHolder;
    private TailFrameView tailFrameView;
    private volatile boolean tailFrameInited;
    /**
     * True only when the native tail frame was made visible; releaseTailFrame does nothing while
     * it is false.
     */
    private boolean endCardShown;
    private MerchantEndCard jinniuEndCard;
    /**
     * Holds the latest JS callback result and stays false until onResult runs.
     */
    private boolean verifySuccess = false;

    /**
     * Integer.MIN_VALUE marks a field with no saved value; onUnbind restores a field only when it
     * differs from this.
     */
    private int savedVideoWidth = Integer.MIN_VALUE;
    private int savedGravity = Integer.MIN_VALUE;
    private Drawable backgroundDrawable;

    /**
     * Writes the width into the existing params and sets them back so the view lays out again; a
     * view without params is left unchanged.
     */
    private void setVideoWidth(int width) {
        ViewGroup.LayoutParams layoutParams = mDetailVideoView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            mDetailVideoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Binds the tail frame if needed, then shows the verified state only for templates with deep
     * task progress.
     */
    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override
        public final void onRewardVerify() {
            ensureTailFrameInited();
            if (tailFrameView != null && RewardPresenterContext.hasDeepTaskProgress(mAdTemplate)) {
                tailFrameView.showRewardVerified();
            }
        }
    };

    private PlayEndListener mPlayEndPageListener = new PlayEndListenerAdapter() {
        @Override
        public final int getPriority() {
            return -1;
        }

        @Override
        public final void onPlayEndPageShow() {
            // Wait for the JS verify result unless the template allows showing anyway
            if (!AdTemplateHelper.isEndCardForced(mAdTemplate)
                    && verifySuccess && callerContext.isPlayableClosed() == false) {
                return;
            }

            // A showing TK card or close-on-play-end skips the card without touching endCardShown.
            if (callerContext.tkCardShowing || callerContext.closeOnPlayEnd) {
                return;
            }
            endCardShown = true;
            // A ready playable preload takes precedence, turning endCardShown back off so the
            // native card stays hidden.
            if (preloadHolder != null && (preloadHolder.isPlayableReady())) {
                endCardShown = false;
            }
            // Published as the inverse, so end card buttons are hidden whenever the native card is
            // not shown.
            callerContext.endCardButtonsHidden = !endCardShown;
            if (endCardShown) {
                // The monitor is reported only with a playable controller, using the time elapsed
                // since its load time.
                if (callerContext.playableController != null) {
                    RewardMonitor.reportEndCardShow(callerContext.mAdTemplate, callerContext.isRewardAd, StringDecoder.decode(new byte[]{}, 86),
                            AdInfoUtils.getPlayableUrl(AdInfoHelper.getAdInfo(mAdTemplate)), System.currentTimeMillis() - callerContext.playableController.getLoadTime(), 1);
                }
                showTailFrame();
            }
        }
    };

    @Override

    public final void onBind() {


        super.onBind();
        final PlayableController playableController = callerContext.playableController;
        if (playableController != null) {
            playableController.addJsCallback(this);
        }
        mAdInfo = AdInfoHelper.getAdInfo(mAdTemplate);
        preloadHolder = callerContext.playableController;
        callerContext.addPlayEndPageListener(mPlayEndPageListener);
        RewardVerifyManager.getInstance().addListener(mRewardVerifyListener);

        // tailFrameView comes from onCreate, so onCreate must run before onBind.
        tailFrameView.setCallerContext(callerContext);


        ViewStub stub = (ViewStub) findViewById(R.id
                .ksad_playend_native_jinniu);

        // When the stub is not found, the merchant end card is built on the root container
        // instead.
        if (stub != null) {
            jinniuEndCard = new MerchantEndCard(callerContext, stub);
        } else {
            ViewGroup root = (ViewGroup) findViewById(R.id
                    .ksad_reward_jinniu_end_card_root);

            jinniuEndCard = new MerchantEndCard(callerContext, root);
        }
    }

    @Override

    public final void onCreate() {


        super.onCreate();
        this.tailFrameView = (TailFrameView) findViewById(R.id.ksad_video_tail_frame);
        this.mDetailVideoView = (DetailVideoView) findViewById(R.id.ksad_video_player);

        // CHANGING transitions are enabled only if the video view already has a LayoutTransition,
        // so size changes such as width can animate.
        if (this.mDetailVideoView.getLayoutTransition() != null) {
            this.mDetailVideoView.getLayoutTransition().enableTransitionType(
                    LayoutTransition.CHANGING);
        }
    }

    @Override

    public final void onUnbind() {


        super.onUnbind();
        final PlayableController playableController = callerContext.playableController;
        if (playableController != null) {
            playableController.removeJsCallback(this);
        }
        RewardVerifyManager.getInstance().removeListener(mRewardVerifyListener);
        releaseTailFrame();
        callerContext.removePlayEndPageListener(mPlayEndPageListener);
        // Restore the saved state of the video view
        if (mDetailVideoView != null) {
            // Each saved value is restored only if it was recorded.
            if (savedGravity != Integer.MIN_VALUE) {
                mDetailVideoView.updateTextureViewGravity(savedGravity);
            }

            String tag = StringCipher.decode(new byte[]{}, 224);


            MiscHelper.logDebugWithIndex(new StringBuilder(StringDecoder.decode(new byte[]{}, 88)), savedVideoWidth, tag);


            if (savedVideoWidth != Integer.MIN_VALUE) {
                setVideoWidth(savedVideoWidth);
            }

            if (null != backgroundDrawable) {
                mDetailVideoView.setBackground(backgroundDrawable);
            }

        }
    }

    private void showTailFrame() {
        ensureTailFrameInited();
        // The listener is replaced on every show; clicks are routed to reportTailFrameAction.
        tailFrameView.setListener(new TailFrameListener() {

            @Override

            public final void onTailFrameClick(boolean isEndClick) {


                reportTailFrameAction(isEndClick);
            }
        });
        tailFrameView.setVisibility(View.VISIBLE);
    }

    private void ensureTailFrameInited() {
        if (tailFrameInited) {
            return;
        }
        initTailFrame();
    }

    /**
     * Binds with a portrait flag (screen orientation 0) and whether the video material is taller
     * than wide, then marks the frame as bound.
     */
    private void initTailFrame() {

        Logger2.d(StringDecoder.decode(new byte[]{}, 224),
                StringCipher.decode(new byte[]{}, 11));
        tailFrameView.bind(
                getContext(), callerContext.mScreenOrientation == 0,
                isVerticalMaterial());
        tailFrameInited = true;
    }


    private void releaseTailFrame() {
        // Binds before destroying so destroy acts on an initialized view, then hides both the tail
        // frame and the merchant end card.
        if (!endCardShown) {
            return;
        }
        ensureTailFrameInited();
        tailFrameView.destroy();
        tailFrameView.setVisibility(View.GONE);
        jinniuEndCard.hide();

    }

    private boolean isVerticalMaterial() {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature = AdInfoUtils.getVideoMaterialFeature(mAdInfo);
        // Example: a 720x1280 video gives true; a square video gives false.
        return materialFeature.videoHeight > materialFeature.videoWidth;
    }

    private void reportTailFrameAction(boolean z) {
        // An end-area click reports page type 2, any other tail frame click reports 153.
        int i = z ? 2 : 153;
        RewardReporter.reportClick(mAdTemplate,
                StringDecoder.decode(new byte[]{}, 151), null,
                new AdLogBuilder().setTrackCallback(callerContext.mRootContainer.getTouchCoords()).setPageType(i),
                callerContext.mReportExtData);
        // The ad click listener is notified after the report is sent.
        callerContext.adInteractionListener.onAdClicked();
    }

    @Override
    public final void onResult(JsCallHandler.JsCallResult result) {
        // Each callback overwrites the flag, so the most recent JS result decides the play-end
        // check.
        verifySuccess = result.isSuccess();
    }
}
