// Stand-in for the video view of the Kuaishou ad SDK (com.kwad), which is not served: the ad's
// video with a play button and a network tip over it.
package com.kwad.components.core.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.kwad.components.core.video.listener.PlayStateListener;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoViewListener;

public class BaseVideoView extends RelativeLayout {
    protected final Context mContext;
    protected final AdInfo mAdInfo;
    protected final VideoPlayer mVideoPlayer;
    protected final TextView mTipsView;
    protected final Button mPlayButton;
    protected PlayStateListener mPlayStateListener;
    protected boolean mForcePlay;
    protected boolean mPlayClicked;

    public BaseVideoView(Context context, AdTemplate adTemplate, VideoViewListener listener) {
        super(context);
        mContext = context;
        mAdInfo = AdInfoHelper.getAdInfo(adTemplate);
        VideoView videoView = new VideoView(context);
        LayoutParams fill = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fill.addRule(CENTER_IN_PARENT);
        addView(videoView, fill);
        mVideoPlayer = new VideoPlayer(videoView, mAdInfo == null ? null : AdInfoUtils.getVideoUrl(mAdInfo));
        mTipsView = new TextView(context);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setBackgroundColor(0xCC000000);
        mTipsView.setTextColor(0xFFFFFFFF);
        mTipsView.setText("No network");
        mTipsView.setVisibility(GONE);
        addView(mTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayButton = new Button(context);
        mPlayButton.setText("Play");
        mPlayButton.setVisibility(GONE);
        mPlayButton.setOnClickListener(v -> {
            mPlayClicked = true;
            startVideo();
        });
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(mPlayButton, center);
    }

    public void startVideo() {
        showPlaying();
        mVideoPlayer.start();
    }

    protected void handleInvisible() {
        mVideoPlayer.pause();
    }

    public void release() {
        mVideoPlayer.release();
    }

    protected void showNetworkError() {
        mTipsView.setVisibility(VISIBLE);
    }

    protected void hideNetworkError() {
        mTipsView.setVisibility(GONE);
    }

    protected void showPlaying() {
        mPlayButton.setVisibility(GONE);
    }

    protected void showPlayButton() {
        mPlayButton.setVisibility(VISIBLE);
    }
}
