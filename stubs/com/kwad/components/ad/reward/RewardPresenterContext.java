// Stand-in for the reward page's shared state of the Kuaishou ad SDK (com.kwad), which is not
// served: the page's presenters and JS handlers read and write it; the members they use.
package com.kwad.components.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.components.ad.reward.l.task.RewardTaskManager;
import com.kwad.components.ad.reward.listener.PlayEndListener;
import com.kwad.components.ad.reward.listener.RewardAdInteractionListener;
import com.kwad.components.ad.reward.tk.TkRewardListener;
import com.kwad.components.ad.reward.monitor.RewardMonitorInfo;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.components.core.lifecycle.listener.PlayStateListener;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.proceed.ProceedAd;
import com.kwad.components.core.proceed.listener.ProceedAdListener;
import com.kwad.components.core.request.AdInfoLoader;
import com.kwad.components.core.webview.tachikoma.callback.TkPageListener;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.function.Callback2;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.mvp.CallerContext;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardPresenterContext extends CallerContext {
    /** The fraud check's outcome as the page's script reports it: 2 passed, 3 fraud. */
    public int fraudStatus;
    public int fraudCode;
    public PlayableController playableController;
    public Context mContext;
    /** The page's root layout, which the presenters look their views up in. */
    public AdBaseFrameLayout mRootContainer;
    /** 0 for a portrait page, 1 for a landscape one. */
    public int mScreenOrientation;
    /** A template card shows in the end card's place. */
    public boolean tkCardShowing;
    /** The user closed the playable. */
    public boolean playableClosed;
    /** Whether the page counts down to the reward; nothing turns it on. */
    public boolean rewardCountdownEnabled;
    /** The response that the shown ad came in. */
    public AdResultData mAdResultData;
    public JSONObject mReportExtData;
    public RewardPlayController playController;
    public RewardAdInteractionListener adInteractionListener;
    public RewardActionBarControl actionBarControl;
    public RewardMonitorInfo monitorInfo;
    /** The action bar is the page script's, of a fixed height. */
    public boolean jsActionBar;
    /** A rewarded video's page, rather than a full-screen video's. */
    public boolean isRewardAd;
    /** The page closes at the video's end, with no end page. */
    public boolean closeOnPlayEnd;
    /** The video's length and the time played, in milliseconds. */
    public long videoDuration;
    public long playedDuration;
    /** The page's interactive task is done, which earns the reward as watching does. */
    public boolean interactSuccess;
    public boolean videoCompleted;
    public boolean skippedToEnd;
    /** 1 for a reward earned by watching, 2 by the task. */
    public int rewardType;
    public final List<TkRewardListener> rewardListeners = new CopyOnWriteArrayList<>();
    private final List<AdInfoLoader.AdLoadListener> adLoadListeners = new CopyOnWriteArrayList<>();
    private final List<PlayEndListener> playEndPageListeners = new CopyOnWriteArrayList<>();
    /** The end page keeps its close button hidden for an app's ad. */
    public boolean keepEndCardOpen;
    public boolean endCardButtonsHidden;
    /** The ad's reward task in its app is under way. */
    public boolean deepTaskActive;
    public ApkDownloadHelper mApkDownloadHelper;
    /** How long, in milliseconds, the end page's close button waits. */
    public long closeButtonDelay;
    /** How the page renders, as its full-screen presenter picks. */
    public RewardRenderResult renderResult;
    /** A template view renders on the page, and whether one did. */
    public boolean isTkRendering;
    public boolean tkRenderSuccess;
    /** When the page opened, in milliseconds. */
    public long mPageEnterTime;
    /** The page's status that its template card reads; nothing sets it. */
    public boolean statusFlag;
    /** The ad's conversion (its download or app) was made from the page. */
    public boolean adConverted;
    /** The install task's progress, while the app-info card shows. */
    public RewardTaskManager stateRecorder;
    public final DialogController dialogController = new DialogController();
    /** Told when the page's play pauses and resumes. */
    public final List<PlayStateListener> listeners = new CopyOnWriteArrayList<>();
    private final List<CardResumeInterceptor> cardResumeInterceptors = new CopyOnWriteArrayList<>();
    private final List<ProceedAdListener> proceedAdListeners = new CopyOnWriteArrayList<>();
    private final List<TkPageListener> pageListeners = new CopyOnWriteArrayList<>();
    private PlayableSource playableSource;
    private boolean dialogShowing;
    private boolean playableShowing;

    /** Whether the ad's reward was granted (its reward check called). */
    public boolean isRewardGranted() {
        return mAdTemplate != null && mAdTemplate.mRewardVerifyCalled;
    }

    /**
     * A click on the ad from the page. Opening the ad's landing page or download is the ad
     * service's work, which is not rebuilt, so nothing opens.
     */
    public void handleClick(int clickType, Context context, int itemClickType, int area) {
    }

    /** A click on the ad, with its log details; as handleClick, nothing opens. */
    public void handleAdClick(int clickType, Context context, int itemClickType, int area, long duration,
                              boolean fromAutoClick, AdLogBuilder logBuilder) {
    }

    public void setRenderResult(RewardRenderResult result) {
        renderResult = result;
    }

    public Activity getActivity() {
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    public void pauseVideo() {
        if (playController != null) {
            playController.pause();
        }
    }

    public void resumeVideo() {
        if (playController != null) {
            playController.resume();
        }
    }

    /** The page's play counts as complete. */
    public void completePlay() {
        videoCompleted = true;
    }

    public void addCardResumeInterceptor(CardResumeInterceptor interceptor) {
        cardResumeInterceptors.add(interceptor);
    }

    public void removeCardResumeInterceptor(CardResumeInterceptor interceptor) {
        cardResumeInterceptors.remove(interceptor);
    }

    public void addProceedAdListener(ProceedAdListener listener) {
        proceedAdListeners.add(listener);
    }

    public void removeProceedAdListener(ProceedAdListener listener) {
        proceedAdListeners.remove(listener);
    }

    public void addPageListener(TkPageListener listener) {
        pageListeners.add(listener);
    }

    /** Switches the page to a follow-on ad; the ad service's page flow is not rebuilt, so the page stays. */
    public void switchToProceedAd(ProceedAd proceedAd) {
    }

    public static ProceedAd findProceedAd(List<ProceedAd> ads, long creativeId) {
        if (ads != null) {
            for (ProceedAd ad : ads) {
                if (ad.getCreativeId() == creativeId) {
                    return ad;
                }
            }
        }
        return null;
    }

    /** Sets up the page's video in the layout; the video engine is not rebuilt, so its control plays nothing. */
    public static void initPlayModule(Context context, RewardPresenterContext rewardContext, FrameLayout playLayout) {
        if (rewardContext.playController == null) {
            rewardContext.playController = new RewardPlayController();
        }
    }

    /** The video's length in milliseconds, or the ad's where the player doesn't know it yet. */
    public static long getPlayDuration(long duration, AdInfo adInfo) {
        return duration > 0 ? duration : AdInfoUtils.getVideoDurationMs(adInfo);
    }

    /** Whether the app-info card refreshes as the reward is granted; the ad's data carries no switch for it that any parser sets. */
    public static boolean isCardRefreshEnabled(AdTemplate adTemplate) {
        return false;
    }

    /** Whether the ad's reward asks for installing its app; the ad's data carries no switch for it that any parser sets. */
    public static boolean isInstallTaskEnabled(AdTemplate adTemplate) {
        return false;
    }

    public void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }

    public void setPlayableShowing(boolean showing) {
        playableShowing = showing;
    }

    public boolean isPlayableShowing() {
        return playableShowing;
    }

    /** Those told of the ads that the page loads for the cache. */
    public List<AdInfoLoader.AdLoadListener> getAdLoadListeners() {
        return adLoadListeners;
    }

    public boolean isJsActionBar() {
        return jsActionBar;
    }

    public boolean isPlayableClosed() {
        return playableClosed;
    }

    public void setPlayableSource(PlayableSource source) {
        playableSource = source;
    }

    public PlayableSource getPlayableSource() {
        return playableSource;
    }

    public void setRewardType(int type) {
        rewardType = type;
    }

    public void stopCountdown() {
        rewardCountdownEnabled = false;
    }

    public void addPlayEndPageListener(PlayEndListener listener) {
        playEndPageListeners.add(listener);
    }

    public void removePlayEndPageListener(PlayEndListener listener) {
        playEndPageListeners.remove(listener);
    }

    /** Shows the end page: its listeners are told, the highest priority first. */
    public void showPlayEndPage() {
        List<PlayEndListener> listeners = new java.util.ArrayList<>(playEndPageListeners);
        listeners.sort((a, b) -> b.getPriority() - a.getPriority());
        for (PlayEndListener listener : listeners) {
            listener.onPlayEndPageShow();
        }
    }

    public void release() {
        if (playController != null) {
            playController.release();
        }
    }

    /** Closes the page's activity. */
    public void closePage() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    public static <T> void notifyListeners(List<T> listeners, Callback2<T> callback) {
        for (T listener : listeners) {
            callback.accept(listener);
        }
    }

    /** Whether opening the ad's app from the page is held back; the ad's data carries no switch for it that any parser sets. */
    public static boolean isLaunchBlocked(AdInfo adInfo) {
        return false;
    }

    /** Whether the ad's reward asks for opening its app; the ad's data carries no switch for it that any parser sets. */
    public static boolean isLaunchTaskType(AdTemplate adTemplate) {
        return false;
    }

    /** As isLaunchTaskType, where the server's settings let the task count. */
    public static boolean isLaunchTaskType(AdTemplate adTemplate, boolean enabled) {
        return enabled && isLaunchTaskType(adTemplate);
    }

    /** Whether the ad's reward asks for a task in its app; the ad's data carries no switch for it that any parser sets. */
    public static boolean isDeepTaskType(AdTemplate adTemplate) {
        return false;
    }

    /** Whether the ad's reward task shows its progress on the page; the ad's data carries no switch for it that any parser sets. */
    public static boolean hasDeepTaskProgress(AdTemplate adTemplate) {
        return false;
    }

    /** A conversion that the page's script held back, from the given source; as handleClick, nothing opens. */
    public void handleDelayedAction(String sourceTag) {
    }

    /** Whether the template card takes the page's resume; asked while the card may show. */
    public interface CardResumeInterceptor {
        boolean intercept();
    }

    /** The page's dialogs; the SDK's page flow around them is not rebuilt. */
    public static class DialogController {
        /** The page's web dialog has its page; nothing follows here. */
        public void onWebDialogReady() {
        }
    }
}
