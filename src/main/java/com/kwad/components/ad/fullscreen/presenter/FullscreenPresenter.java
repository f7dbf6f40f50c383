/*
 * Builds the child presenters for a fullscreen ad page. Construction picks exactly one render path
 * (live TK, TK image, fullscreen TK or native default), and each path adds its own presenters. The
 * TK paths register one shared render listener, which on certain failure reasons falls back to
 * adding the native default presenters. The class also listens for play end, marking the video
 * completed, and for the confirm dialog, pausing the video while it shows. onUnbind removes every
 * listener registration made here.
 */
package com.kwad.components.ad.fullscreen.presenter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.strings.codec.impl.StringDecoder;
import com.kwad.components.ad.fullscreen.FullscreenAdPage;
import com.kwad.components.ad.fullscreen.presenter.tachikoma.FullscreenLiveTkPresenter;
import com.kwad.components.ad.fullscreen.presenter.tachikoma.FullscreenTkImagePresenter;
import com.kwad.components.ad.fullscreen.tachikoma.FullscreenTkPresenter;
import com.kwad.components.ad.fullscreen.presenter.tip.FullscreenTipPresenter;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.RewardRenderResult;
import com.kwad.components.ad.reward.listener.PlayEndListener;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.AdLabelPresenter;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.presenter.BindData;
import com.kwad.components.ad.reward.presenter.ExtraViewPresenter;
import com.kwad.components.ad.reward.presenter.FinishPresenter;
import com.kwad.components.ad.reward.presenter.LiveSubscribePresenter;
import com.kwad.components.ad.reward.presenter.PlayableWebPresenter;
import com.kwad.components.ad.reward.presenter.TitleBarPresenter;
import com.kwad.components.ad.reward.presenter.VideoPlayPresenter;
import com.kwad.components.ad.reward.presenter.VideoStatePresenter;
import com.kwad.components.ad.reward.presenter.endcard.EndCardPresenter;
import com.kwad.components.ad.reward.presenter.live.LiveCardPresenter;
import com.kwad.components.ad.reward.presenter.live.LiveEntryPresenter;
import com.kwad.components.ad.reward.presenter.live.LiveStatusPresenter;
import com.kwad.components.ad.reward.presenter.platdetail.MaterialImagePresenter;
import com.kwad.components.ad.reward.presenter.platdetail.PlayDetailPresenter;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.ActionBarPresenter;
import com.kwad.components.ad.reward.presenter.portrait.PortraitStylePresenter;
import com.kwad.components.ad.reward.presenter.tkcard.TkCardPresenter;
import com.kwad.components.ad.reward.presenter.tkcard.TkPlayCardPresenter;
import com.kwad.components.ad.reward.presenter.tkcard.TkRewardPresenter;
import com.kwad.components.ad.reward.presenter.toolbar.TopToolbarPresenter;
import com.kwad.components.core.dialog.confirm.ConfirmDialogListener;
import com.kwad.components.core.dialog.confirm.ConfirmDialogManager;
import com.kwad.components.core.page.PageFrameHolder;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.listener.TkRenderListener;
import com.kwad.components.core.webview.tachikoma.render.TkRenderListenerManager;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.adinfo.AdMatrixUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.DeviceUtil;

import strings.text.codec.impl.decode.TextDecoder;

public final class FullscreenPresenter extends BasePresenter implements PlayEndListener, ConfirmDialogListener
{
    /**
     * Set only on the default path and null otherwise, which is why onBackPressed checks it for
     * null first.
     */
    @Nullable
    private BindData endPresenter;
    /**
     * Set only when portrait style is enabled and the device is in portrait.
     */
    @Nullable
    private PortraitStylePresenter portraitPresenter;
    /**
     * Set only on the live TK path, and it is the only TK presenter that gets asked about back
     * presses.
     */
    private TkCardPresenter tachikomaPresenter;
    private TkRewardPresenter imagePresenter;
    private FullscreenAdPage fullscreenCallback;
    private ViewGroup rootView;
    private FrameLayout playLayout;
    /**
     * Guards addPlayablePresenter so PlayableWebPresenter is added at most once. That presenter
     * can be requested from addPreTkPresenters, from addDefaultPresenters and from both TK failure
     * fallbacks.
     */
    private boolean backPressAdded;
    private PageFrameHolder frameHolder;
    /**
     * Created lazily by getTkListener and kept, so that the same instance can later be removed
     * from TkRenderListenerManager.
     */
    private TkRenderListener tkListener;
    
