/*
 * Runs the install-the-app reward task of a reward ad: once the advertised package is installed
 * and the user has then spent long enough away from the ad, the reward is granted. When the
 * template enables the task, onBind creates a RewardTaskManager, shares it through the presenter
 * context and registers for app background/foreground changes, reward-verify events and
 * package-install events. An install marks the action task complete; the time the app was last
 * sent to the background is kept in pauseTimestamp, and on return to the foreground
 * handleRewardState compares the elapsed time with verifyDelaySeconds before completing the timer
 * task and notifying reward verification. It also builds a native apk info area with its web
 * controller, when the layout has one, and in portrait only a second apk info card. onUnbind
 * removes every listener that onBind registered.
 */
package com.kwad.components.ad.reward.presenter.apkinfo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.shield.strings.codec.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.RewardVerifyManager;
import com.kwad.components.ad.reward.apkinfo.ApkInfoCard;
import com.kwad.components.ad.reward.apkinfo.ApkInfoCardController;
import com.kwad.components.ad.reward.apkinfo.ApkInfoCardListener;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.l.task.RewardTaskManager;
import com.kwad.sdk.R;
import com.kwad.sdk.app.AppStateListener;
import com.kwad.sdk.app.AppStateMonitor;
import com.kwad.sdk.core.lifecycle.ActivityCallbackListener;
import com.kwad.sdk.core.lifecycle.ActivityCallbackRegistry;
import com.kwad.sdk.core.lifecycle.ActivityListener;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.handler.listener.JsBridgeListener;
import com.kwad.sdk.core.webview.handler.data.PageParams;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.DeviceUtil;
import com.kwad.sdk.utils.ToastUtils;
import com.kwad.sdk.widget.ApkInfoCardBinder;
import com.kwad.sdk.widget.KSFrameLayout;
import com.kwad.sdk.widget.WidgetCallback;

import app.util.crypto.helper.StringCipher;
import app.util.text.helper.MiscHelper;

/**
 * Implements the install, app-state, JS-bridge and widget callback interfaces itself, so the same
 * instance is handed to the cards, the controllers and AppStateMonitor.
 */
public final class RewardApkInfoPresenter extends BasePresenter implements ApkInfoCard.InstallListener, AppStateListener, JsBridgeListener, WidgetCallback {

