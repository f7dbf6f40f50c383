/*
 * Shows a coupon dialog for a reward ad at most once, anchored at the on-screen position of the
 * coupon list in the reward layout. onBind captures the ad template from the caller context.
 * showDialog later finds the list view, takes its first item or the list itself as the anchor, and
 * posts the dialog if coupons are enabled and present. The dialog reports clicks back through
 * onActionClick, which forwards them to the caller context's click handling.
 */
package com.kwad.components.ad.reward.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.guard.strings.core.StringDecoder;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.widget.util.ViewUtils;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.CallerContext;
import com.kwad.sdk.utils.AsyncTask2;

import app.util.strings.codec.table.StringTable;
import app.util.text.helper.MiscHelper;

public final class CouponPresenter extends BasePresenter implements CouponDialogFragment.ActionListener {
    private AdTemplate mAdTemplate;
    /**
     * Set inside the posted task, so it becomes true only once the dialog has actually been shown.
     */
    private boolean dialogShown = false;

    /**
     * Needs all three: coupons enabled for the ad by config, product info present, and a non-empty
     * coupon list.
     */
    private static boolean isCouponAvailable(AdInfo adInfo) {
        AdProductInfo adProductInfo = AdInfoUtils.getAdProductInfo(adInfo);
        return RewardConfig2.isCouponEnabled(adInfo) && adProductInfo != null && !adProductInfo.isCouponListEmpty();
    }

    @Override
    public final void onBind() {
        super.onBind();
        mAdTemplate = ((CallerContext) this.callerContext).mAdTemplate;
    }

    @Override
    public final void onActionClick() {
        this.callerContext.handleClick(1, getContext(), 29, 1);
    }

    public final void showDialog() {
        String tag = StringDecoder.decode(new byte[0], 142);
        MiscHelper.logDebugBool(new StringBuilder(StringDecoder.decode(new byte[0], 30)), dialogShown, tag);
        if (dialogShown) {
            return;
        }
        AdInfo adInfo = AdInfoHelper.getAdInfo(mAdTemplate);
        ViewGroup viewGroup = (ViewGroup) this.callerContext.mRootContainer.findViewById(R.id.ksad_reward_order_coupon_list);
        // Layouts without the coupon list simply skip the dialog.
        if (viewGroup == null) {
            return;
        }
        // Anchor the dialog to the first coupon item when the list has children
        View childAt = viewGroup.getChildCount() > 0 ? viewGroup.getChildAt(0) : viewGroup;
        final int[] location = ViewUtils.getLocationOnScreen(childAt);
        if (isCouponAvailable(adInfo) && location != null) {
            // Posting to the anchor view runs the show on the UI thread after pending layout. The
            // location captured above is reused rather than measured again.
            childAt.post(new AsyncTask2() {
                @Override
                public final void doTask() {
                    String tag = StringTable.decode(new byte[0], 116);
                    MiscHelper.logDebugWithIndex(new StringBuilder(StringTable.decode(new byte[0], 211)).append(location[0]).append(StringDecoder.decode(new byte[0], 106)), location[1], tag);
                    CouponDialogFragment.show(getActivity(), mAdTemplate, CouponPresenter.this, location);
                    dialogShown = true;
                }
            });
        }
    }
}
