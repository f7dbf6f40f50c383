// Stand-in for the ad SDK's splash ad view (SDK internal, not served): the frame that a splash ad shows in, with its
// countdown, skip button, sound button and ad label. The ad's material is drawn by the splash renderer, which is not
// rebuilt, so the frame shows no picture and keeps its controls where they start (the countdown and the skip button
// at the top end, the sound button and the label at the bottom); the whole frame takes the ad's clicks and touches.
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownView;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;

public class TsView extends FrameLayout {
    private final String slotId;
    private AdModel adModel;
    private final CountdownView countdownView;
    private final TextView skipView;
    private final ImageView voiceView;
    private final TextView adLogoView;
    private AttachListener attachListener;
    private boolean showSuccess;

    public interface AttachListener {
        void onViewAttached();
    }

    public TsView(Context context, String slotId, AdModel adModel) {
        super(context);
        this.slotId = slotId;
        this.adModel = adModel;
        LinearLayout topBar = new LinearLayout(context);
        countdownView = new CountdownView(context);
        skipView = new TextView(context);
        skipView.setText("Skip");
        topBar.addView(countdownView);
        topBar.addView(skipView);
        addView(topBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        voiceView = new ImageView(context);
        voiceView.setVisibility(GONE);
        addView(voiceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        adLogoView = new TextView(context);
        adLogoView.setText("Ad");
        addView(adLogoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void setAttachedToWindowListener(AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) {
            attachListener.onViewAttached();
        }
    }

    public void bindAd(AdModel adModel) {
        this.adModel = adModel;
    }

    public CountdownView getCountDownView() {
        return countdownView;
    }

    public void setCountDownTime(int seconds) {
        countdownView.setSeconds(seconds);
    }

    public void setCountDownViewPosition(AdModel adModel) {
    }

    public void setSkipIconVisibility(int visibility) {
        skipView.setVisibility(visibility);
    }

    public void setSkipListener(View.OnClickListener listener) {
        skipView.setOnClickListener(listener);
    }

    public void setVideoViewVisibility(int visibility) {
        voiceView.setVisibility(visibility);
    }

    public void setVoiceViewListener(View.OnClickListener listener) {
        voiceView.setOnClickListener(listener);
    }

    public void setVoiceViewImageDrawable(Drawable drawable) {
        voiceView.setImageDrawable(drawable);
    }

    public void setAdlogoViewVisibility(int visibility) {
        adLogoView.setVisibility(visibility);
    }

    // The splash has no dislike button.
    public View getDislikeView() {
        return null;
    }

    public void bindClickArea(int clickArea, ExpressTouchListener listener) {
        setOnClickListener(listener);
        setOnTouchListener(listener);
    }

    public void setSlideUpTouchListener(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    public void setIsShowSuccess(boolean showSuccess) {
        this.showSuccess = showSuccess;
    }
}
