/*
 * Builds, bids and displays banner ads with UnifiedBannerView, keeping per-request state in two
 * maps keyed by request id. For bidding requests, reloadBanner creates and loads a view, and
 * onADReceive then reports its eCPM as the bid price and installs win and loss callbacks.
 * showBanner later reports the win and mounts the stored view. For non-bidding requests,
 * showBanner creates the view itself and mounts it at once. A view lives in banners from creation
 * until it is shown, and its host container lives in layouts from show until destroyBanner, which
 * also runs when the ad is closed.
 */
package ad.nativeexpress;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.protect.text.codec.StringDecoder;
import com.lql.wlqx.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.common.text.codec.label.MediaSettings;
import app.util.text.helper.MiscHelper;
import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.config.xml.AppConfig;
import app.cache2.LogUtil;
import app.log.toast.AdRegistry;
import app.log.toast.DensityUtil;

public class BannerAdManager extends AdBidNotifier {
    /**
     * Host containers handed to the AdHost, kept until destroyBanner releases them through
     * AdRegistry.
     */
    private final SparseArray<FrameLayout> layouts = new SparseArray<>();
    /**
     * Views that are created but not yet shown; showBanner removes the entry once the view is
     * mounted, so onADReceive and destroyBanner find a view here only before show.
     */
    private final SparseArray<UnifiedBannerView> banners = new SparseArray<>();
    /**
     * Overwritten by every createBanner call, and the listener callbacks read this field, so they
     * see the most recently created view rather than the one they were registered on.
     */
    private UnifiedBannerView bannerView;

