// Stand-in for the ad SDK's invisible probe view laid over an ad (SDK internal, not served): it shows the messages
// the click steps give it as toasts, tells its callback when it is attached, detached and focused, and, once it is
// asked to check the show, tells the callback once that the ad's view is on screen.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.Map;

public class EmptyView extends View {
    private final View adView;
    private final int orientation;
    private AdModel adModel;
    private String slotId;
    private int adType;
    private Callback callback;
    private boolean needCheckingShow;
    private boolean shown;

    public interface Callback {
        void onAttachedToWindow();

        void onDetachedFromWindow();

        void onWindowFocusChanged(boolean hasFocus);

        void onShow(View view, Map<String, Object> dataMap);
    }

    public EmptyView(Context context, View adView, int orientation) {
        super(context);
        this.adView = adView;
        this.orientation = orientation;
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void bindAd(AdModel adModel, String slotId) {
        this.adModel = adModel;
        this.slotId = slotId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setNeedCheckingShow(boolean needCheckingShow) {
        this.needCheckingShow = needCheckingShow;
        checkShow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.onAttachedToWindow();
        }
        checkShow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (callback != null) {
            callback.onDetachedFromWindow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (callback != null) {
            callback.onWindowFocusChanged(hasFocus);
        }
        checkShow();
    }

    private void checkShow() {
        if (needCheckingShow && !shown && callback != null && adView != null && adView.isShown()) {
            shown = true;
            callback.onShow(adView, null);
        }
    }
}
