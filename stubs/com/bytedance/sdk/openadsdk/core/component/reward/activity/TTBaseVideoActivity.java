// Stand-in for the ad SDK's rewarded-video activity (SDK internal, not in the tree): the reward video page is not
// rebuilt; it keeps the page state that the reward controllers set and read, and has no video or extra-info source.
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.component.reward.control.RewardStage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TTBaseVideoActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> eventExtra = new HashMap<>();
    private int state;
    private boolean controlsVisible;

    public Handler getHandler() {
        return handler;
    }

    public void setState(int state) {
        this.state = state;
    }

    // The state of the ad's app download that the page's download link started.
    private int downloadState;

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setControlsVisible(boolean visible, boolean animate) {
        controlsVisible = visible;
    }

    // The page's countdown and controls: the page's video and views are not rebuilt, so these keep their state only.
    private int countdownState;
    private boolean playing;

    public void setCountdownState(int countdownState) {
        this.countdownState = countdownState;
    }

    public boolean isSkippable() {
        return false;
    }

    public void resumeVideo() {
        playing = true;
    }

    public void stopPlayback() {
        playing = false;
    }

    public void onStartPlay() {
        playing = true;
    }

    public void hideControls() {
        controlsVisible = false;
    }

    public void showPlayableEndCard() {
    }

    public void dismissEndCard() {
    }

    // The page's stage (not rebuilt: none), and whether its video may play.
    public RewardStage getPlayController() {
        return null;
    }

    public void onVideoLoaded() {
    }

    public void onVideoReset() {
    }

    public void onRewardComplete() {
    }

    // The page's scene frame and its container, which a stage puts its cover into.
    private VideoHolder videoHolder;

    public VideoHolder getVideoHolder() {
        if (videoHolder == null) {
            videoHolder = new VideoHolder(this);
        }
        return videoHolder;
    }

    public static class VideoHolder {
        private final FrameLayout sceneFrameContainer;
        private final FrameLayout sceneFrame;

        VideoHolder(Activity activity) {
            sceneFrameContainer = new FrameLayout(activity);
            sceneFrame = new FrameLayout(activity);
            sceneFrameContainer.addView(sceneFrame);
        }

        public FrameLayout getSceneFrameContainer() {
            return sceneFrameContainer;
        }

        public FrameLayout getSceneFrame() {
            return sceneFrame;
        }
    }

    public boolean isPlayDisabled() {
        return false;
    }

    public void startVideo(long position, boolean resume) {
        playing = true;
    }

    public void closePage() {
        finish();
    }

    // The extras that go with the page's ad events.
    public Map<String, Object> getEventExtra() {
        return eventExtra;
    }

    public boolean isExtraReportEnabled() {
        return false;
    }

    public ExtraInfoProvider getExtraInfoProvider() {
        return null;
    }

    public VideoController getVideoController() {
        return null;
    }

    public interface ExtraInfoProvider {
        int getState();

        void appendToJson(JSONObject json) throws Exception;

        void appendToMap(Map<String, Object> map);
    }

    public interface VideoController {
        long getCurrentPosition();

        int getPlayPercent();
    }
}
