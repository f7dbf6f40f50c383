/*
 * Handles Baidu feed ad callbacks for one AdRequest. On load it turns the first NativeResponse
 * into an AdSlot2 carrying text, images, a video view or a shake-view overlay, then hands it to
 * the request. That hand-off happens at once for non-bidding requests, or through a win/fail
 * callback for bidding ones. The response sits in the loader's shared nativeAds map, keyed by
 * request id, from load until registerAd removes it when the ad is bound for display. Error and
 * no-ad callbacks forward the code and message to the request, and the remaining callbacks only
 * log.
 */
package ads.bidding;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtafen.strings.codec.StringDecoder;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.baidu.mobads.sdk.internal.Inspent;
import com.adapter.baidu.BaiduAdAdapter;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.cache2.BitmapUtils;
import app.cache2.Logger2;
import app.ads.ConfigLoader;
import ad.nativead.AdBinder;
import ad.nativead.AdContent;
import ad.nativead.AdSlot2;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ads.shared.text.codec.TextDecoder;
import app.util.text.helper.MiscHelper;

/**
 * 原生feed信息流广告监听器
 */
public class NativeFeedAdHandler implements BaiduNativeManager.FeedAdListener {
    /**
     * Shared loader whose nativeAds map holds loaded responses by request id; this handler adds to
     * it on load and removes from it on display.
     */
    public final NativeAdLoader cache;
    /**
     * Request this handler serves; it receives the loaded mark, errors, prices, callbacks and the
     * finished AdSlot2.
     */
    public final AdRequest slot;

    /**
     * Stores both references; they are the handler's only state, so every callback acts on this
     * one request.
     */
    public NativeFeedAdHandler(NativeAdLoader cache, AdRequest slot) {
        this.cache = cache;
        this.slot = slot;
    }

