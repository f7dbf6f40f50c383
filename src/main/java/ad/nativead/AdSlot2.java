package ad.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

import ad.manager.AdRequest;

/** The native data of an ad, filled in by its loader for the context that shows it. */
public class AdSlot2 extends AdContent {

    /** Hears the ad's video, for the view that shows it. */
    public interface VideoCallback {
        void onVideoLoad();

        void onError(int code, String message);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    /** Hears the download of the app that the ad offers, for the view that shows it. */
    public interface DownloadCallback {
        void updateProgress(int percent);

        void onFinished();

        void onInstalled();

        void onFailed(int code, String message);
    }

    private String slotId = "";
    private TTNativeAd nativeAd;
    private Bitmap adLogo;
    private String description;
    private String buttonText;
    private String iconUrl;
    private Bitmap iconBitmap;
    private Object adData;
    private String imageUrl;
    private View nativeView;
    private String layout;
    private String source;
    private View adView;
    private AdRegisterListener registerListener;
    private AdViewShowListener showListener;
    private VideoCallback videoCallback;
    private DownloadCallback downloadCallback;
    private AdBinder.AdListener adListener;
    private String advertiser;
    private String adLabel;
    private String appRating;

    public AdSlot2(Context context, AdRequest request) {
        super(request);
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setNativeAd(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setAdLogo(Bitmap adLogo) {
        this.adLogo = adLogo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    /** The network's own data of the ad. */
    public void setAdData(Object adData) {
        this.adData = adData;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.urls = imageUrls;
    }

    public List<String> getImageUrls() {
        return urls;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The view that the program built to show the ad. */
    public void setNativeView(View nativeView) {
        this.nativeView = nativeView;
    }

    /** The name of the layout that shows the ad. */
    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setAdType(String adType) {
        this.type = adType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public AdContent getContent() {
        return this;
    }

    /** The view that the network rendered the ad into. */
    public void setAdView(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    public void setRegisterListener(AdRegisterListener registerListener) {
        this.registerListener = registerListener;
    }

    public void setShowListener(AdViewShowListener showListener) {
        this.showListener = showListener;
    }

    public VideoCallback getVideoCallback() {
        return videoCallback;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public Bitmap getLogoBitmap() {
        return adLogo;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public String getAppRating() {
        return appRating;
    }

    public void setAdListener(AdBinder.AdListener adListener) {
        this.adListener = adListener;
    }

    /** Registers the ad's views with the network as the program shows them. */
    public void bindMediaView(AdBinder binder, List<View> views, FrameLayout.LayoutParams params) {
        if (showListener != null) {
            showListener.registerAd(binder, views, params);
        }
    }

    public void bindContainer(ViewGroup container, List<View> views, ViewGroup.LayoutParams params) {
        if (registerListener != null) {
            registerListener.registerAd(container, views, (FrameLayout.LayoutParams) params);
        }
    }

    /** The ad leaves the screen for good: its views go. */
    public void release() {
        nativeView = null;
        adView = null;
    }
}
