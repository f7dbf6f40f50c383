/*
 * Shows an install card for an ad: it fills the card's views from the bound ad template and
 * rewrites the start button text as download callbacks arrive. It also passes clicks on the
 * install area to an InstallListener and starts the card animation after a delay. The constructor
 * looks up the views and builds the animator. setApkDownloadHelper registers the card for download
 * callbacks, and bindTemplate fills the views and schedules the animation. release unregisters the
 * card, destroys the animator and cancels the pending start. installClicked, pendingRunnable and
 * cardHelper are shared between the click path and the delayed runnable.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.strings.cipher.decode.StringDecoder;
import com.kwad.components.ad.installcard.InstallCardAnimator;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.widget.KsAppTagsView;
import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.download.listener.DownloadListenerAdapter;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.widget.ApkInfoCardBinder;
import com.kwad.sdk.widget.KSRatingBar;
import com.kwad.sdk.widget.WidgetCallback;

import java.util.List;

import strings.cipher.alt.decode.impl.AltStringDecoder;

public final class ApkInfoCard extends DownloadListenerAdapter implements WidgetCallback {
    private TextView appNameView;
    private KsAppTagsView appTagsView;
    private TextView descSecondView;
    private ImageView iconImageView;
    private Button installActionButton;
    private View installContainerView;
    private Button installStartButton;
    private ApkDownloadHelper mApkDownloadHelper;
    private AdTemplate mAdTemplate;
    private TextView appDescView;
    private KSRatingBar appRatingBar;
    private InstallCardAnimator cardHelper;
    /**
     * Created on the first bindTemplate and reused by later binds; release removes it from the
     * container's queue and clears it, so the next bind creates a new one.
     */
    private Runnable pendingRunnable;
    private View rootView;
    /**
     * Written on a click and read inside the delayed runnable. It is only ever set to true, so
     * once the install area is clicked, no later bind starts the animation.
     */
    private volatile boolean installClicked = false;
    private InstallListener installListener;

    public static final class AppInfo {
        private String iconUrl;
        private String appName;
        private String desc;
        private float score;
        private String buttonTextFormat;
        private List<String> tags;
        /**
         * Both branches of fromTemplate overwrite this default of 15.
         */
        private int maxSeconds = 15;

        /**
         * Returns null for a null template. For derivative-material ads it uses the product name
         * and the advertiser portrait instead of the app name and icon. The reward style check
         * picks the countdown seconds and the button format, and bindTemplate repeats the same
         * check.
         */
        public static AppInfo fromTemplate(AdTemplate template) {
            if (template == null) {
                return null;
            }
            AdInfo adInfo = AdInfoHelper.getAdInfo(template);
            AppInfo appInfo = new AppInfo();
            if (AdInfoUtils.isDerivativeMaterialType(adInfo)) {
                appInfo.appName = AdInfoUtils.getProductName(adInfo);
            } else {
                appInfo.appName = AdInfoUtils.getAppName(adInfo);
            }
            appInfo.score = AdInfoUtils.getAppScoreStars(adInfo);
            appInfo.desc = AdInfoUtils.getAdDescription(adInfo);
            if (AdInfoUtils.isDerivativeMaterialType(adInfo)) {
                appInfo.iconUrl = AdInfoUtils.getAdvertiserPortraitUrl(adInfo);
            } else {
                appInfo.iconUrl = AdInfoUtils.getAppIconOrPortraitUrl(adInfo);
            }
            if (AdInfoHelper.matchesStyle(template, RewardConfig2.getStyle(AdInfoHelper.getAdInfo(template)))) {
                appInfo.maxSeconds = RewardConfig2.getDefaultMaxSeconds();
                appInfo.buttonTextFormat = StringDecoder.decode(new byte[]{}, 91);
            } else {
                appInfo.maxSeconds = HostProvider.getTimerSeconds();
                appInfo.buttonTextFormat = StringDecoder.decode(new byte[]{}, 134);
            }
            appInfo.tags = AdTemplateHelper.getAppTags(template);
            return appInfo;
        }

        public final String getButtonText() {
            // The seconds value is boxed and passed as the only format argument; with maxSeconds
            // 15 the format receives 15.
            return String.format(buttonTextFormat, new Object[] {maxSeconds});
        }

        /**
         * These static accessors read the fields of the given instance, so a null argument throws
         * NullPointerException.
         */
        public static String getIconUrl(AppInfo appInfo) {
            return appInfo.iconUrl;
        }

        public static String getAppName(AppInfo appInfo) {
            return appInfo.appName;
        }

        public static float getScore(AppInfo appInfo) {
            return appInfo.score;
        }

        public static String getDesc(AppInfo appInfo) {
            return appInfo.desc;
        }

        public static List<String> getTags(AppInfo appInfo) {
            return appInfo.tags;
        }
    }

    /**
     * click is true for landing clicks and false for app-info clicks; this class always reports
     * state 1.
     */
    public interface InstallListener {
        void onInstallStateChanged(boolean click, int state);
    }

    /**
     * initView must run here before any callback or bind, because every other method uses the
     * views it looks up without null checks, apart from updateStartText and release.
     */
    public ApkInfoCard(final View rootView) {
        super();
        this.rootView = rootView;
        initView();
        cardHelper = new InstallCardAnimator(rootView);
    }

    @Override
    public final void onDownloadFailed() {
        // The fallback text is used only while no template is bound; otherwise the ad's action
        // description is shown.
        String text = AltStringDecoder.decode(new byte[]{}, 132);
        if (mAdTemplate != null) {
            text = AdInfoUtils.getAdActionDescription(AdInfoHelper.getAdInfo(mAdTemplate));
        }
        installStartButton.setText(text);
    }

    @Override
    public final void onDownloadFinished() {
        // With no template bound, the button is cleared to an empty string.
        String text = "";
        if (mAdTemplate != null) {
            text = AdInfoUtils.getInstallAppLabel(mAdTemplate);
        }
        installStartButton.setText(text);
    }

    @Override
    public final void onDownloadStarted() {
    }

    @Override
    public final void onIdle() {
        String text = StringDecoder.decode(new byte[]{}, 74);
        if (mAdTemplate != null) {
            text = AdInfoUtils.getAdActionDescription(AdInfoHelper.getAdInfo(mAdTemplate));
        }
        installStartButton.setText(text);
    }

    @Override
    public final void onInstalled() {
        String text = AltStringDecoder.decode(new byte[]{}, 225);
        if (mAdTemplate != null) {
            text = AdInfoUtils.getOpenAppLabel(AdInfoHelper.getAdInfo(mAdTemplate));
        }
        installStartButton.setText(text);
    }

    @Override
    public final void onPaused(int pos) {
        super.onPaused(pos);
        // A zero position changes nothing. Any other value cancels the card animation and shows
        // the position as a formatted number.
        if (pos != 0) {
            cardHelper.markCancelled();
            installStartButton.setText(AdInfoUtils.formatNumberLabel(pos));
            return;
        }
    }

    @Override
    public final void onProgressUpdate(int progress) {
        // Works like onPaused: a progress of 0 is ignored, and any other value cancels the
        // animation and shows formatted progress text.
        if (progress != 0) {
            cardHelper.markCancelled();
            installStartButton.setText(AdInfoUtils.formatIndexedText(progress));
            return;
        }
    }

    /**
     * Only the container, action button and start button count as install clicks; any other view
     * id is ignored. Setting installClicked stops a pending animation start.
     */
    private void handleInstallClick(View view, boolean z) {
        int id = view.getId();
        if (id == R.id.ksad_reward_apk_info_install_container || id == R.id.ksad_reward_apk_info_install_action || id == R.id.ksad_reward_apk_info_install_start) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 190),
                    StringDecoder.decode(new byte[]{}, 253));
            installClicked = true;
            if (installListener != null) {
                installListener.onInstallStateChanged(z, 1);
            }
        }
    }

    private void initView() {
        installActionButton = (Button) rootView.findViewById(R.id.ksad_reward_apk_info_install_action);
        installStartButton = (Button) rootView.findViewById(R.id.ksad_reward_apk_info_install_start);
        installContainerView = rootView.findViewById(R.id.ksad_reward_apk_info_install_container);
        iconImageView = (ImageView) rootView.findViewById(R.id.ksad_reward_apk_info_icon);
        appNameView = (TextView) rootView.findViewById(R.id.ksad_reward_apk_info_name);
        appDescView = (TextView) rootView.findViewById(R.id.ksad_reward_apk_info_desc);
        appRatingBar = (KSRatingBar) rootView.findViewById(R.id.ksad_reward_apk_info_score);
        appTagsView = (KsAppTagsView) rootView.findViewById(R.id.ksad_reward_apk_info_tags);
    }

    public final void updateStartText(String text, int i) {
        Button handler = installStartButton;
        // Does nothing when the button was not found, when text is null, or when i is 0.
        if (handler != null && text != null && i != 0) {
            handler.setText(text);
            return;
        }
    }

    /**
     * Download callbacks from this helper drive the start button text above; a null helper is
     * stored without registering anything.
     */
    public final void setApkDownloadHelper(ApkDownloadHelper apkDownloadHelper) {
        this.mApkDownloadHelper = apkDownloadHelper;
        if (mApkDownloadHelper != null) {
            mApkDownloadHelper.registerListener(this);
        }
    }

    /**
     * Undoes setApkDownloadHelper and the delayed post from bindTemplate. Clearing pendingRunnable
     * lets a later bindTemplate build a fresh one.
     */
    public final void release() {
        if (mApkDownloadHelper != null) {
            mApkDownloadHelper.unregisterListener(this);
        }
        if (cardHelper != null) {
            cardHelper.destroy();
        }
        if (installContainerView != null && pendingRunnable != null) {
            installContainerView.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    @Override
    public final void onAppInfoClicked(View view) {
        // Clicks only count as install clicks for app ads, and they are reported with click false.
        if (AdInfoUtils.isAppAd(AdInfoHelper.getAdInfo(mAdTemplate))) {
            handleInstallClick(view, false);
        }
    }

    @Override
    public final void onLandingClicked(View view) {
        // Landing clicks are passed on for every ad type and are reported with click true.
        handleInstallClick(view, true);
    }

    public final void refreshCard() {
        cardHelper.markCancelled();
    }

    public final void setInstallListener(InstallListener listener) {
        this.installListener = listener;
    }

    /**
     * The template is stored before the null check, so a null template clears mAdTemplate and
     * returns without touching the views or scheduling the animation.
     */
    public final void bindTemplate(AdTemplate template, boolean showSecondDesc) {
        mAdTemplate = template;
        AppInfo appInfo = AppInfo.fromTemplate(template);
        if (appInfo == null) {
            return;
        }
        KSImageLoader.loadAppIcon(iconImageView, AppInfo.getIconUrl(appInfo), template, 12);
        appNameView.setText(AppInfo.getAppName(appInfo));
        appDescView.setText(AppInfo.getDesc(appInfo));
        appRatingBar.setStar(AppInfo.getScore(appInfo));
        // Styled templates show the action description and the rating bar. Others show fixed text
        // and hide the rating bar with GONE, so it takes no layout space.
        if (AdInfoHelper.matchesStyle(template, RewardConfig2.getStyle(AdInfoHelper.getAdInfo(template)))) {
            installStartButton.setText(AdInfoUtils.getAdActionDescription(AdInfoHelper.getAdInfo(template)));
            appRatingBar.setVisibility(View.VISIBLE);
        } else {
            installStartButton.setText(AltStringDecoder.decode(new byte[]{}, 221));
            appRatingBar.setVisibility(View.GONE);
        }
        installActionButton.setText(appInfo.getButtonText());
        installActionButton.setClickable(true);
        installStartButton.setClickable(true);
        installContainerView.setClickable(true);
        // Each binder routes clicks on its view back to this card's WidgetCallback methods.
        new ApkInfoCardBinder(installActionButton, this);
        new ApkInfoCardBinder(installStartButton, this);
        new ApkInfoCardBinder(installContainerView, this);
        List tags = AppInfo.getTags(appInfo);
        // 8 is View.GONE and 0 is View.VISIBLE. With no tags and showSecondDesc set, the
        // description moves from the first description view to the second one.
        if (showSecondDesc && tags.size() == 0) {
            appDescView.setVisibility(8);
            descSecondView = (TextView) rootView.findViewById(R.id.ksad_reward_apk_info_desc_2);
            descSecondView.setVisibility(0);
            descSecondView.setText(AppInfo.getDesc(appInfo));
        }
        if (tags.size() == 0) {
            appTagsView.setVisibility(8);
        }
        // Tags are passed on even when the list is empty and the view has just been hidden.
        appTagsView.setAppTags(tags);
        if (pendingRunnable == null) {
            // Starts the card animation after a delay unless the install area was clicked meanwhile.
            pendingRunnable = new Runnable() {
                @Override
                public final void run() {
                    // The container height is read only for the debug log.
                    int i = getInstallContainerView(ApkInfoCard.this).getHeight();
                    Logger2.d(AltStringDecoder.decode(new byte[]{}, 40),
                            hashCode() + AltStringDecoder.decode(new byte[]{}, 115) + i);
                    if (!isInstallClicked(ApkInfoCard.this)) {
                        getCardhelper(ApkInfoCard.this).start();
                    }
                }
            };
        }
        // Every bindTemplate call posts the runnable again, so the animation check runs 1600 ms
        // after each bind.
        installContainerView.postDelayed(pendingRunnable, 1600L);
    }

    /**
     * Static accessors used by the anonymous runnable to reach the card's private state.
     */
    public static View getInstallContainerView(ApkInfoCard card) {
        return card.installContainerView;
    }

    public static boolean isInstallClicked(ApkInfoCard card) {
        return card.installClicked;
    }

    public static InstallCardAnimator getCardhelper(ApkInfoCard card) {
        return card.cardHelper;
    }
}