    /**
     * Landing-page close is only logged; no request state changes.
     */
    @Override
    public void onLpClosed() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 165));
    }

    @Override
    public void onNativeFail(int errorCode, String message, NativeResponse nativeResponse) {
        // The int code is turned into text by concatenation, e.g. 40040 becomes "40040", before
        // being reported with the message.
        slot.reportError(errorCode + "", message);
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 83) + message);
    }

    @Override
    public void onNoAd(int errorCode, String message, NativeResponse arg0) {
        // Reports a no-ad result the same way as a load failure.
        slot.reportError(errorCode + "", message);

        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 217) + message);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // Runs before the list is checked, so the request is marked loaded on every delivery,
        // including a null or empty list.
        slot.markLoaded();

        // Only the first response is used; further entries in the list are ignored.
        if ((list != null) && (list.size() > 0) && (list.get(0) != null)) {
            final NativeResponse nativeResponse = list.get(0);
            // Bidding requests send the network's eCPM string to Inspent when present and only log
            // when it is empty; other requests send their own configured price.
            if (slot.isBidding()) { //竞价广告
                if (TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
                    Logger2.debug(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 125));
                } else {
                    Inspent.tjEvent(slot, nativeResponse.getECPMLevel());
                }
            } else {
                Inspent.tjEvent(slot, "" + slot.getPrice());
            }

            // Cached before the slot is built; registerAd removes it, and the bidding-failure path
            // passes the whole map to the loader.
            cache.nativeAds.put(slot.getRequestId(), nativeResponse);

            AdSlot2 adSlot = new AdSlot2(AdManager.getSharedInstance().getApplication(), slot);
            adSlot.setDescription(nativeResponse.getDesc());
            adSlot.setTitle(nativeResponse.getTitle());
            adSlot.setIconUrl(nativeResponse.getIconUrl());

            // An 80x80 shake view; whether it is null decides below whether the ad is wrapped in
            // the custom layout.
            View view = nativeResponse.renderShakeView(80, 80, new NativeResponse.AdShakeViewListener() {
                public void onDismiss() {
                    Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 207));
                }
            });
            Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 72) + (view == null));

            // The icon bitmap is always the bundled logo scaled to 30x30, alongside the icon URL
            // set above.
            adSlot.setIconBitmap(BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(AdManager.getSharedInstance().getApplication().getResources(), R.drawable.baidu_logo), 30, 30));

            List<String> imageUrls = new ArrayList<>();

            // A single image URL counts only if it is longer than 5 characters; a 5-character
            // value is skipped.
            if ((nativeResponse.getImageUrl() != null) && nativeResponse.getImageUrl().length() > 5) {
                Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 236));
                imageUrls.add(nativeResponse.getImageUrl());
                adSlot.setAdType(TextDecoder.decode(new byte[]{}, 16));
            }

            // A non-empty multi-picture list replaces the single image entirely, and the ad type
            // depends on whether it holds one URL or more.
            if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0) {
                imageUrls.clear();
                for (String url : nativeResponse.getMultiPicUrls()) {
                    imageUrls.add(url);
                }

                Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 44));
                adSlot.setAdType(nativeResponse.getMultiPicUrls().size() == 1 ? StringDecoder.decode(new byte[]{}, 150) : TextDecoder.decode(new byte[]{}, 116));
            }

            adSlot.setImageUrls(imageUrls);

            // A video URL gives the slot an XNativeView and overwrites the ad type again, so video
            // takes precedence over multi-picture, which takes precedence over a single image.
            if (!TextUtils.isEmpty(nativeResponse.getVideoUrl())) {
                Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 237) + slot.getAdType());

                final XNativeView videoView = new XNativeView(AdManager.getSharedInstance().getApplication());
                videoView.setNativeItem(nativeResponse);
                videoView.render();
                // Sound stays on only when the request type equals this one value; every other
                // type plays muted.
                if (slot.getType().equals(StringDecoder.decode(new byte[]{}, 128))) {
                    videoView.setVideoMute(false);
                } else {
                    videoView.setVideoMute(true);
                }

                videoView.setShowProgress(true);
                videoView.setProgressBarColor(Color.GRAY);
                videoView.setProgressBackgroundColor(Color.BLACK);
                videoView.setProgressHeightInDp(1);
                adSlot.setAdView(videoView);
                adSlot.setAdType(TextDecoder.decode(new byte[]{}, 208));

                // Re-renders on attach and pauses on detach, so playback follows whether the view
                // is in a window.
                videoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        videoView.render();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        videoView.pause();
                    }
                });

                videoView.setNativeVideoListener(new INativeVideoListener() {
                    @Override
                    public void onCompletion() {
                        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 87));
                    }

                    @Override
                    public void onError() {
                        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 205));
                    }

                    @Override
                    public void onPause() {
                        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 84));
                    }

                    @Override
                    public void onRenderingStart() {
                        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 154));
                    }

                    @Override
                    public void onResume() {
                        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 126));
                    }
                });
            }

            // The wrapper layout is built only when a shake view exists; the ad view goes into one
            // container and the shake view into another.
            if (view != null) {
                LayoutInflater inflater2 = LayoutInflater.from(AdManager.getSharedInstance().getCurrentActivity());
                View selfDefineView = inflater2.inflate(R.layout.bno, null);
                RelativeLayout ll = selfDefineView.findViewById(R.id.ijj);
                View v = selfDefineView.findViewById(R.id.wf7);
                RelativeLayout.LayoutParams recommendParams = MiscHelper.createRuleParamsSimple(240, 240, 13);

                // 没有自定义视图时，用随机一张图片作为底图
                View firstAdView = adSlot.getAdView();
                // Without a video view, one image is picked at random, e.g. three URLs give an
                // index from 0 to 2; an empty list falls back to getImageUrl().
                if (firstAdView == null) {
                    String bmUrl;

                    List<String> bmUrls = adSlot.getImageUrls();
                    if (bmUrls == null || bmUrls.isEmpty()) {
                        bmUrl = adSlot.getImageUrl();
                    } else {
                        Random random = new Random();
                        int index = random.nextInt(bmUrls.size());
                        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 254) + bmUrls.size() + StringDecoder.decode(new byte[]{}, 227) + index);
                        bmUrl = bmUrls.get(index);
                    }

                    UrlImageView image = new UrlImageView(AdManager.getSharedInstance().getApplication());
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    image.setImageUrl(bmUrl);
                    firstAdView = image;
                }

                ll.addView(firstAdView);
                ((RelativeLayout) v).addView(view, recommendParams);
                // The wrapper becomes the slot's view, so the video or image is now an inner
                // child.
                adSlot.setAdView(selfDefineView);
            }

            // Button text depends only on whether the ad needs an app download.
            adSlot.setButtonText(nativeResponse.isNeedDownloadApp() ? StringDecoder.decode(new byte[]{}, 193) : StringDecoder.decode(new byte[]{}, 190));

            adSlot.setShowListener(new AdContent.AdViewShowListener() {
                @Override
                public void registerAd(AdBinder binder, List<View> clickViews, FrameLayout.LayoutParams marginParams) {
                    // Runs when the host binds the ad to a view; everything below is tied to that
                    // bound view.
                    final View bindView = binder.getView();
                    // 展示后移除缓存中的本次广告引用
                    cache.nativeAds.remove(slot.getRequestId());

                    Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 209) + slot.getRequestId());
                    Inspent.tjShowEvent(slot);

                    //此处为竞价广告出价及价格上报
                    if (slot.isBidding() && (nativeResponse != null) && !TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
                        int realPrice = ConfigLoader.randomScaledDown(Integer.parseInt(nativeResponse.getECPMLevel()));
                        nativeResponse.biddingSuccess(AdLoader.buildParams(TextDecoder.decode(new byte[]{}, 58), true, realPrice), null);
                    }

                    // The same click list is passed as both the click views and the creative
                    // views.
                    nativeResponse.registerViewForInteraction(bindView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onADExposed() {
                            Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 251));
                            // Posting to the bound view moves the request callback onto the UI
                            // thread.
                            bindView.post(new Runnable() {
                                @Override
                                public void run() {
                                    slot.onExposed();
                                }
                            });
                        }

                        @Override
                        public void onADExposureFailed(int i) {

                        }

                        @Override
                        public void onADStatusChanged() {
                            Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 105));
                        }

                        @Override
                        public void onAdClick() {
                            bindView.post(new Runnable() {
                                @Override
                                public void run() {
                                    slot.onClicked();
                                }
                            });
                            Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 213));
                        }

                        @Override
                        public void onAdUnionClick() {
                            bindView.post(new Runnable() {
                                @Override
                                public void run() {
                                    slot.onClicked();
                                }
                            });
                            Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 208));
                        }
                    });

                    // The close listener is set only once the ad is registered, and it just logs.
                    slot.setCloseListener(new AdRequest.AdCloseListener() {
                        @Override
                        public void nativeClose() {
                            Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 221));
                        }
                    });
                }
            });
            // The slot has a view only from the video or the shake wrapper; an image-only ad
            // without a shake view reaches the error branch.
            if (adSlot.getAdView() != null) {
                if (slot.isBidding()) { //竞价广告
                    // For bidding, the result waits for the auction: a win dispatches the slot,
                    // and a loss passes the cached map to reportBiddingFailure.
                    slot.setCallback(new AdRequest.AdCallback() {
                        @Override
                        public void onFail() {
                            cache.reportBiddingFailure(cache.nativeAds, slot);
                        }

                        @Override
                        public void onWin() {
                            slot.dispatch(adSlot);
                        }
                    });

                    // The eCPM is parsed as an int and reported as the bid; an empty value reports
                    // an error instead, leaving the callback unused.
                    if (!TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
                        int price = Integer.parseInt(nativeResponse.getECPMLevel());
                        slot.reportEcpm(price);
                    } else {
                        slot.reportError("", TextDecoder.decode(new byte[]{}, 174));
                    }
                } else {
                    // Non-bidding ads are delivered at once.
                    slot.dispatch(adSlot);
                }
                Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 154));
            } else {
                slot.reportError("", StringDecoder.decode(new byte[]{}, 219));
                Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 165));
            }
        }
    }

    /**
     * Video download outcomes are only logged; the ad already built is not changed.
     */
    @Override
    public void onVideoDownloadFailed() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 181));
    }

    @Override
    public void onVideoDownloadSuccess() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 233));
    }
}