    private static float scaleRatio = 0.4548105f;
    @Nullable
    private ApkInfoCardController apkInfoH5Controller;
    @Nullable
    private ApkInfoCard apkInfoAreaBar;
    @Nullable
    private ViewGroup apkInfoAreaContainer;
    private ApkInfoCard apkInfoCardBar;
    private ApkInfoCardController apkInfoCardController;
    private ViewGroup apkInfoCardContainer;
    /**
     * Seconds the user must stay away after installing; 15 is only the starting value, since
     * onBind replaces it with the configured delay.
     */
    private int verifyDelaySeconds = 15;
    private AdInfo mAdInfo;
    private RewardTaskManager stateRecorder;
    /**
     * Reacts to reward verification by redrawing whichever apk info cards exist, so they can show
     * the new state.
     */
    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override
        public final void onRewardVerify() {
            // The card bar is null in landscape, where initApkInfoCard returns early, and its
            // refresh also depends on a template setting; the area bar is refreshed whenever it
            // exists.
            if (apkInfoCardBar != null && RewardPresenterContext.isCardRefreshEnabled(mPresenterContext.mAdTemplate)) {
                apkInfoCardBar.refreshCard();
            }

            if (apkInfoAreaBar != null) {
                apkInfoAreaBar.refreshCard();
            }
        }
    };
    /**
     * Negative means no background time has been recorded yet, which makes isRewardTimeReached
     * answer false.
     */
    private long pauseTimestamp = -1;

    /**
     * Re-reads the install state into stateRecorder first, so the completion check below sees an
     * install that happened while the presenter was not told.
     */
    private void handleRewardState(final boolean isAppForeground) {
        RewardTaskManager.handleInstallState(
                this.stateRecorder, getContext(), mPresenterContext.mAdTemplate);
        if (this.stateRecorder.isActionCompleted()) {
            // The reward can only be granted on coming back to the foreground; going to the
            // background with the action done just starts the clock.
            if (isAppForeground) {
                boolean isRewardTimeReached = isRewardTimeReached();
                // The toast is shown in both outcomes, with the reward flag choosing its text.
                if (isRewardTimeReached && this.stateRecorder != null) {
                    this.stateRecorder.completeTimerTask();
                    RewardVerifyManager.getInstance().notifyRewardVerify();
                    mPresenterContext.adInteractionListener.onRewardVerify();
                }
                showApkInfoToast(isRewardTimeReached);
            } else {
                // remember when the app went to the background to measure the time spent away
                this.pauseTimestamp = System.currentTimeMillis();
            }
        } else if (isAppForeground) {
            // Returning before the install is done shows the not-yet-rewarded message.
            showApkInfoToast(false);
        }
    }

    private void showApkInfoToast(final boolean isRewardTimeReached) {
        Logger2.d(StringDecoder.decode(new byte[]{}, 162), StringCipher.decode(new byte[]{}, 26)
                + this.hasShownToast + StringDecoder.decode(new byte[]{}, 20) + isRewardTimeReached);
        // Only the rewarded toast sets this flag, so the not-rewarded message can appear on every
        // return to the foreground, but the rewarded one appears at most once.
        if (this.hasShownToast) {
            return;
        }
        // Picks one of two fixed messages according to whether the waiting time was reached.
        final String string = isRewardTimeReached
                ? StringDecoder.decode(new byte[]{-26, 103, -56, 32, -66, 28, -31, -10, 87, -33, 86, 116, -39, 25,
                -38, -91, -101, -67, -7, 60, 115, -128, -25, -126, 77, 117, -85, 60, 60, 14, 41, -116, 19, -53, 7,
                13, 96, 1, 69, 123, -2, -12, 99, -96, -39, 93}, 96)
                : StringDecoder.decode(new byte[]{-121, 20, -104, 112, -23, 87, -86, -67, 17, -104, 29, 42, -122, 116,
                -106, -26, -28, -59, -126, 87, 46, -48, -100, -31, 39, 3, -42, 66, 95, 91, 118, -27, 105, -68, 120,
                72, 40, 105, 46, 17, -119, -107, 1, -28, -115, 9}, 17);
        ToastUtils.showToast(getContext(), string);
        if (isRewardTimeReached) {
            this.hasShownToast = true;
        }
    }

    /**
     * Set once the rewarded message has been shown; never reset during this presenter's life.
     */
    private boolean hasShownToast = false;

    /**
     * Turns activity lifecycle callbacks into foreground/background changes for handleRewardState.
     */
    private ActivityListener backgroundListener = new ActivityCallbackListener() {
        @Override
        public final void onBackToBackground() {
            super.onBackToBackground();
            RewardApkInfoPresenter.setAppForeground(RewardApkInfoPresenter.this, false);
        }

        @Override
        public final void onBackToForeground() {
            super.onBackToForeground();
            RewardApkInfoPresenter.setAppForeground(RewardApkInfoPresenter.this, true);
        }
    };

    /**
     * Measures the time since pauseTimestamp against verifyDelaySeconds converted to milliseconds.
     */
    private boolean isRewardTimeReached() {
        Logger2.d(StringCipher.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 49) + this.pauseTimestamp);
        if (this.pauseTimestamp < 0) {
            return false;
        }
        // The comparison is strict: with a 15 second delay, 15000 ms away gives false and 15001 ms
        // gives true.
        return (System.currentTimeMillis() - this.pauseTimestamp) > (verifyDelaySeconds * 1000);
    }

    @Override
    public final void onBind() {
        super.onBind();
        Logger2.d(StringDecoder.decode(new byte[]{}, 56), StringCipher.decode(new byte[]{}, 48));
        // Without the install task nothing is registered or built, so stateRecorder and mAdInfo
        // stay null.
        if (!RewardPresenterContext.isInstallTaskEnabled(mPresenterContext.mAdTemplate)) {
            return;
        }
        mAdInfo = AdInfoHelper.getAdInfo(mPresenterContext.mAdTemplate);
        verifyDelaySeconds = RewardConfig2.getInstallRewardDelay();
        ActivityCallbackRegistry.getInstance().registerListener(backgroundListener);
        RewardVerifyManager.getInstance().addListener(mRewardVerifyListener);
        // The recorder is published on the presenter context so onPackageInstalled and other
        // presenters use this same instance.
        this.stateRecorder = new RewardTaskManager();
        mPresenterContext.stateRecorder = this.stateRecorder;
        RewardTaskManager.handleInstallState(this.stateRecorder,
                getContext(), mPresenterContext.mAdTemplate);
        AdBaseFrameLayout rootContainer = (AdBaseFrameLayout)
                findViewById(R.id.ksad_root_container);
        apkInfoAreaContainer =
                (ViewGroup) findViewById(R.id.ksad_activity_apk_info_area_native);
        // The area is optional in the layout; it starts hidden and its bar and web controller are
        // created only when it is present.
        if (apkInfoAreaContainer != null) {
            apkInfoAreaContainer.setVisibility(View.GONE);
            apkInfoAreaBar = new ApkInfoCard(apkInfoAreaContainer);
            apkInfoAreaBar.setApkDownloadHelper(mPresenterContext.mApkDownloadHelper);
            apkInfoAreaBar.setInstallListener(this);
            apkInfoAreaBar.bindTemplate(mPresenterContext.mAdTemplate, false);

            final KSFrameLayout right =
                    (KSFrameLayout) findViewById(R.id.ksad_right_area_webview_container);
            right.setWidthBasedRatio(false);

            final KsAdWebView apkInfoAreaH5View = (KsAdWebView)
                    findViewById(R.id.ksad_right_area_webview);

            apkInfoH5Controller =
                    new ApkInfoCardController(
                    apkInfoAreaH5View,
                    apkInfoAreaContainer,
                    mPresenterContext.mApkDownloadHelper,
                    this);
            apkInfoH5Controller.bind(mPresenterContext.mAdTemplate, rootContainer);
        }
        AppStateMonitor appStateMonitor = AppStateMonitor.getInstance();
        appStateMonitor.addListener(this);
        // The portrait-only card is set up last, after the app state listener is added.
        initApkInfoCard(rootContainer);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        Logger2.d(StringDecoder.decode(new byte[]{}, 102), StringCipher.decode(new byte[]{}, 247));
        // Removal runs even if onBind returned early, covering both outcomes of the install-task
        // check.
        ActivityCallbackRegistry.getInstance().unregisterListener(backgroundListener);
        RewardVerifyManager.getInstance().removeListener(mRewardVerifyListener);
        AppStateMonitor appStateMonitor = AppStateMonitor.getInstance();
        appStateMonitor.removeListener(this);
        if (apkInfoCardController != null) {
            apkInfoCardController.destroy();
            apkInfoCardController = null;
        }
        if (this.apkInfoAreaBar != null) {
            this.apkInfoAreaBar.release();
        }
        // Clearing the shared recorder makes any later onPackageInstalled call do nothing.
        mPresenterContext.stateRecorder = null;
    }

    /**
     * Static bridge used by the anonymous lifecycle listener to reach handleRewardState.
     */
    public static void setAppForeground(
            RewardApkInfoPresenter presenter, boolean foreground) {
        presenter.handleRewardState(foreground);
    }

    @Override
    public final void onUrlChanged(final String s) {

    }

    @Override
    public final void onLandingClicked(final View view) {
        // Landing clicks are reported only when the template marks the area as clickable, and
        // always with the fromAppInfo value false.
        if (AdTemplateHelper.isApkInfoAreaClickable(mPresenterContext.mAdTemplate)) {
            reportApkInfoClick(false);
        }
    }

    @Override
    public final void onPageParamsUpdated(
            @Nullable final PageParams pageParams) {
    }

    @Override
    public final void onInstallStateChanged(
            final boolean isStarted, final int showStartBtn) {
        // A started install is reported with 1, anything else with 153, as the third argument of
        // handleClick.
        final int buttonStatus = isStarted ? 1 : 153;
        mPresenterContext.handleClick(
                1,
                getContext(),
                buttonStatus,
                1);
    }

    /**
     * Builds the apk info card from a ViewStub and wires its web controller to the native card; in
     * landscape nothing is built and apkInfoCardBar stays null.
     */
    private void initApkInfoCard(final AdBaseFrameLayout rootContainer) {
        getContext();
        if (!DeviceUtil.isOrientationPortrait()) {
            Logger2.d(
                    StringCipher.decode(new byte[]{}, 123),
                    StringDecoder.decode(new byte[]{}, 78));
            return;
        }
        final ViewStub apkInfoCardStub = (ViewStub) findViewById(R.id.ksad_reward_apk_info_stub);
        // The stub must be inflated before the lookups below, because the card container only
        // exists in the inflated layout.
        apkInfoCardStub.inflate();
        int ksad_reward_apk_info_card_native_container = R.id.ksad_reward_apk_info_card_native_container;
        apkInfoCardContainer = (ViewGroup) findViewById(ksad_reward_apk_info_card_native_container);

        apkInfoCardContainer.setClickable(true);
        new ApkInfoCardBinder(apkInfoCardContainer, this);
        final KSFrameLayout cardRoot = (KSFrameLayout) findViewById(R.id.ksad_reward_apk_info_card_root);
        cardRoot.setRadius(
                getContext().getResources().getDimension(R.dimen.ksad_reward_apk_info_card_step_icon_radius));
        final float mTransY =
                getContext().getResources().getDimension(R.dimen.ksad_reward_apk_info_card_height);
        cardRoot.post(new AsyncTask2() {
            @Override
            public final void doTask() {
                cardRoot.getHeight();
            }
        });

        apkInfoCardContainer = (ViewGroup) findViewById(ksad_reward_apk_info_card_native_container);
        apkInfoCardBar = new ApkInfoCard(apkInfoCardContainer);
        apkInfoCardBar.setApkDownloadHelper(mPresenterContext.mApkDownloadHelper);
        apkInfoCardBar.setInstallListener(this);
        apkInfoCardBar.bindTemplate(mPresenterContext.mAdTemplate, false);

        final KsAdWebView apkInfoH5View = (KsAdWebView) findViewById(R.id.ksad_reward_apk_info_card_h5);

        apkInfoCardController = new ApkInfoCardController(
                apkInfoH5View, apkInfoCardContainer, mPresenterContext.mApkDownloadHelper, this);
        // Forwards the start-button text and progress from the web controller to the native card
        // bar.
        apkInfoCardController.setApkInfoCardListener(new ApkInfoCardListener() {
            @Override
            public void updateStartText(String str, int progress) {
                int status = AdInfoHelper.getAdInfo(mPresenterContext.mAdTemplate).status;
                String tag = StringCipher.decode(new byte[]{}, 83);
                MiscHelper.logDebugWithIndex(new StringBuilder(StringDecoder.decode(new byte[]{}, 235)), status, tag);
                apkInfoCardBar.updateStartText(str, progress);
            }
        });
        apkInfoCardController.bind(mPresenterContext.mAdTemplate, rootContainer);
    }

    @Override
    public final void onPackageInstalled(final String s) {
        // Installs of any other package are ignored; the name comes from the ad info read in
        // onBind.
        if (!TextUtils.equals(AdInfoUtils.getAppPackageName(mAdInfo), s)) {
            return;
        }
        // Nothing happens after onUnbind or when the task is disabled, since the shared recorder
        // is null in both cases.
        if (mPresenterContext.stateRecorder != null
                && RewardPresenterContext.isInstallTaskEnabled(mPresenterContext.mAdTemplate)) {
            mPresenterContext.stateRecorder.completeActionTask();
            // If the install finishes while the app is in the background, the waiting time starts
            // now instead of when the app was left.
            if (!ActivityCallbackRegistry.getInstance().isAppOnForeground()) {
                pauseTimestamp = System.currentTimeMillis();
            }
        }
    }

    private void reportApkInfoClick(final boolean fromAppInfo) {
        // Uses the same 1 or 153 mapping as onInstallStateChanged, here choosing it by the click
        // source.
        final int clickArea = fromAppInfo ? 1 : 153;
        mPresenterContext.handleClick(1, getContext(),
                clickArea, 1);
    }

    @Override
    public final void onAppInfoClicked(final View view) {
        // Clicks on the app info go through reportApkInfoClick with true; landing clicks use
        // false.
        reportApkInfoClick(true);
    }
}
