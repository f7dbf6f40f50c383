package ad.nativead;

import android.content.Context;
import android.view.View;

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
    private View adView;
    private AdRegisterListener registerListener;
    private VideoCallback videoCallback;
    private DownloadCallback downloadCallback;

    public AdSlot2(Context context, AdRequest request) {
        super(request);
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public AdContent getContent() {
        return this;
    }

    /** The view that the network rendered the ad into. */
    public void setAdView(View adView) {
        this.adView = adView;
    }

    public void setRegisterListener(AdRegisterListener registerListener) {
        this.registerListener = registerListener;
    }

    public VideoCallback getVideoCallback() {
        return videoCallback;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }
}
