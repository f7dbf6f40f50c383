package ad.nativeexpress;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmenix.widget.AdOverlayView;
import com.lql.wlqx.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.stringdecoder.runtime.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.download.AppDownloadManager;
import app.download.install.AppInstallChecker;
import app.cache2.LogUtil;
import app.ads.ConfigLoader;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.text.codec.string.impl.StringCodec;
import app.util.text.helper.MiscHelper;

import pl.droidsonroids.gif.GifImageView;

public class NativeAdManager {
    private float imageRatio = 1.0f;
    private final SparseArray<NativeUnifiedADData> adsByPosition = new SparseArray<>();

    private void bindAdView(final ViewGroup container, final List<View> clickableViews, final NativeUnifiedADData ad, final AdRequest request, final AdSlot2 slot) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        NativeAdContainer adContainer = new NativeAdContainer(AdManager.getSharedInstance().getApplication());
        adContainer.setLayoutParams(new FrameLayout.LayoutParams(params.width, params.height));
        adsByPosition.remove(request.getKey());
        clickableViews.clear();
        // Moves the template's children into the SDK container and collects the views that report clicks
        for (int i = 0; container.getChildCount() > 0; i++) {
            View child = container.getChildAt(0);
            ViewGroup.LayoutParams childParams = child.getLayoutParams();
            container.removeView(child);
            adContainer.addView(child, i, childParams);
            if (!(child instanceof AdOverlayView) && !(child instanceof pl.droidsonroids.gif.GifImageView) && !child.isClickable()) {
                clickableViews.add(child);
            }
        }
        container.addView(adContainer);
        final String title = request.getParam(StringDecoder.decode(new byte[]{}, 32));
        String tag = StringDecoder.decode(new byte[]{},  213) + request.getParam(StringCodec.decode(new byte[]{}, 74));
        LogUtil.debugMessage(StringCodec.decode(new byte[]{},  52), tag);
        if (request.getParam(StringDecoder.decode(new byte[]{}, 91)).equals(StringDecoder.decode(new byte[]{}, 127)) &&
                request.getParam(StringCodec.decode(new byte[]{}, 72)).equals(StringCodec.decode(new byte[]{}, 28)) &&
                TextUtils.isEmpty(title)) {
            final ViewGroup finalContainer = adContainer;
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    finalContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int childIndex = 0; childIndex < finalContainer.getChildCount(); childIndex++) {
                        View view = finalContainer.getChildAt(childIndex);
                        if (view instanceof ImageView) {
                            DisplayMetrics metrics = AdManager.getSharedInstance().getApplication().getResources().getDisplayMetrics();
                            int size = request.getParamInt(StringDecoder.decode(new byte[]{}, 164)) > 0 ? request.getParamInt(StringDecoder.decode(new byte[]{}, 244)) : Math.min(metrics.widthPixels, metrics.heightPixels);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            layoutParams.setMargins(0, 0, 0, size * 3 / 16);
                            view.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }
        if (request.getParam(StringDecoder.decode(new byte[]{}, 201)).equals(StringDecoder.decode(new byte[]{}, 10)) &&
                request.getParam(StringDecoder.decode(new byte[]{}, 123)).equals(StringDecoder.decode(new byte[]{}, 194)) &&
                TextUtils.isEmpty(title)) {
            final ViewGroup finalContainer = adContainer;
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    LogUtil.debugMessage(StringDecoder.decode(new byte[]{},  108), StringDecoder.decode(new byte[]{},  146));
                    finalContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int childIndex = 0; childIndex < finalContainer.getChildCount(); childIndex++) {
                        View view = finalContainer.getChildAt(childIndex);
                        if (view instanceof ImageView) {
                            LogUtil.debugMessage(StringDecoder.decode(new byte[]{},  74), StringDecoder.decode(new byte[]{},  227));
                            DisplayMetrics metrics = AdManager.getSharedInstance().getApplication().getResources().getDisplayMetrics();
                            int size = request.getParamInt(StringDecoder.decode(new byte[]{},  22)) > 0 ? request.getParamInt(StringCodec.decode(new byte[]{},  17)) : Math.min(metrics.widthPixels, metrics.heightPixels);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            layoutParams.setMargins(0, 0, size / 40, size * 9 / 40);
                            view.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }
        if (request.getParam(StringCodec.decode(new byte[]{},  208)).equals(StringCodec.decode(new byte[]{},  255)) &&
                request.getParam(StringDecoder.decode(new byte[]{},  92)).equals(StringDecoder.decode(new byte[]{},  66)) &&
                TextUtils.isEmpty(title)) {
            final ViewGroup finalContainer = adContainer;
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    finalContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int childIndex = 0; childIndex < finalContainer.getChildCount(); childIndex++) {
                        View view = finalContainer.getChildAt(childIndex);
                        if (view instanceof ImageView) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            layoutParams.setMargins(0, 0, 0, finalContainer.getHeight() * 5 / 64);
                            view.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }

        if (request.getParam(StringCodec.decode(new byte[]{},  98)).equals(StringDecoder.decode(new byte[]{},  225)) && TextUtils.isEmpty(title)) {
            final ViewGroup finalContainer = adContainer;
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    View gspFeedCloseButton = finalContainer.findViewById(R.id.pm8);
                    ViewGroup customCloseLayout = (ViewGroup) finalContainer.findViewById(R.id.ijj);
                    if (gspFeedCloseButton != null) {
                        gspFeedCloseButton.setVisibility(View.INVISIBLE);
                    }
                    finalContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int childIndex = 0; childIndex < finalContainer.getChildCount(); childIndex++) {
                        View view = finalContainer.getChildAt(childIndex);
                        if (view instanceof ImageView) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                            view.setLayoutParams(layoutParams);
                            customCloseLayout.addView(view, layoutParams);
                        }
                    }
                }
            });
        }
        ad.bindAdToView(container.getContext(), adContainer, null, clickableViews);
        if (ad.getAdPatternType() == 2) {
            VideoOption.Builder videoOption = new VideoOption.Builder();
            videoOption.setAutoPlayMuted(!request.getType().equals(StringDecoder.decode(new byte[]{},  138)));
            videoOption.setDetailPageMuted(true);
            videoOption.setAutoPlayPolicy(1);
            videoOption.setEnableDetailPage(false);
            videoOption.setNeedCoverImage(true);
            videoOption.setNeedProgressBar(true);
            ad.bindMediaView(
                    findMediaView(container),
                    videoOption.build(), new NativeADMediaListener() {
                        public void onVideoStop() {
                            LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  13),
                                MiscHelper.appendItemName(request, new StringBuilder(StringDecoder.decode(new byte[]{},  94))));
                        }

                        public void onVideoStart() {
                            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{},  118),
                                MiscHelper.appendItemName(request, new StringBuilder(StringCodec.decode(new byte[]{},  25))));
                            if (slot.getVideoCallback() != null) {
                                slot.getVideoCallback().onVideoAdStartPlay();
                            }
                        }

                        public void onVideoResume() {
                            LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  84),
                                MiscHelper.appendItemName(request, new StringBuilder(StringCodec.decode(new byte[]{},  110))));
                        }

                        public void onVideoReady() {
                            LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  227),  MiscHelper.appendItemName(request, new StringBuilder(StringDecoder.decode(new byte[]{}, 119))));
                            if (slot.getVideoCallback() != null) {
                                slot.getVideoCallback().onVideoLoad();
                            }
                        }

                        public void onVideoPause() {
                            LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  21), MiscHelper.appendItemName(request, new StringBuilder(StringCodec.decode(new byte[]{}, 168))));
                            if (slot.getVideoCallback() != null) {
                                slot.getVideoCallback().onVideoAdPaused();
                            }
                        }

                        public void onVideoLoading() {
                            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{},  48), MiscHelper.appendItemName(request, new StringBuilder(StringDecoder.decode(new byte[]{}, 81))));
                        }

                        public void onVideoLoaded(int totalTime) {
                            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{},  249), MiscHelper.appendDecodedIntText(new byte[]{},  14, new StringBuilder(), totalTime));
                        }

                        public void onVideoInit() {
                            LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  50), MiscHelper.appendItemName(request, new StringBuilder(StringCodec.decode(new byte[]{},  9))));
                        }

                        public void onVideoError(AdError error) {
                            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{},  70), StringDecoder.decode(new byte[]{},
                                    43) + request.getKey() + StringCodec.decode(new byte[]{},  182) + error.getErrorCode() + StringCodec.decode(new byte[]{},  27) + error.getErrorMsg());
                        }

                        public void onVideoCompleted() {
                            LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  176), MiscHelper.appendItemName(request, new StringBuilder(StringDecoder.decode(new byte[]{}, 249))));
                            if (slot.getVideoCallback() != null) {
                                slot.getVideoCallback().onVideoAdComplete();
                            }
                        }

                        public void onVideoClicked() {
                            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{},  205), MiscHelper.appendItemName(request, new StringBuilder(StringDecoder.decode(new byte[]{}, 110))));
                            request.onClicked();
                        }
                    });
            ad.startVideo();
        }
    }

    public void removeAd(AdRequest request) {
        if (request != null) {
            if (request.isBidding() && this.adsByPosition.get(request.getKey()) != null) {
                this.adsByPosition.get(request.getKey()).sendLossNotification(ConfigLoader.randomUpperScale(this.adsByPosition.get(request.getKey()).getECPM()), 1, StringDecoder.decode(new byte[]{},  122));
            }
            this.adsByPosition.remove(request.getKey());
        }
    }

    public boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (AppDownloadManager.instance != null && StatsReporter.sentKeys.containsKey(packageName)) {
            String appName = StatsReporter.sentKeys.get(packageName);
            LogUtil.debugWithStack(StringCodec.decode(new byte[]{},  200), MiscHelper.appendDecodedTextResult(new byte[]{},  3, new StringBuilder(), appName));
            if (TextUtils.isEmpty(appName)) {
                return false;
            }
            AppInstallChecker appInstallChecker = AppDownloadManager.instance;
            return appInstallChecker != null && appInstallChecker.isInstalled(appName);
        }
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{},  189),  StringDecoder.decode(new byte[]{},  136));
        return false;
    }

    private String tag =  StringDecoder.decode(new byte[]{},  133);

    public void releaseAd(AdRequest request) {
        request.release();
    }

    public void loadAd(AdRequest request) {
        LogUtil.debugMessage( StringCodec.decode(new byte[]{},  214),  StringCodec.decode(new byte[]{},  147) + request.getPosId());
        NativeUnifiedAD adLoader = new NativeUnifiedAD(AdManager.getSharedInstance().getApplication(), request.getPosId(), new UnifiedAdListener(this, request));
        adLoader.setMinVideoDuration(5);
        adLoader.setMaxVideoDuration(60);
        adLoader.loadData(1);
    }

    private MediaView findMediaView(View root) {
        List<View> queue = new ArrayList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View view = queue.remove(0);
            if (view instanceof MediaView) {
                return (MediaView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    queue.add(viewGroup.getChildAt(i));
                }
            }
        }
        return null;
    }

    private void handleAppStatus(NativeUnifiedADData ad, AdSlot2 slot) {
        if (ad != null) {
            int appStatus = ad.getAppStatus();
            if (appStatus != 1) {
                if (appStatus == 4) {
                    if (slot != null && slot.getDownloadCallback() != null) {
                        slot.getDownloadCallback().updateProgress(ad.getProgress());
                    }
                } else if (appStatus != 8) {
                    return;
                }
                if (slot != null && slot.getDownloadCallback() != null) {
                    slot.getDownloadCallback().onFinished();
                }
            } else if (slot != null && slot.getDownloadCallback() != null) {
                slot.getDownloadCallback().onInstalled();
            }
        }
    }

    public static float setImageRatio(NativeAdManager manager, float ratio) {
        return manager.imageRatio = ratio;
    }

    public static float getImageRatio(NativeAdManager manager) {
        return manager.imageRatio;
    }

    public static void bindAd(NativeAdManager manager, ViewGroup container, List views, NativeUnifiedADData ad, AdRequest request, AdSlot2 slot) {
        manager.bindAdView(container, views, ad, request, slot);
    }

    public static SparseArray getAds(NativeAdManager manager) {
        return manager.adsByPosition;
    }

    public static void updateAppStatus(NativeAdManager manager, NativeUnifiedADData ad, AdSlot2 slot) {
        manager.handleAppStatus(ad, slot);
    }

    public static String getTag(NativeAdManager manager) {
        return manager.tag;
    }

    // Replaces the alpha channel of every pixel with the given percentage of full opacity
    public static Bitmap applyAlpha(Bitmap src, int alphaPercent) {
        int alpha = (alphaPercent * 255) / 100;
        int[] pixels = new int[(src.getWidth() * src.getHeight())];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        int i = 0;
        while (i < pixels.length) {
            pixels[i] = (pixels[i] & 16777215) | (alpha << 24);
            i++;
        }
        Bitmap result = Bitmap.createBitmap(pixels, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        return result;
    }
}
