/*
 * Shows a native ad full-screen, chosen by an integer id from the launching Intent, and holds the
 * user on it until a close button appears after a fixed delay. onCreate resolves the slot through
 * NativeDispatcher, wraps it in a NativeTemplateView and passes an AdHost whose onAdClick callback
 * puts the ad view in the top container and the template's bottom view in the bottom container.
 * startCountdown then schedules the close button, starts the countdown view and wires close to
 * release the ad, notify the ad record and finish.
 */
package com.ads.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.app.main.R;
import com.brinerix.timer.CountDownView;

import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.NativeDispatcher;
import app.cache2.LogUtil;
import app.cache2.UiThreadPoster;
import ads.nativead.view.NativeTemplateView;
import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;
import sdk.base.text.codec.impl.StringDecoder;

/**
 * 原生广告弹出页面
 *
 */
public class SplashAdActivity extends Activity {
    private static final String TAG = SplashAdActivity.class.getSimpleName();
    private LinearLayout topContainer;

    private LinearLayout bottomContainer;

    private NativeTemplateView adManager;
    private AdSlot2 adInfo;
    private int adId;

    private CountDownView countdownView;
    private ImageView closeButton;

    public AdBinder.AdListener adListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[] {}, 85));
        setContentView(R.layout.raf);
        // -1 marks a missing extra; the activity then finishes before any view lookup or ad
        // creation.
        adId = getIntent().getIntExtra(StringDecoder.decode(new byte[] {}, 205), -1);

        if (adId == -1) {
            LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[] {}, 50));
            finish();
            return;
        }

        // The cast requires the dispatcher to hold an AdSlot2 under this id; any other stored type
        // throws ClassCastException.
        adInfo = (AdSlot2) NativeDispatcher.getInstance().getValue(adId);
        adManager = new NativeTemplateView(this, adInfo);

        topContainer = (LinearLayout) findViewById(R.id.c5o);
        bottomContainer = (LinearLayout) findViewById(R.id.cww);
        countdownView = (CountDownView) findViewById(R.id.r33);
        closeButton = (ImageView) findViewById(R.id.r6r);

        adManager.showAd(new AdHost() {
            @Override
            public void onAdClick(View view, String s) {
                // A view that already has layout params keeps them; only one with none gets
                // MATCH_PARENT FrameLayout params. Clearing both containers first makes a repeated
                // callback replace the views instead of stacking them.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                view.setLayoutParams(layoutParams);
                topContainer.removeAllViews();
                topContainer.addView(view);

                bottomContainer.removeAllViews();
                bottomContainer.addView(adManager.getBottomView());
            }

            @Override
            public Activity getActivity() {
                return SplashAdActivity.this;
            }
        });

        startCountdown();
    }

    private void startCountdown() {
        // 15秒后显示关闭按钮并隐藏倒计时
        UiThreadPoster.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        }, 15000);

        countdownView.setVisibility(View.VISIBLE);
        // Posted to the view's queue so setTimeLength and start run after onCreate returns rather
        // than inside it.
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.setTimeLength(15000);
                countdownView.start(15000);
            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // adManager is nulled after a successful close, so later taps do nothing; an
                    // exception from closing or from the ad lookup is printed and skips finish,
                    // leaving the activity open.
                    if (adManager != null) {
                        adManager.closeAd();
                        AdManager.getSharedInstance().findAdInfoById(adId).onClosed();
                        adManager = null;
                        finish();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 禁止返回
    }
}