    /**
     * Sizes the banner at a 6.4:1 aspect ratio from the display width; for a 1080 px width, flag 0
     * gives 540 by round(84.375)=84, otherwise 1080 by round(168.75)=169.
     */
    private FrameLayout.LayoutParams createLayoutParams(Activity activity) {
        int scrWidth;

        Point wmSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(wmSize);
        scrWidth = wmSize.x;

        FrameLayout.LayoutParams lp;
        if (AppConfig.getInstance().getAdFlag() == 0) {
            lp = new FrameLayout.LayoutParams(scrWidth / 2, Math.round(scrWidth / 6.4f / 2));
        } else {
            lp = new FrameLayout.LayoutParams(scrWidth, Math.round(scrWidth / 6.4f));
        }
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * The view is stored in banners before loadAD, so the listener and showBanner can look it up
     * by request id; results come back asynchronously through the listener.
     */
    private void createBanner(final AdRequest request) {
        bannerView = new UnifiedBannerView(AdManager.getSharedInstance().getCurrentActivity(), request.getPosId(),
                new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        // Bidding and non-bidding failures go to different request callbacks, so a
                        // failed bid is reported as a bidding error, not a plain load error.
                        if (request.isBidding()) {
                            String err = StringDecoder.decode(new byte[]{}, 244) + request
                                    .getAdTag() + adError
                                    .getErrorCode() + MediaSettings.getLabel(new byte[]{}, 111) + adError
                                    .getErrorMsg();
                            LogUtil.debugWithStack(MediaSettings.getLabel(new byte[]{}, 108), err);
                            request.onBiddingError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        } else {
                            String err = MediaSettings.getLabel(new byte[]{}, 100) + adError
                                    .getErrorCode() + StringDecoder.decode(new byte[]{}, 224) + adError
                                    .getErrorMsg();
                            LogUtil.debugWithStack(MediaSettings.getLabel(new byte[]{}, 104), err);
                            request.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        }
                    }

                    @Override
                    public void onADReceive() {
                        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 119));
                        String apkInfoUrl = bannerView.getApkInfoUrl();
                        // Extra info is copied into the request only when that key holds non-empty
                        // text; non-bidding requests then record stats, with the priority as the
                        // price string.
                        if (bannerView != null && bannerView.getExtraInfo() != null && !TextUtils.isEmpty((String) bannerView.getExtraInfo().get(MediaSettings.getLabel(new byte[]{}, 131)))) {
                            request.putExtra(MediaSettings.getLabel(new byte[]{}, 249), (String) bannerView.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 72)));
                            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 111), MiscHelper.appendDecoded(new byte[]{}, 106, new StringBuilder(), apkInfoUrl));
                            if (!request.isBidding()) {
                                StatsReporter.addRecord(request, apkInfoUrl, request.getPriority() + "");
                            }
                        }
                        if (request.isBidding()) {
                            // A missing entry means the view was already shown or destroyed, which
                            // ends in a bidding error with an empty code.
                            UnifiedBannerView adContainer = banners.get(request.getRequestId());
                            if (null != adContainer) {
                                StatsReporter.addRecord(request, apkInfoUrl, adContainer.getECPM() + "");
                                request.setCallback(new AdRequest.AdCallback() {
                                    @Override
                                    public void onWin() {
                                        LogUtil.debugWithStack(MediaSettings.getLabel(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 241));
                                        request.notifyWin();
                                    }

                                    @Override
                                    public void onFail() {
                                        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 39));
                                        reportLoss(banners, request);
                                    }
                                });
                                // An eCPM of -1 means no price is available, so the bid fails
                                // instead of setting a price.
                                if (adContainer.getECPM() != -1) {
                                    request.setPrice(adContainer.getECPM());
                                } else {
                                    request.onBiddingError("", StringDecoder.decode(new byte[]{}, 134));
                                }
                            } else {
                                request.onBiddingError("", MediaSettings.getLabel(new byte[]{}, 81));
                            }
                        }
                    }

                    @Override
                    public void onADExposure() {
                        // Stats records queued in onADReceive are flushed here, between recording
                        // the exposure and finishing it.
                        String tip = MiscHelper.appendRequest(request, new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, 133)));
                        LogUtil.debugWithStack(MediaSettings.getLabel(new byte[]{}, 120), tip);
                        request.recordExposure();
                        StatsReporter.flushRecords(request);
                        request.finishExposure();
                    }

                    @Override
                    public void onADClosed() {
                        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 220), MediaSettings.getLabel(new byte[]{}, 205));
                        // Closing tears down the container and finishes the request through the
                        // same path as an explicit destroy.
                        destroyBanner(request);
                    }

                    @Override
                    public void onADClicked() {
                        LogUtil.debugWithStack(MediaSettings.getLabel(new byte[]{}, 56), MediaSettings.getLabel(new byte[]{}, 170));
                        request.recordClick();
                    }

                    @Override
                    public void onADLeftApplication() {

                    }
                });
        banners.put(request.getRequestId(), bannerView);
        // Refresh and load settings come after the map entry is stored, so the entry exists before
        // any callback can run.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    public void loadBanner(AdRequest request) {
        reportLoss(banners, request);
    }

    public void showBanner(final AdRequest request, AdHost adHost) {
        // Without a host activity there is nothing to mount into, so the request fails early and
        // no map is changed.
        if (null == adHost || null == adHost.getActivity()) {
            request.onError("", StringDecoder.decode(new byte[]{}, 164));
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 48), MediaSettings.getLabel(new byte[]{}, 85));
            return;
        }

        // Non-bidding requests create the view here, so it is already in banners when the lookup
        // below runs; bidding requests must have been created by reloadBanner first.
        if (!request.isBidding()) {
            createBanner(request);
        } else {
            reportWin(banners, request);
        }

        FrameLayout mTemplateContainer = new FrameLayout(adHost.getActivity());
        mTemplateContainer.setBackgroundColor(Color.WHITE);
        mTemplateContainer.setId(R.id.pog);
        // If banners has no entry for this id, null is passed to addView.
        mTemplateContainer.addView(banners.get(request.getRequestId()), createLayoutParams(adHost.getActivity()));
        // Built but never applied to the container
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil
                .dpToPx(AdManager
                        .getSharedInstance().getApplication(), 50));
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;

        adHost.onAdClick(mTemplateContainer, MediaSettings.getLabel(new byte[]{}, 195));
        // Once the view is moved from banners to layouts, later destroyBanner calls release the
        // container but find no view to destroy.
        banners.remove(request.getRequestId());
        layouts.put(request.getRequestId(), mTemplateContainer);
    }

    public void destroyBanner(AdRequest request) {
        // Runs on close or by the caller; the container and view entries are cleared before the
        // request is finished.
        AdRegistry.release(layouts.get(request.getRequestId()));
        layouts.remove(request.getRequestId());
        if (null != banners.get(request.getRequestId())) {
            banners.get(request.getRequestId()).destroy();
        }
        request.finish();
    }

    public void reloadBanner(AdRequest request) {
        // Bidding requests start a fresh load here, while non-bidding requests are only notified
        // of a win and get their view later in showBanner.
        if (request.isBidding()) {
            createBanner(request);
        } else {
            request.notifyWin();
        }
    }
}
