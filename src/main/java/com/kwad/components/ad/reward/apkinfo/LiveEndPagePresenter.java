/*
 * Fills and drives the end-of-live tips page on the reward screen. attachView inflates the
 * portrait or landscape layout from a stub, chosen by the current orientation, and looks up its
 * views. onBind then loads the author avatar and name from the ad template. updateLiveInfo and
 * updateCountdown write the watcher, like and duration figures and a bottom title whose text
 * depends on whether the reward countdown is enabled. Views are looked up only in attachView, so
 * it must run before onBind and updateLiveInfo, which do not check for null; only updateCountdown
 * returns early when the views are missing.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stringcrypt.runtime.core.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.model.AdLiveEndResultData;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import stringcrypt.runtime.shared.decode.impl.TextDecoder;

public final class LiveEndPagePresenter extends BaseTipsView implements View.OnClickListener {
    /**
     * Shared reward-page context that supplies the Android context for the orientation check, the
     * countdown flag, the ad template and click handling.
     */
    private RewardPresenterContext rewardPage;
    private ImageView authorIcon;
    private TextView authorName;

    private TextView watchCountText;
    private TextView likeCountText;
    private TextView watchTimeText;

    private TextView bottomTitleText;
    private TextView actionButton;
    private TextView descButton;

    public LiveEndPagePresenter(RewardPresenterContext rewardPageContext) {
        rewardPage = rewardPageContext;
    }

    private void initView() {
        // Without a root view no lookup can succeed, so every view field stays null and no click
        // listener is set.
        if (rootView == null) {
            return;
        }
        // Uses the same orientation test as attachView, so the IDs looked up here belong to the
        // layout that was just inflated; the other set would return null and the listener calls
        // below would fail.
        if (rewardPage.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            authorIcon = (ImageView) rootView.findViewById(R.id.ksad_live_end_page_author_icon_landscape);
            authorName = (TextView) rootView.findViewById(R.id.ksad_author_name_txt_landscape);
            watchCountText = (TextView) rootView.findViewById(R.id.ksad_live_end_detail_watch_person_count_landscape);
            likeCountText = (TextView) rootView.findViewById(R.id.ksad_live_end_detail_like_person_count_landscape);
            watchTimeText = (TextView) rootView.findViewById(R.id.ksad_live_end_detail_watch_time_landscape);
            bottomTitleText = (TextView) rootView.findViewById(R.id.ksad_live_end_bottom_title_landscape);
            actionButton = (TextView) rootView.findViewById(R.id.ksad_live_end_bottom_action_btn_landscape);
            descButton = (TextView) rootView.findViewById(R.id.ksad_live_end_bottom_des_btn_landscape);
        } else {
            authorIcon = (ImageView) rootView.findViewById(R.id.ksad_live_end_page_author_icon);
            authorName = (TextView) rootView.findViewById(R.id.ksad_author_name_txt);
            watchCountText = (TextView) rootView.findViewById(R.id.ksad_live_end_detail_watch_person_count);
            likeCountText = (TextView) rootView.findViewById(R.id.ksad_live_end_detail_like_person_count);
            watchTimeText = (TextView) rootView.findViewById(R.id.ksad_live_end_detail_watch_time);
            bottomTitleText = (TextView) rootView.findViewById(R.id.ksad_live_end_bottom_title);
            actionButton = (TextView) rootView.findViewById(R.id.ksad_live_end_bottom_action_btn);
            descButton = (TextView) rootView.findViewById(R.id.ksad_live_end_bottom_des_btn);
        }
        actionButton.setOnClickListener(this);
        descButton.setOnClickListener(this);
    }

    private void bindAuthorInfo(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        // The default avatar is passed to the loader as the placeholder for the circular icon.
        Drawable drawable =  authorIcon.getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);

        KSImageLoader.loadCircleIcon(authorIcon, AdInfoUtils.getAppIconOrPortraitUrl(adInfo), drawable);
        authorName.setText(AdInfoUtils.getAdDisplayName(adInfo));
    }

    /**
     * Splits milliseconds into h:m:s by integer division, e.g. 3,725,000 ms gives 1 hour, 2
     * minutes, 5 seconds. Hours wrap at 24, so 25 hours shows as 1.
     */
    private static String formatDuration(long durationMs) {
        long hours = (durationMs / 1000 / 60 / 60) % 24;
        long minutes = (durationMs / 1000 / 60 ) % 60;
        long seconds = (durationMs / 1000 ) % 60;

        // A three-field format is used only when there is at least one hour; otherwise only
        // minutes and seconds are formatted.
        if (hours > 0) {
            return String.format(TextDecoder.decode(new byte[]{}, 59), hours, minutes, seconds);
        }
        return String.format(TextDecoder.decode(new byte[]{}, 118), minutes, seconds);
    }

    public final void updateCountdown(int countdown) {
        if (bottomTitleText == null) {
            return;
        }
        SpannableString spannableString;
        // A positive countdown shows seconds left only when the reward countdown is enabled; zero
        // or negative values switch to a fixed title.
        if (countdown > 0) {
            if (rewardPage.rewardCountdownEnabled) {
                String text = String.format(TextDecoder.decode(new byte[]{}, 11), countdown);
                spannableString = new SpannableString(text);
                int color = getRootView().getResources().getColor(R.color.ksad_reward_main_color);
                // colour two parts of the title text
                spannableString.setSpan(new ForegroundColorSpan(color), StringDecoder.decode(new byte[]{}, 49).indexOf(TextDecoder.decode(new byte[]{}, 102)) + 3, StringDecoder.decode(new byte[]{}, 65).indexOf(TextDecoder.decode(new byte[]{}, 136)) + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Colours the last two characters of the formatted title, e.g. characters 18 to 20
                // of a 20-character text.
                spannableString.setSpan(new ForegroundColorSpan(color), text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                bottomTitleText.setText(spannableString);
            } else {
                bottomTitleText.setText(StringDecoder.decode(new byte[]{},232));
            }
        } else {
            bottomTitleText.setText(StringDecoder.decode(new byte[]{},3));
        }
    }

    @Override
    public final void onBind(TipsData data) {
        super.onBind(data);
        bindAuthorInfo(data.getAdTemplate());
    }

    public final void attachView(ViewGroup stub) {
        // The stub and root IDs must be the landscape or portrait pair matching initView's
        // lookups, because both methods decide by the same orientation value.
        if (rewardPage.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            super.bindView(stub, R.id.ksad_reward_origin_live_end_page_stub_landscape, R.id.ksad_live_end_page_layout_root_landscape);
        } else {
            super.bindView(stub, R.id.ksad_reward_origin_live_end_page_stub, R.id.ksad_live_end_page_layout_root);
        }
        initView();
    }

    @Override
    public final void onClick(View v) {
        AdLogBuilder logBuilder = new AdLogBuilder();
        // Every click logged from this page carries source type 24.
        logBuilder.setSourceType(24);
        // The two buttons produce the same ad-click call and differ only in the third argument, 38
        // for the action button and 37 for the description button.
        if (v.equals(actionButton)){
            rewardPage.handleAdClick(2, v.getContext(), 38 ,1, 0L, false, logBuilder);
        } else if (v.equals(descButton)){
            rewardPage.handleAdClick(2, v.getContext(), 37, 1, 0L, false, logBuilder);
        }
    }

    public final void updateLiveInfo(RewardPresenterContext rewardPageContext, AdLiveEndResultData.AdLivePushEndInfo liveInfo, long playTime) {
        // Writes the display strings taken from liveInfo as they are; liveInfo must be non-null
        // and attachView must already have run.
        likeCountText.setText(liveInfo.mDisplayLikeUserCount);

        watchTimeText.setText(formatDuration(liveInfo.mLiveDuration));
        watchCountText.setText(liveInfo.mDisplayWatchingUserCount);
        if (rewardPageContext.rewardCountdownEnabled) {
            AdInfo adInfo = AdInfoHelper.getAdInfo(rewardPageContext.mAdTemplate);
            // Remaining reward time is clamped at zero and truncated to whole seconds, e.g. a
            // 30,000 ms reward time with 12,500 ms played gives 17. Playing past the reward time
            // gives 0.
            final int remainingSeconds = (int) (Math.max((AdInfoUtils.getRewardTimeMs(adInfo) - playTime), 0L) / 1000L);
            String text = String.format(TextDecoder.decode(new byte[]{}, 98), remainingSeconds);
            SpannableString spannableString = new SpannableString(text);
            int color = getRootView().getResources().getColor(R.color.ksad_reward_main_color);
            // colour two parts of the title text
            spannableString.setSpan(new ForegroundColorSpan(color), TextDecoder.decode(new byte[]{}, 17).indexOf(TextDecoder.decode(new byte[]{}, 127)) + 3, TextDecoder.decode(new byte[]{}, 184).indexOf(StringDecoder.decode(new byte[]{}, 32)) + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // As in updateCountdown, the last two characters of the title get the main reward
            // colour.
            spannableString.setSpan(new ForegroundColorSpan(color), text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            bottomTitleText.setText(spannableString);
        } else {
            // When the countdown is disabled, a fixed title replaces the seconds text.
            bottomTitleText.setText(StringDecoder.decode(new byte[]{},18));
        }
    }
}
