// Stand-in for the ad SDK's splash renderer (SDK internal, not served; a renderer is not rebuilt): it keeps what it is
// handed and answers as a renderer with nothing loaded: it has no view, so nothing is attached, counted down or
// resumed.
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.video.controller.BaseVideoController;

public class SplashRenderer {
    private Context context;
    private AdModel adModel;
    private String slotId;
    private int templateType;
    private SplashCardManager cardManager;
    private TTAppDownloadListener downloadListener;
    private int stage;

    public interface Callback {
        void onCountdown(long millisUntilFinished);

        void onCountdownStop();

        Context getActivity();

        void onClose();
    }

    public void init(Context context, AdModel adModel) {
        this.context = context;
        this.adModel = adModel;
    }

    public void bind(String slotId, int templateType, SplashCardManager cardManager, TTAppDownloadListener downloadListener) {
        this.slotId = slotId;
        this.templateType = templateType;
        this.cardManager = cardManager;
        this.downloadListener = downloadListener;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public ViewGroup getView() {
        return null;
    }

    public void attach(BaseVideoController videoController, Callback callback) {
    }

    public void resumeAfterClick() {
    }
}
