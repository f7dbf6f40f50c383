/*
 * Ad video view that plays only while it is on screen. Attaching to the window, or finishing a
 * temporary detach, starts a WeakHandler polling loop. Every 500 ms it checks the visibility of
 * visibleView and either calls startVideo or handleInvisible. Detaching, permanently or
 * temporarily, stops the loop and then releases or pauses the player, as releaseOnDetach decides.
 * startVideo chooses between playing, showing a network error or showing a play button, using the
 * play config and the ad info in shouldAutoPlay.
 */
package com.kwad.components.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.obfuscator.runtime.strings.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.components.core.video.BaseVideoView;
import com.kwad.components.core.video.listener.PlayStateListener;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoViewListener;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.ViewVisibilityUtils;
import com.kwad.sdk.utils.WeakHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.text.helper.MiscHelper;

@SuppressLint("ViewConstructor")
public final class AdVideoView extends BaseVideoView implements WeakHandler.Callback {

    /**
     * The handler calls back into handleMessage on this view; message what 1 is the only one
     * handled and each one drives one polling tick.
     */
    private final WeakHandler handler = new WeakHandler(this);
    // true while the visibility polling is not running
    private final AtomicBoolean stopped = new AtomicBoolean(true);
    /**
     * Chooses what stopPolling does to the player: true releases it, false only pauses it so
     * playback can resume later.
     */
    private boolean releaseOnDetach = true;
    /**
     * The view whose on-screen visibility gates playback in each polling tick; it defaults to this
     * view itself.
     */
    private View visibleView = this;

    /**
     * When true, a visible tick skips startVideo, so no start is attempted while this flag is set.
     */
    private boolean startPending;
    /**
     * Read only by shouldAutoPlay, and only when it is a KSAdVideoPlayConfigImpl; other config
     * types fall through to the ad's own settings.
     */
    private final KsAdVideoPlayConfig playConfig;


    public AdVideoView(Context context, AdTemplate adTemplate, @NonNull VideoViewListener listener,
                       KsAdVideoPlayConfig videoConfig) {
        super(context, adTemplate, listener);

        playConfig = videoConfig;
    }

    private void startPolling() {
        // getAndSet returns the previous value, so only the call that flips stopped from true to
        // false posts the first tick; a repeated attach cannot start a second loop ticking
        // alongside the first.
        if (stopped.getAndSet(false)) {
            Logger2.i(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 196), app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 74));
            handler.sendEmptyMessage(1);
        }
    }

    private void stopPolling() {
        // Only the transition from running to stopped acts, so a detach followed by another detach
        // does not release or pause twice.
        if (!stopped.getAndSet(true)) {
            Logger2.i(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 205));
            // Removing every pending message ends the loop, because each tick schedules the next
            // one itself.
            handler.removeCallbacksAndMessages(null);
            if (releaseOnDetach) {
                release();
            } else {
                mVideoPlayer.pause();
            }
        }
    }

    /**
     * Checks in order: auto-play type 1 plays on any connection, 2 only on Wi-Fi, 3 never. If the
     * type is none of these and the data-flow start value is nonzero, isDataFlowAutoStart chooses
     * any connection or Wi-Fi only. Otherwise the ad's banner settings decide, and false is the
     * default. Example: type 2 on a cellular connection returns false.
     */
    private boolean shouldAutoPlay() {
        if (playConfig instanceof KSAdVideoPlayConfigImpl) {
            KSAdVideoPlayConfigImpl config = (KSAdVideoPlayConfigImpl) playConfig;
            if (config.getVideoAutoPlayType() == 1)
                return NetworkUtils.isNetworkConnected(mContext);
            if (config.getVideoAutoPlayType() == 2) return NetworkUtils.isWifiConnected(mContext);
            if (config.getVideoAutoPlayType() == 3) return false;
            if (config.getDataFlowAutoStartValue() != 0) {
                if (config.isDataFlowAutoStart())
                    return NetworkUtils.isNetworkConnected(mContext);
                return NetworkUtils.isWifiConnected(mContext);
            }
        }
        // Also reached when playConfig is null or not the Impl subtype, since instanceof is false
        // for both.
        if (AdInfoUtils.isBannerVideoAutoPlayEnabled(mAdInfo))
            return NetworkUtils.isNetworkConnected(mContext);
        if (AdInfoUtils.isBannerAutoPlayType2(mAdInfo))
            return NetworkUtils.isWifiConnected(mContext);
        return false;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Returning here also skips the reschedule below, so a force-played view stops ticking
        // while stopped stays false; startPolling then does nothing until stopPolling has run.
        if (mForcePlay) {
            return;
        }
        if (msg.what == 1) {
            // startVideo acts only on an idle, paused or completed player, so calling it on every
            // visible tick does not restart a video that is already playing.
            if (ViewVisibilityUtils.isViewVisible(visibleView, 30)) {
                if (!startPending) {
                    startVideo();
                }
            } else {
                handleInvisible();
            }
            // The next tick is scheduled whichever branch ran, giving a fixed 500 ms period until
            // stopPolling removes it.
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.i(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 254));
        startPolling();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.i(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 131), app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 120));
        stopPolling();
    }

    @Override
    public final void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        Logger2.i(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 71), app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 148));
        startPolling();
    }

    @Override
    public final void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        Logger2.i(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 59));
        stopPolling();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void startVideo() {
        // An idle player takes the first-start path. The listener's onStart fires before the
        // network check, so it is called even when only the network error ends up shown.
        if (mVideoPlayer.isIdle()) {
            PlayStateListener listener = mPlayStateListener;
            if (listener != null) {
                listener.onStart();
            }
            if (!NetworkUtils.isNetworkConnected(mContext)) {
                showNetworkError();
                return;
            }
            hideNetworkError();
            // Forced play or allowed auto-play starts at once; failing both, an earlier play click
            // also starts it; otherwise the user must press the play button.
            if (mForcePlay || shouldAutoPlay()) {
                showPlaying();
                mVideoPlayer.start();
                return;
            }
            if (mPlayClicked) {
                showPlaying();
                mVideoPlayer.start();
                return;
            }
            // Without permission to play, the tips view is hidden and the play button gets layout
            // params from MiscHelper before it is shown.
            RelativeLayout.LayoutParams layoutParams = MiscHelper.createRuleParams(60, 60, 13, -1);
            mTipsView.setVisibility(View.GONE);
            mPlayButton.setLayoutParams(layoutParams);
            showPlayButton();
        } else if (mVideoPlayer.isPaused() || mVideoPlayer.isCompleted()) {
            showPlaying();
            mVideoPlayer.restart();
        }
    }
}
