/*
 * Manages the reward icon and the deep-task countdown text on the end card. onBind registers a
 * reward-verify listener, makes the icon layout visible, and shows the deep-task view only when
 * the template has deep-task progress. onUnbind removes the listener and hides all three views.
 * When the end card shows, deep-task or launch-task ads get a countdown text chosen by
 * deepTaskActive until the reward is granted. Other ads show the clickable icon only once the
 * reward is granted. Tapping the icon goes through the ad click handler with click area 2, and a
 * confirmed click logs page type 41 and notifies the interaction listener.
 */
package com.kwad.components.ad.reward.presenter.endcard.buttons;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;

public final class EndRewardIconPresenter extends BasePresenter implements View.OnClickListener, EndCardActions {
    private static final String[] countDownTexts = {};
    private ViewGroup rewardIconLayout;
    private ImageView rewardIcon;
    private ViewGroup deepTaskView;
    private TextView deepTaskCountDown;
    /**
     * Called by the verify manager while registered; it changes the countdown text only for
     * templates with deep-task progress.
     */
    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {

        @Override
        public final void onRewardVerify() {
            if (RewardPresenterContext.hasDeepTaskProgress(((com.kwad.sdk.mvp.CallerContext) EndRewardIconPresenter.this.callerContext).mAdTemplate)) {
                showDeepTaskText();
            }
        }

    };

    private void registerRewardVerify() {
        // Must be matched by removeListener in onUnbind so that later verifications do not reach
        // an unbound presenter.
        com.kwad.components.ad.reward.RewardVerifyManager.getInstance().addListener(mRewardVerifyListener);

        rewardIconLayout.setVisibility(View.VISIBLE);
        deepTaskView.setVisibility(
                RewardPresenterContext.hasDeepTaskProgress(((com.kwad.sdk.mvp.CallerContext) callerContext).mAdTemplate) ? View.VISIBLE : View.GONE);
    }

    private void showRewardIcon() {
        // Each view is null-checked on its own, so a layout without one of them still shows and
        // wires the other.
        if (rewardIcon != null) {
            rewardIcon.setVisibility(View.VISIBLE);
            rewardIcon.setOnClickListener(this);
        }
        if (rewardIconLayout != null) {
            rewardIconLayout.setOnClickListener(this);
            rewardIconLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showDeepTaskText() {
        deepTaskCountDown.setText(countDownTexts[2]);
    }

    private void notifyAdClick() {
        AdLogBuilder b1 = new AdLogBuilder().setTrackCallback(callerContext.mRootContainer.getTouchCoords()).setPageType(41);
        // Unlike the call button, both string arguments are null here; page type 41 marks clicks
        // from the icon.
        com.kwad.components.ad.reward.report.RewardReporter.reportClick(callerContext.mAdTemplate, null, null, b1, callerContext.mReportExtData);
        callerContext.adInteractionListener.onAdClicked();
    }

    @Override
    public final void onBind() {
        super.onBind();
        registerRewardVerify();
    }

    @Override
    public final void onEndCardShow() {
        RewardPresenterContext callerContext = this.callerContext;
        if (callerContext.endCardButtonsHidden) {
            // With buttons hidden, the deep-task view is hidden only when shouldHideDeepTask says
            // so; otherwise it keeps the visibility set in onBind.
            if (AdInfoUtils.shouldHideDeepTask(AdInfoHelper.getAdInfo(callerContext.mAdTemplate))) {
                deepTaskView.setVisibility(View.GONE);
            }
            return;
        }
        if (RewardPresenterContext.isDeepTaskType(callerContext.mAdTemplate)
                || RewardPresenterContext.isLaunchTaskType(((com.kwad.sdk.mvp.CallerContext) this.callerContext).mAdTemplate)) {
            // Once the reward is granted, the text is left as it is, because the verify listener
            // has already updated it.
            if (!this.callerContext.isRewardGranted()) {
                deepTaskCountDown.setText(this.callerContext.deepTaskActive ? countDownTexts[1] : countDownTexts[0]);
            }
        } else {
            // If the card shows before the reward is granted, the icon is not made visible or
            // clickable here, and this method does not retry later.
            if (!this.callerContext.isRewardGranted()) {
                return;
            }
            showRewardIcon();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == rewardIcon || view == rewardIconLayout) {
            // Click area 2 separates icon taps from the call button's area 1; logging runs only if
            // the handler invokes the callback.
            com.kwad.components.core.interaction.click.AdClickHandler.handleClick(new com.kwad.components.core.interaction.click.AdClickHandler.Builder(view.getContext())
                    .setAdTemplate(((com.kwad.sdk.mvp.CallerContext) callerContext).mAdTemplate).setApkDownloadHelper(callerContext.mApkDownloadHelper).setAutoOpen(false).setClickArea(2)
                    .setClickListener(new com.kwad.components.core.interaction.click.AdClickHandler.OnAdClickListener() {

                        @Override
                        public final void onAdClicked() {
                            notifyAdClick();
                        }

                    }));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        rewardIconLayout = (ViewGroup) findViewById(R.id.ksad_end_reward_icon_layout);
        rewardIcon = (ImageView) findViewById(R.id.ksad_end_reward_icon);
        deepTaskView = (ViewGroup) findViewById(R.id.ksad_detail_reward_deep_task_view_playend);
        deepTaskCountDown = (TextView) findViewById(R.id.ksad_reward_deep_task_count_down_playend);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        com.kwad.components.ad.reward.RewardVerifyManager.getInstance().removeListener(mRewardVerifyListener);

        // rewardIcon is hidden as well because showRewardIcon may have made it visible, and the
        // next bind does not reset it.
        rewardIconLayout.setVisibility(View.GONE);
        rewardIcon.setVisibility(View.GONE);
        deepTaskView.setVisibility(View.GONE);
    }

}
