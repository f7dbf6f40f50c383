/*
 * Takes the SDK's native-ad load result for one AdRequest and turns the first ad into an AdSlot2
 * with text, logo and one image. Load failures and ads without an image go to adModel.onError.
 * Clicks and impressions on the registered views go back to adModel. While the NativeAdCache is
 * active, the slot is rendered into a 50dp bottom banner and wired to the dislike dialog. The
 * banner is then handed to the AdHost, or added to the current activity, and stored in the cache's
 * layouts.
 */
package ads.splash;

import app.log.toast.DensityUtil;
import app.cache2.LogUtil;
import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdContent;
import ads.base.core.view.AdRenderer;
import ad.nativead.AdSlot2;
import ads.strings.format.core.MessageFormatter;
import ads.strings.text.core.decoder.TextDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.support.strings.codec.StringDecoder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class NativeAdLoadListener implements TTAdNative.NativeAdListener {

    /**
     * The cache supplies the active flag, stores the built frame, and releases the request when a
     * dislike reason is picked.
     */
    public final NativeAdCache adContainer;
    public final AdRequest adModel;
    /**
     * Optional: when null, the banner is attached straight to the current activity's content.
     */
    public final AdHost viewCallback;

    public NativeAdLoadListener(NativeAdCache adContainer, AdRequest adModel, AdHost viewCallback) {
        this.adContainer = adContainer;
        this.adModel = adModel;
        this.viewCallback = viewCallback;
    }

    @Override
    public void onError(int i, String s) {
        // The numeric code is turned into a string, matching the string codes of the empty-code
        // errors raised below.
        adModel.onError(String.valueOf(i), s);
        String tag = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        // The log line is built from the code i followed by the SDK message s.
        MessageFormatter.appendDecoded(new byte[]{}, 239, builder, i);
        LogUtil.debug(tag, builder.append(StringDecoder.decode(new byte[]{}, 83)).append(s).toString());
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        // The request is marked loaded before the list is checked, so an empty result still counts
        // as loaded and then also reports an error.
        adModel.markLoaded();
        if (list.size() > 0 && list.get(0) != null) {
            TTNativeAd nativeAd = list.get(0);
            // Media info is optional: a value from it is copied into the request extras and logged
            // only when the checked key holds a non-empty string.
            if (nativeAd != null && nativeAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) nativeAd.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 173)))) {
                adModel.putExtra(StringDecoder.decode(new byte[]{}, 216), (String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 166)));
                LogUtil.debugWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 67)+(String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 23)));
            }
            AdSlot2 slot2 = new AdSlot2(AdManager.getSharedInstance().getApplication(), adModel);
            slot2.setNativeAd(nativeAd);
            slot2.setAdLogo(nativeAd.getAdLogo());
            slot2.setTitle(nativeAd.getTitle());
            slot2.setDescription(nativeAd.getDescription());
            slot2.setButtonText(nativeAd.getButtonText());
            TTImage image = null;
            // The icon is used when it has a URL, otherwise the first non-null entry of the image
            // list. With neither, the request gets an empty-code error and the method returns
            // before any listener or view is created.
            if (nativeAd.getIcon() == null || nativeAd.getIcon().getImageUrl() == null) {
                if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0 && nativeAd.getImageList().get(0) != null) {
                    image = nativeAd.getImageList().get(0);
                } else {
                    adModel.onError("", StringDecoder.decode(new byte[]{}, 174));
                    LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 220));
                    return;
                }
            } else {
                image = nativeAd.getIcon();
            }
            slot2.setImageUrl(image.getImageUrl());
            // Registration runs only when AdContent invokes this listener with its views. The same
            // list is passed as both clickable and creative views, so both click kinds reach
            // adModel.onClicked.
            slot2.setRegisterListener(new AdContent.AdRegisterListener() {
                @Override
                public void registerAd(ViewGroup clickableViewParent, List<View> clickableViews, FrameLayout.LayoutParams layoutParams) {
                    nativeAd.registerViewForInteraction(clickableViewParent, clickableViews, clickableViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 214));
                            adModel.onClicked();
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 242));
                            adModel.onClicked();
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 86));
                            // An impression resets the request state first, then records the show.
                            adModel.resetState();
                            adModel.onShow();
                        }
                    });
                }
            });
            // When the cache is inactive, the ad is prepared but never rendered or stored.
            if (adContainer.active) {
                AdRenderer renderer = new AdRenderer(AdManager.getSharedInstance().getApplication());
                renderer.renderView(slot2, false, false);
                // The dislike dialog is created for the current activity. Picking a reason
                // releases this request from the cache, and showing the dialog also calls
                // adModel.onShow.
                TTAdDislike dislikeDialog = nativeAd.getDislikeDialog(AdManager.getSharedInstance().getCurrentActivity());
                dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        adContainer.release(adModel);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {
                        adModel.onShow();
                    }
                });
                // The renderer's close listener opens this dislike dialog, so closing goes through
                // the reason picker.
                renderer.setClickCloseListener(new DislikeDialogCloseListener(dislikeDialog));
                FrameLayout frameLayout = new FrameLayout(AdManager.getSharedInstance().getApplication());
                // The banner is full width, 50dp high in pixels, and pinned to the bottom center.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(AdManager.getSharedInstance().getApplication(), 50.0F));
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                frameLayout.addView(renderer, params);
                // With a host, the framed banner is handed over through onAdClick. Without one, it
                // is laid over the activity content using the 50dp bottom params.
                if (viewCallback != null) {
                    viewCallback.onAdClick(frameLayout, TextDecoder.decode(new byte[]{}, 189));
                } else {
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    AdManager.getSharedInstance().getCurrentActivity().addContentView(frameLayout, params);
                    LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 80));
                }
                // The frame is kept in the cache's layouts under this request's key.
                adContainer.layouts.put(adModel.getKey(), frameLayout);
                adModel.resetState();
            }
        } else {
            // An empty list, or one whose first entry is null, is reported as an error with an
            // empty code.
            adModel.onError("", TextDecoder.decode(new byte[]{}, 80));
            LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 201));
        }
    }
}
