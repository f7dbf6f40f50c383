/*
 * Shows an interactive template-rendered card and web dialog over a reward video, but only when
 * bound in portrait orientation. onBind reads the ad info, converts the show delay to
 * milliseconds, and registers a progress listener, a card-resume interceptor and a play-state
 * listener on the shared presenter context; onUnbind removes them and resets every flag. During
 * playback the progress listener shows the dialog and card at most once per bind, pausing the
 * video. Card events in onPageParams move a step value in the InteractionStateManager singleton,
 * and on resume or dialog dismissal that state becomes a result code sent back through the JS
 * handler.
 */
package com.kwad.components.ad.reward.presenter.tachikoma;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.strings.codec.impl.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.protect.strings.codec.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.dialog.web.WebDialogHelper;
import com.kwad.components.ad.reward.RewardPlayController;
import com.kwad.components.ad.reward.callback.RewardVerifyHelper;
import com.kwad.components.ad.reward.presenter.tkcard.RewardPresenterBase;
import com.kwad.components.core.interaction.InteractionStateManager;
import com.kwad.components.core.lifecycle.listener.PlayStateAdapter;
import com.kwad.components.core.lifecycle.listener.PlayStateListener;
import com.kwad.components.core.proxy.PlayEvent;
import com.kwad.components.core.video.MediaProgressListener;
import com.kwad.components.core.webview.jshandler.AudioFocusHandler;
import com.kwad.components.core.webview.jshandler.ContainerSizeHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.TkRenderCallback;
import com.kwad.components.core.webview.tachikoma.handlers.ToggleHandler;
import com.kwad.components.core.webview.tachikoma.handlers.VolumeHandler;
import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo4;
import com.kwad.components.core.webview.tachikoma.models.TachikomaResult;
import com.kwad.components.core.webview.tachikoma.models.TachikomaState;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.TkJsBridge;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.adinfo.TkTemplateIdHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.data.PageParams;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.mvp.MvpContext;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.DeviceUtil;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.widget.TouchCoordsView;

public final class RewardTkPresenter extends RewardPresenterBase implements TkRenderCallback {
   private AdInfo mAdInfo;
   private WebDialogHelper mWebDialogHelper;
   private TkJsHandler mTkJsHandler;
   /**
    * Delay before the card may appear, in milliseconds: the ad's show time in seconds times 1000,
    * so 5 becomes 5000.
    */
   private long playThresholdMs;
   /**
    * Set by showEndCard and read by onWebClosed, which only considers resuming playback when the
    * card was actually shown.
    */
   private boolean endCardShown;
   /**
    * True between onPaused and onResumed; while true, onWebClosed leaves playback paused.
    */
   private boolean dialogShowing;
   /**
    * Guards the progress listener so the dialog and card open at most once until onUnbind clears
    * it.
    */
   private boolean rewardTriggered;
   /**
    * Reports true only while the card root exists and is visible.
    */
   private RewardPresenterContext.CardResumeInterceptor cardResumeInterceptor = () -> rootLayout != null && rootLayout.getVisibility() == View.VISIBLE;

   private final PlayStateListener playStateListener = new PlayStateAdapter() {
      @Override
      public final void onResumed(PlayEvent event) {
         dialogShowing = false;
         // The handler exists only after onBindJsHandler, so earlier resumes send no result.
         if (mTkJsHandler == null) {
            return;
         }
         TachikomaResult result = new TachikomaResult();
         if (InteractionStateManager.getInstance().isResultPending()) {
            // Pending is cleared before sending so the same result is not delivered again on a
            // later resume.
            InteractionStateManager.getInstance().setResultPending(false);
            if (AdInfoUtils.getRewardVideoTaskType(mAdInfo) == 0) {
               result.resultCode = 1;
               mTkJsHandler.sendResult(result);
               return;
            }
            if (InteractionStateManager.getInstance().isResultSuccess()) {
               result.resultCode = 1;
               mTkJsHandler.sendResult(result);
            } else {
               result.resultCode = 0;
               mTkJsHandler.sendResult(result);
            }
         } else if (InteractionStateManager.getInstance().isActive() && AdInfoUtils.getRewardVideoTaskType(mAdInfo) == 1) {
            if (InteractionStateManager.getInstance().getStep() == 1) {
               String s = AdInfoUtils.getAppPackageName(mAdInfo);
               if (!AppUtils.isAppInstalled(getContext(), s)) {
                  result.resultCode = 0;
                  mTkJsHandler.sendResult(result);
                  return;
               }
               result.resultCode = 2;
               InteractionStateManager.getInstance().setStep(2);
               mTkJsHandler.sendResult(result);
            } else {
               if (InteractionStateManager.getInstance().getStep() == 3) {
                  result.resultCode = 1;
                  InteractionStateManager.getInstance().setStep(0);
                  mTkJsHandler.sendResult(result);
               }
            }
         }
      }

      @Override
      public final void onPaused(PlayEvent event) {
         super.onPaused(event);
         dialogShowing = true;
      }
   };

