/*
 * Shows the end-card close button after a configured delay and decides what a tap on it closes.
 * onCreate finds the button and listens for taps. onBind records whether the ad is an app ad.
 * Unless the buttons are hidden, onEndCardShow runs the show task at once when the delay is zero
 * and posts it to the UI thread otherwise. The task fades the button in over 500 ms, but it is
 * skipped while the activity is finishing, or when the context asks to keep the end card open for
 * an app ad. onUnbind hides the button and drops any pending task.
 */
package com.kwad.components.ad.reward.presenter.endcard.buttons;

import android.view.View;

import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.presenter.RewardShowHelper;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.utils.UiThreadUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;
import app.util.text.helper.MiscHelper;

public final class EndCloseButtonPresenter extends BasePresenter implements View.OnClickListener, EndCardActions {
    private View closeButton;
    /**
     * Set in onBind and read by the close task, so onBind must run before onEndCardShow for the
     * check to see the current ad.
     */
    private boolean isApkAd;
    // Shows the close button only while the hosting activity is still alive
    private final Runnable closeTask = new Runnable() {
        @Override
        public final void run() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                showCloseButton();
            }
        }
    };

    private void showCloseButton() {
        String s = oo0oOoOO.oo0oOoOO(new byte[]{}, 18);
        MiscHelper.logDebugBool(
                new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 158)).append(callerContext.keepEndCardOpen)
                        .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 207)),
                isApkAd,
                s
        );
        // Both must hold to keep the button hidden; a non-app ad, or keepEndCardOpen false, still
        // shows it.
        if (callerContext.keepEndCardOpen && isApkAd) {
            return;
        }
        closeButton.setVisibility(0);
        // Alpha is reset to 0 first so the 500 ms fade always starts from invisible, even on a
        // repeated show.
        closeButton.setAlpha(0.0F);
        closeButton.animate().alpha(1.0F).setDuration(500L).start();
    }

    @Override
    public final void onBind() {
        super.onBind();
        isApkAd = com.kwad.sdk.core.response.adinfo.AdInfoUtils.isAppAd(AdInfoHelper.getAdInfo(((com.kwad.sdk.mvp.CallerContext) callerContext).mAdTemplate));
    }

    @Override
    public final void onEndCardShow() {
        RewardPresenterContext callerContext = this.callerContext;
        if (callerContext.endCardButtonsHidden) {
            return;
        }
        long closeButtonDelay = callerContext.closeButtonDelay;
        // A zero delay runs the task directly on the calling thread; any other value posts it to
        // the UI thread with that delay.
        if (closeButtonDelay == 0L) {
            closeTask.run();
        } else {
            UiThreadUtils.runOnUiThreadDelay(closeTask, closeButtonDelay);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            // A null source skips this check and falls through to ending playback below.
            PlayableSource source = callerContext.getPlayableSource();
            // A playable opened from a pendant or the action bar is closed on its own
            if (source != null && (source.equals(com.kwad.components.core.playable.PlayableSource.PENDANT_CLICK_NOT_AUTO)
                    || source.equals(PlayableSource.PENDANT_CLICK_AUTO)
                    || source.equals(PlayableSource.PENDANT_AUTO)
                    || source.equals(PlayableSource.ACTIONBAR_CLICK))) {
                RewardManager.getInstance().closePlayable();
                return;
            }
            // Any other source, including null, ends the play through RewardShowHelper with the
            // shared context.
            RewardShowHelper.onPlayEnd(callerContext);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        closeButton = findViewById(R.id.ksad_end_close_btn);
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        closeButton.setVisibility(8);
        // Removing the task stops a delayed show from making the button visible after unbind.
        UiThreadUtils.removeUiThreadCallbacks(closeTask);
    }
}