    /**
     * setupByType must run last because it reads fullscreenCallback and rewardContext. As a
     * result, all child presenters are added before onCreate runs.
     */
    public FullscreenPresenter(final PageFrameHolder frameHolder, final ViewGroup rootView, final FullscreenAdPage fullscreenCallback, final RewardPresenterContext rewardContext) {
        this.backPressAdded = false;
        this.frameHolder = frameHolder;
        this.fullscreenCallback = fullscreenCallback;
        this.rootView = rootView;
        this.rewardContext = rewardContext;
        this.setupByType();
    }
    
    @Override
    public final int getPriority() {
        // compareTo subtracts the other listener's priority from this 0. For example, a listener
        // with priority 2 gives -2, which orders this one first.
        return 0;
    }
    
    @Override
    public final void onBind() {
        super.onBind();
        // Registers for play-end events; onUnbind undoes this.
        this.rewardContext.addPlayEndPageListener(this);
    }
    
    @Override
    public final void onPlayEnd() {
        this.rewardContext.videoCompleted = true;
    }
    
    @Override
    public final int compareTo(final Object o) {
        // Casts the argument to PlayEndListener, so any other type throws ClassCastException.
        return this.priorityDiff((PlayEndListener)o);
    }
    
    @Override
    public final void dismiss() {
        // Reverses show(): it clears the dialog flag, then resumes playback.
        this.rewardContext.setDialogShowing(false);
        this.rewardContext.resumeVideo();
    }
    
    /**
     * Offers the back press to the end-card binder, then the portrait presenter, then the TK
     * presenter, and stops at the first one that reports HANDLED. When a TK presenter exists, its
     * answer is final.
     */
    public final boolean onBackPressed() {
        if (this.endPresenter != null && this.endPresenter.onBackPressed()) {
            return true;
        }
        if (this.portraitPresenter != null && this.portraitPresenter.handleBackPress() == BackPressHandleResult.HANDLED) {
            return true;
        }
        // Only the live TK presenter is consulted here; the image and fullscreen TK presenters
        // never see back presses.
        if (this.tachikomaPresenter != null) {
            final BackPressHandleResult handleBackPress = this.tachikomaPresenter.handleBackPress();
            final BackPressHandleResult handled = BackPressHandleResult.HANDLED;
            return handleBackPress == handled;
        }
        return false;
    }
    
    @Override
    public final void onCreate() {
        super.onCreate();
        // getPlayLayout repeats this lookup lazily whenever playLayout is still null.
        this.playLayout = (FrameLayout)this.rootView.findViewById(R.id.ksad_reward_play_layout);
    }
    
    @Override
    public final void onUnbind() {
        super.onUnbind();
        this.rewardContext.removePlayEndPageListener(this);
        ConfirmDialogManager.getInstance().removeListener(this);
        // On the default path getTkListener is never called, so this passes a null tkListener.
        TkRenderListenerManager.getInstance().removeListener(this.tkListener);
    }
    
    @Override
    public final void show() {
        // Pauses playback before raising the dialog flag; dismiss undoes both in reverse order.
        this.rewardContext.pauseVideo();
        this.rewardContext.setDialogShowing(true);
    }
    
