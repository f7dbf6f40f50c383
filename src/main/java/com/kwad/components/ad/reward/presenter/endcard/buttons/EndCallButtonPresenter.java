/*
 * Shows one of two call-to-action buttons on the end card, labelled with the ad's action
 * description, and sends taps on it through the shared ad click handler. onCreate looks up both
 * buttons. onEndCardShow picks the left or right one from the context's screen orientation, unless
 * the end-card buttons are flagged hidden. onUnbind hides both again. Binding the buttons reports
 * ad action 17. A click that the handler confirms logs page type 39 with the root container's
 * touch coordinates, then notifies the interaction listener.
 */
package com.kwad.components.ad.reward.presenter.endcard.buttons;

import android.view.View;
import android.widget.TextView;

import com.OO.OoOO.o.OO;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;

public final class EndCallButtonPresenter extends BasePresenter implements View.OnClickListener, EndCardActions {
    private TextView leftCallButton;
    private TextView rightCallButton;

    private void reportAdAction() {
        RewardPresenterContext callerContext = this.callerContext;
        // Sends action code 17 with the template and extra report data; bindCallButtons calls it
        // once per end-card show.
        AdLogReporter.reportAdAction(callerContext.mAdTemplate, 17, callerContext.mReportExtData);
    }

    private void bindCallButtons() {
        String s = AdInfoUtils.getAdActionDescription(AdInfoHelper.getAdInfo(((com.kwad.sdk.mvp.CallerContext) callerContext).mAdTemplate));
        // Only one of the two call buttons is shown, depending on the screen orientation
        if (callerContext.mScreenOrientation == 1) {
            // Orientation value 1 selects the left button and any other value the right one; 8 is
            // GONE and 0 is VISIBLE, so only the visible button gets this listener.
            rightCallButton.setVisibility(8);
            leftCallButton.setText(s);
            leftCallButton.setVisibility(0);
            leftCallButton.setOnClickListener(this);
        } else {
            leftCallButton.setVisibility(8);
            rightCallButton.setText(s);
            rightCallButton.setVisibility(0);
            rightCallButton.setOnClickListener(this);
        }
        // Runs after either branch, so the action is reported whichever button was shown.
        reportAdAction();
    }

    private void reportClickLog() {
        // Touch coordinates are read from the root container at click time, and page type 39 marks
        // the click as coming from this button.
        AdLogBuilder b1 = new AdLogBuilder().setTrackCallback(callerContext.mRootContainer.getTouchCoords()).setPageType(39);
        com.kwad.components.ad.reward.report.RewardReporter.reportClick(((com.kwad.sdk.mvp.CallerContext) callerContext).mAdTemplate,
                OO.oo0oOoOO(new byte[]{}, 242),
                OO.oo0oOoOO(new byte[]{}, 160), b1, callerContext.mReportExtData);
    }

    private void notifyAdClick() {
        callerContext.adInteractionListener.onAdClicked();
    }

    @Override
    public final void onBind() {
        super.onBind();
    }

    @Override
    public final void onEndCardShow() {
        // With buttons hidden, neither button gets text, visibility or a listener, and no action
        // 17 is reported.
        if (callerContext.endCardButtonsHidden) {
            return;
        }
        bindCallButtons();
    }

    @Override
    public final void onClick(View view) {
        // Only the two call buttons are handled here; any other view routed to this listener is
        // ignored.
        if (view == leftCallButton || view == rightCallButton) {
            // The handler gets the template, the download helper, autoOpen false and click area 1;
            // logging and listener notification happen only if it invokes the callback.
            com.kwad.components.core.interaction.click.AdClickHandler.handleClick(new com.kwad.components.core.interaction.click.AdClickHandler.Builder(view.getContext())
                    .setAdTemplate(((com.kwad.sdk.mvp.CallerContext) callerContext).mAdTemplate).setApkDownloadHelper(callerContext.mApkDownloadHelper).setAutoOpen(false).setClickArea(1)
                    .setClickListener(new com.kwad.components.core.interaction.click.AdClickHandler.OnAdClickListener() {
                @Override
                public final void onAdClicked() {
                    // The click is logged before the interaction listener is told about it.
                    EndCallButtonPresenter.this.reportClickLog();
                    EndCallButtonPresenter.this.notifyAdClick();
                }
            }));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        leftCallButton = (TextView) findViewById(R.id.ksad_end_left_call_btn);
        rightCallButton = (TextView) findViewById(R.id.ksad_end_right_call_btn);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Both are hidden so that a later bind does not start with the previous orientation's
        // button still visible.
        leftCallButton.setVisibility(8);
        rightCallButton.setVisibility(8);
    }
}