   private final MediaProgressListener progressListener = new MediaProgressListener() {
      @Override
      public final void onMediaPlayProgress(long position, long time) {
         super.onMediaPlayProgress(position, time);
         // Example: show delay 5000 ms, remaining threshold 3 s (3000 ms), duration 30000 ms. At
         // time 6000, 6000 > 5000 and 24000 > 3000, so the card shows; at time 28000 only 2000 ms
         // remain and nothing happens.
         long playDuration = RewardPresenterContext.getPlayDuration(position, mAdInfo);
         long minRemainingMs = AdInfoUtils.getRewardVideoTaskThresholdTime(mAdInfo) * 1000L;
         // show the card once past the delay while enough play time is left
         if (time > playThresholdMs && playDuration - time > minRemainingMs) {
            if (rewardTriggered) {
               return;
            }
            // For task type 1 the card shows only if the package is not installed; if it is,
            // rewardTriggered stays false and the check repeats on every tick. Other types show
            // only if the ad has not converted.
            if (AdInfoUtils.getRewardVideoTaskType(mAdInfo) == 1) {
               String s = AdInfoUtils.getAppPackageName(mAdInfo);
               if (!AppUtils.isAppInstalled(getContext(), s)) {
                  rewardTriggered = true;
                  mWebDialogHelper.show(presenterContext.getActivity(), presenterContext.mAdResultData, RewardTkPresenter.this);
                  showEndCard();
               }
            } else if (!presenterContext.adConverted) {
               rewardTriggered = true;
               mWebDialogHelper.show(presenterContext.getActivity(), presenterContext.mAdResultData, RewardTkPresenter.this);
               showEndCard();
            }
         }
      }
   };

   /**
    * Notifies the listener of the reward, pauses and completes playback; when shouldDelay is true
    * the same steps run on the UI thread after 200 ms.
    */
   private void onRewardVerified() {
      boolean flag = RewardVerifyHelper.shouldDelay(presenterContext);
      MiscHelper.logDebugBool(new StringBuilder(TextDecoder.decode(new byte[]{}, 35)), flag, TextDecoder.decode(new byte[]{}, 182));
      if (flag) {
         ThreadUtils.runOnUiThreadDelay(() -> {
            if (presenterContext.adInteractionListener != null) {
               presenterContext.adInteractionListener.onRewardVerify();
            }
            presenterContext.playController.pause();
            presenterContext.completePlay();
         }, 200L);
      } else {
         if (presenterContext.adInteractionListener != null) {
            presenterContext.adInteractionListener.onRewardVerify();
         }
         presenterContext.playController.pause();
         presenterContext.completePlay();
      }
   }

   /**
    * Makes the card visible, pauses the video if a controller exists, and records that the card
    * was shown.
    */
   private void showEndCard() {
      rootLayout.setVisibility(View.VISIBLE);
      RewardPlayController playController = presenterContext.playController;
      if (playController != null) {
         playController.pause();
      }
      endCardShown = true;
   }