    // Picks the render style: live TK, TK image, fullscreen TK or the native default.
    private void setupByType() {
        // Without a page callback, no presenters are added and no render result is set.
        if (this.fullscreenCallback == null) {
            return;
        }
        // The playable and portrait presenters are added before the style-specific ones, whichever
        // path follows.
        this.addPreTkPresenters();
        final AdInfo adInfo = this.fullscreenCallback.getAdInfo();
        final boolean nativeOuterLiveAdEligible = AdInfoUtils.isNativeOuterLiveAdEligible(adInfo);
        final boolean tkImageStyle = AdMatrixUtils.isTkImageStyle(adInfo);
        // Branch order decides precedence: a live-eligible ad takes the live path even if it is
        // also TK image style.
        if (nativeOuterLiveAdEligible) {
            this.rewardContext.setRenderResult(RewardRenderResult.LIVE_TK);
            TkRenderListenerManager.getInstance().addListener(this.getTkListener());
            this.addLivePresenters();
        }
        else if (tkImageStyle) {
            TkRenderListenerManager.getInstance().addListener(this.getTkListener());
            this.rewardContext.setRenderResult(RewardRenderResult.TK_IMAGE);
            this.addImagePresenters();
        }
        else if (isTkEnabled(this.rewardContext)) {
            this.rewardContext.setRenderResult(RewardRenderResult.FULLSCREEN_TK);
            this.addFullscreenTkPresenters();
            TkRenderListenerManager.getInstance().addListener(this.getTkListener());
        }
        else {
            // The default path registers no TK listener.
            this.rewardContext.setRenderResult(RewardRenderResult.DEFAULT);
            this.addDefaultPresenters();
        }
    }
    
    private int priorityDiff(final PlayEndListener playEndListener) {
        return this.getPriority() - playEndListener.getPriority();
    }
    
    /**
     * Also runs as the fallback from the TK listener, so it first detaches that listener and
     * registers for confirm-dialog events. Presenters are then added in the order written.
     */
    private void addDefaultPresenters() {
        TkRenderListenerManager.getInstance().removeListener(this.tkListener);
        ConfirmDialogManager.getInstance().addListener(this);
        final AdTemplate adTemplate = this.fullscreenCallback.getAdTemplate();
        final AdInfo adInfo = this.fullscreenCallback.getAdInfo();
        // The layout counts as landscape only when the video is landscape and the device is not in
        // portrait; in that case the action bar is skipped.
        final boolean landscapeVideo = this.fullscreenCallback.isLandscapeVideo() && !DeviceUtil.isOrientationPortrait();
        // When playableOnDefaultOnly is set, addPreTkPresenters skipped the playable presenter, so
        // it is added here instead.
        if (this.fullscreenCallback.playableOnDefaultOnly) {
            this.addPlayablePresenter(this);
        }
        this.addPresenter(new VideoPlayPresenter(), true);
        if (AdInfoUtils.isTitleBarTextEnabled(adInfo)) {
            this.addPresenter(new TitleBarPresenter(), true);
        }
        this.addPresenter(new VideoStatePresenter(), true);
        this.addPresenter(new PlayDetailPresenter(), true);
        if (AdMatrixUtils.isTkPlayCardEnabled(adInfo)) {
            this.addPresenter(new TkPlayCardPresenter(), true);
        }
        if (!landscapeVideo) {
            this.addPresenter(new ActionBarPresenter(), true);
        }
        this.addPresenter(new TopToolbarPresenter(), true);
        if (AdMatrixUtils.isFullscreenTipEnabled(adTemplate)) {
            this.addPresenter(new FullscreenTipPresenter(), true);
        }
        if (AdInfoUtils.isDownloadMaterialImage(adInfo)) {
            this.addPresenter(new MaterialImagePresenter(), true);
        }
        this.addPresenter(new AdLabelPresenter(), true);
        // A live ad gets all four live presenters, added together.
        if (AdInfoUtils.isUniverseLiveAd(adInfo)) {
            this.addPresenter(new LiveEntryPresenter(), true);
            this.addPresenter(new LiveStatusPresenter(), true);
            this.addPresenter(new LiveSubscribePresenter(), true);
            this.addPresenter(new LiveCardPresenter(), true);
        }
        // Keeps a reference so that onBackPressed can ask it first.
        this.addPresenter(this.endPresenter = new BindData(adTemplate, false, false), true);
        this.addPresenter(new FullscreenStylePresenter(), true);
        this.addPresenter(new FullscreenActionPresenter(), true);
        this.addPresenter(new EndCardPresenter(), true);
        this.addPresenter(new ExtraViewPresenter(adInfo, this.rootView), true);
        this.addPresenter(new FinishPresenter(), true);
    }
    
    private void addLivePresenters() {
        this.addPresenter(this.tachikomaPresenter = new FullscreenLiveTkPresenter(), true);
    }
    