   /**
    * Delegates every call to the base handler; onBindJsHandler keeps the instance so results can
    * be sent later.
    */
   private TkJsHandler createTkJsHandler() {
      return new TkJsHandler() {
         @Override
         public final void handleJsCall(String s, @NonNull JsCallback callback) {
            super.handleJsCall(s, callback);
         }
      };
   }

   @Override
   public final void onBind() {
      super.onBind();
      getContext();
      // Outside portrait nothing is created or registered, so no card or dialog appears for this
      // bind.
      if (!DeviceUtil.isOrientationPortrait()) {
         return;
      }
      dialogShowing = false;
      Logger2.d(StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 88));
      // Created once and reused across binds until onUnbind releases it and sets it to null.
      if (mWebDialogHelper == null) {
         mWebDialogHelper = new WebDialogHelper(presenterContext, -1L, getContext(), new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface di) {
               if (mTkJsHandler == null) {
                  return;
               }
               TachikomaResult result = new TachikomaResult();
               if (InteractionStateManager.getInstance().isResultPending()) {
                  InteractionStateManager.getInstance().setResultPending(false);
                  if (AdInfoUtils.getRewardVideoTaskType(mAdInfo) == 0) {
                     result.resultCode = 1;
                     mTkJsHandler.sendResult(result);
                  } else if (InteractionStateManager.getInstance().isResultSuccess()) {
                     result.resultCode = 1;
                     mTkJsHandler.sendResult(result);
                  } else {
                     result.resultCode = 0;
                     mTkJsHandler.sendResult(result);
                  }
               } else if (InteractionStateManager.getInstance().isActive() && AdInfoUtils.getRewardVideoTaskType(mAdInfo) == 1) {
                  if (InteractionStateManager.getInstance().getStep() == 1) {
                     String s = AdInfoUtils.getAppPackageName(mAdInfo);
                     if (!AppUtils.isAppInstalled(getContext(), s)) {
                        result.resultCode = 0;
                        mTkJsHandler.sendResult(result);
                     }
                  } else {
                     if (InteractionStateManager.getInstance().getStep() == 3) {
                        result.resultCode = 1;
                        InteractionStateManager.getInstance().setStep(0);
                        mTkJsHandler.sendResult(result);
                     }
                  }
               }
            }
         });
      }
      mAdInfo = AdInfoHelper.getAdInfo(((MvpContext) presenterContext).mAdTemplate);
      // Seconds from the ad info become milliseconds for comparison with playback time.
      playThresholdMs = AdInfoUtils.getRewardVideoTaskShowTime(mAdInfo) * 1000L;
      RewardPlayController playController = presenterContext.playController;
      if (playController != null) {
         // Each listener added here is removed in onUnbind, keeping the two methods paired.
         playController.addProgressListener(progressListener);
      }
      presenterContext.addCardResumeInterceptor(cardResumeInterceptor);
      presenterContext.listeners.add(playStateListener);
   }

   @Override
   public final String getTKReaderScene() {
      return TextDecoder.decode(new byte[]{}, 247);
   }

   @Override
   public final String getTkTemplateId() {
      return TkTemplateIdHelper.getTkTemplateId(((MvpContext) presenterContext).mAdTemplate);
   }

   @Override
   public final TouchCoordsView getTouchCoordsView() {
      return presenterContext.mRootContainer;
   }

   @Override
   public final int getJsTaskId() {
      return R.id.ksad_js_task;
   }

   @Override
   public final void onUnbind() {
      // Removes what onBind registered, releases the dialog helper, hides the card and clears the
      // shared state so the next bind starts fresh.
      super.onUnbind();
      RewardPlayController playController = presenterContext.playController;
      if (playController != null) {
         playController.removeProgressListener(progressListener);
      }
      presenterContext.removeCardResumeInterceptor(cardResumeInterceptor);
      presenterContext.listeners.remove(playStateListener);
      if (mWebDialogHelper != null) {
         mWebDialogHelper.release();
         mWebDialogHelper = null;
      }
      rootLayout.setVisibility(View.GONE);
      InteractionStateManager.getInstance().clear();
      rewardTriggered = false;
      endCardShown = false;
      dialogShowing = false;
   }

   @Override
   public final void onRenderFailed(TKRenderFailReason reason) {
      Logger2.d(TextDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 98));
      // A failed render only hides the card; flags are left as they are.
      rootLayout.setVisibility(View.GONE);
   }

   @Override
   public final void onBindJsHandler(TkJsBridge jsContext, JsBridgeContext bridgeContext) {
      // The assignment inside the call stores the handler that the resume and dismiss paths use to
      // send results.
      jsContext.registerJsHandler(mTkJsHandler = createTkJsHandler());
   }

   @Override
   public final void onTkAudioFocus(AudioFocusHandler handler) {
   }

   @Override
   public final void onPageParams(@Nullable PageParams params) {
      // The pageWidth value is stored as the action type. A value of -1 clears pending and resets
      // the step to 0. For task type 1 the step becomes 1, or 3 if it was already 2 after an
      // install. Other types mark a result pending for the next resume or dismissal. Nothing
      // changes unless the ad has a task template.
      presenterContext.adInteractionListener.onTkInteraction();
      MiscHelper.logDebugWithIndex(new StringBuilder(StringDecoder.decode(new byte[]{}, 88)), params.pageWidth, StringDecoder.decode(new byte[]{}, 36));
      if (AdInfoUtils.hasRewardVideoTaskTemplate(mAdInfo)) {
         InteractionStateManager.getInstance().setActionType(params.pageWidth);
         if (params.pageWidth == -1) {
            InteractionStateManager.getInstance().setResultPending(false);
            InteractionStateManager.getInstance().setStep(0);
         } else if (AdInfoUtils.getRewardVideoTaskType(mAdInfo) == 1) {
            if (InteractionStateManager.getInstance().getStep() != 2) {
               InteractionStateManager.getInstance().setStep(1);
            } else {
               InteractionStateManager.getInstance().setStep(3);
            }
         } else {
            InteractionStateManager.getInstance().setResultPending(true);
         }
      }
   }

   @Override
   public final void onTkPageStart() {
   }

   @Override
   public final void onProvideSize(ContainerSizeHandler.SizeData size) {
      float density = DeviceUtils.getDensity(getContext());
      // Pixels become density-independent units, rounded to nearest: 1080 px at density 2.75 gives
      // 392.7 + 0.5, truncated to 393.
      size.width = (int) (DeviceUtils.getScreenWidth(getContext()) / density + 0.5F);
      size.height = (int) (DeviceUtils.getScreenHeight(getContext()) / density + 0.5F);
   }

   @Override
   public final void onVolumeHandler(VolumeHandler handler) {
   }

   @Override
   public final void onWebClosed(WebCloseStatus status) {
      RewardPresenterContext rewardContext = presenterContext;
      rewardContext.interactSuccess = status != null && status.interactSuccess;
      int rewardType = InteractionStateManager.getInstance().getRewardType();
      RewardPresenterContext currentContext = presenterContext;
      RewardPlayController playController = currentContext.playController;
      if (playController != null) {
         boolean flag = false;
         if (currentContext.interactSuccess) {
            playController.markInteractSuccess();
            // Reward type 1 grants the reward immediately; the flag then blocks the resume below,
            // because onRewardVerified has paused and completed playback.
            if (rewardType == 1) {
               onRewardVerified();
               flag = true;
            }
         }

         // resume playback unless the reward was just granted
         if (endCardShown) {
            // Playback resumes only if the card was shown, no pause is outstanding and no reward
            // was just granted.
            if (!dialogShowing && !flag) {
               presenterContext.playController.resume();
            }
         }
      }
      // The card is hidden in every case, even without a play controller.
      rootLayout.setVisibility(View.GONE);
   }

   /**
    * Toggle, state, info and template callbacks take no action here, like the audio-focus,
    * page-start and volume callbacks above.
    */
   @Override
   public final void onToggleHandler(ToggleHandler handler) {
   }

   @Override
   public final void onStateChanged(TachikomaState state) {
   }

   @Override
   public final void onInfoChanged(TachikomaInfo4 info) {
   }

   @Override
   public final void onTemplateReady(AdTemplate template) {
   }
}