    private void addImagePresenters() {
        this.addPresenter(this.imagePresenter = new FullscreenTkImagePresenter(), true);
    }
    
    private void addFullscreenTkPresenters() {
        this.addPresenter(new FullscreenTkPresenter(), true);
    }
    
    /**
     * Runs on every path. The playable presenter is added here unless playableOnDefaultOnly defers
     * it to the default path.
     */
    private void addPreTkPresenters() {
        final AdInfo adInfo = this.fullscreenCallback.getAdInfo();
        if (!this.fullscreenCallback.playableOnDefaultOnly) {
            this.addPlayablePresenter(this);
        }
        // The portrait presenter needs both the ad's portrait style flag and a portrait device
        // orientation.
        if (AdMatrixUtils.isPortraitStyleEnabled(adInfo) && DeviceUtil.isOrientationPortrait()) {
            this.addPresenter(this.portraitPresenter = new PortraitStylePresenter(), true);
        }
    }
    
    /**
     * Creates the listener once; every TK branch registers this same instance.
     */
    private TkRenderListener getTkListener() {
        if (this.tkListener == null) {
            this.tkListener = new TkRenderListener() {
                // Falls back to the native presenters when the TK render fails.
                @Override
                public final void onRenderFailed(final String s) {
                    // Two failure reasons take the full fallback below. A third reason adds the
                    // playable presenter, sets the render result to DEFAULT and adds the default
                    // presenters. Any other reason is ignored.
                    if (!StringDecoder.decode(new byte[]{}, 6).equals(s) && !StringDecoder.decode(new byte[]{}, 193).equals(s)) {
                        if (TextDecoder.decode(new byte[]{}, 99).equals(s)) {
                            addPlayablePresenter(FullscreenPresenter.this);
                            rewardContext.setRenderResult(RewardRenderResult.DEFAULT);
                            addDefaultPresenters();
                        }
                        return;
                    }
                    addPlayablePresenter(FullscreenPresenter.this);
                    // Initialises the play module with the context and the play layout before the
                    // default presenters are added.
                    RewardPresenterContext.initPlayModule(getContext(), rewardContext, getPlayLayout());
                    addDefaultPresenters();
                }
                
                @Override
                public final void onRenderSuccess(final String s, final long n, final long n2, final long n3) {
                    // Only flags success on the shared context; the timing arguments are not used.
                    rewardContext.tkRenderSuccess = true;
                }
            };
        }
        return this.tkListener;
    }
    
    private FrameLayout getPlayLayout() {
        if (this.playLayout == null) {
            this.playLayout = (FrameLayout)this.rootView.findViewById(R.id.ksad_reward_play_layout);
        }
        return this.playLayout;
    }
    
    // Adds the playable presenter at most once.
    private void addPlayablePresenter(final FullscreenPresenter fullscreenPresenter) {
        if (this.backPressAdded) {
            return;
        }
        // Every caller passes this instance, so the presenter joins this presenter's own children.
        fullscreenPresenter.addPresenter(new PlayableWebPresenter(), true);
        this.backPressAdded = true;
    }
    
    /**
     * Returns true only when the host TK switch is on, the ad is not a download-material-image ad,
     * and its matrix template has renderType 1. A closed switch, or a missing or different
     * template, reports a TK render failure; the material-image case returns false without
     * reporting.
     */
    private static boolean isTkEnabled(final RewardPresenterContext rewardPresenterContext) {
        if (!HostProvider.isTkEnabled()) {
            RewardMonitor.reportTkRenderFail(rewardPresenterContext.mAdTemplate, TKRenderFailReason.SWITCH_CLOSE);
            return false;
        }
        if (AdInfoUtils.isDownloadMaterialImage(AdInfoHelper.getAdInfo(rewardPresenterContext.mAdTemplate))) {
            return false;
        }
        final AdMatrixInfo.BaseMatrixTemplate matrixTemplate = AdMatrixUtils.getMatrixTemplate(rewardPresenterContext.mAdTemplate);
        if (matrixTemplate != null && matrixTemplate.renderType == 1) {
            return true;
        }
        RewardMonitor.reportTkRenderFail(rewardPresenterContext.mAdTemplate, TKRenderFailReason.TK_FILE_LOAD_ERROR);
        return false;
    }
}
