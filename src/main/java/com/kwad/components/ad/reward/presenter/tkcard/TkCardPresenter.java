/*
 * Hosts a full-screen TK card inside a reward ad page, built on BaseTkPresenter. onCreate looks up
 * the card container, onBind shows it unless rendering has already failed, and a render failure
 * hides it for good. registerJsHandlers connects the card's JS calls to the reward context: video
 * start, progress, end and error events go to the interaction listener and monitors, and the page
 * is finished after play end or a skip. fillContainerSize reports the screen size in
 * density-independent units, which matches isFullScreenCard returning true.
 */
package com.kwad.components.ad.reward.presenter.tkcard;

import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.kwad.components.ad.reward.model.RewardInfoParams;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.monitor.RewardTkMonitor;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.RewardShowHelper;
import com.kwad.components.ad.reward.presenter.tk.BaseTkPresenter;
import com.kwad.components.core.webview.jshandler.ContainerSizeHandler;
import com.kwad.components.core.webview.jshandler.TkVideoStateHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkActionHandler;
import com.kwad.components.core.webview.tachikoma.TkRewardInfoHandler;
import com.kwad.components.core.webview.tachikoma.models.IntParams;
import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo4;
import com.kwad.components.core.webview.tachikoma.models.TkResult;
import com.kwad.sdk.R;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.TkTemplateIdHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.mvp.MvpContext;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.UiThreadUtils;
import com.kwad.sdk.utils.DeviceUtils;
import com.shield.strings.codec.StringDecoder;

import guard.runtime.text.codec.impl.TextDecoder;

public class TkCardPresenter extends BaseTkPresenter {

	/**
	 * Set in onCreate. setCardVisible uses it without a null check, so onCreate has to run before
	 * onBind or onTkRenderFail.
	 */
	private FrameLayout cardContainer;

	/**
	 * Set to true by onTkRenderFail and never reset here, so a later onBind leaves the card
	 * hidden.
	 */
	private boolean renderFailed = false;

	private void setCardVisible(boolean state) {
		// 0 and 8 are View.VISIBLE and View.GONE. GONE also takes the card out of layout.
		cardContainer.setVisibility(state ? 0 : 8);
	}

	@Override
	public final void onBind() {
		super.onBind();
		if (!renderFailed) {
			setCardVisible(true);
		}
	}

	@IdRes
	public int getCardViewId() {
		return R.id.ksad_js_reward_card;
	}

	/**
	 * Lets the rendered card consume back presses. Before a view holder exists, the press is
	 * reported as not handled so the page can deal with it.
	 */
	public final BackPressHandleResult handleBackPress() {
		if (tkViewHolder == null) {
			return BackPressHandleResult.NOT_HANDLED;
		}
		return this.tkViewHolder.handleBackPress();
	}

	@Override
	public FrameLayout getTKContainer() {
		return this.cardContainer;
	}

	@Override
	public String getTKReaderScene() {
		String val = TextDecoder.decode(new byte[] {}, 10);
		return val;
	}

	@Override
	public String getTkTemplateId() {
		return TkTemplateIdHelper.getCardTemplateId(((MvpContext) this.rewardContext).mAdTemplate);
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		this.cardContainer = ((FrameLayout) findViewById(getCardViewId()));
	}

	@Override
	public final void registerJsHandlers(JsHandlerRegistry components, JsBridgeContext jsBridgeContext) {
		// Base handlers are registered first, then this card's reward info, action and video state
		// handlers.
		super.registerJsHandlers(components, jsBridgeContext);
		components.register(createAdInfoHandler());
		components.register(new TkActionHandler(
				new TkActionHandler.Listener() {
					@Override
					public final void onAction() {
						RewardInfoParams.handleAction(TkCardPresenter.this.rewardContext.mContext);
					}
				}));
		components.register(new TkVideoStateHandler() {
			@Override
			public final void onPlayError(TkResult resultInfo) {
				super.onPlayError(resultInfo);
				// The interaction listener takes an int reason code, so the long from the result
				// is cast down. The monitor below still receives the full long.
				long errorReasonCode = resultInfo.getErrorReasonCode();
				TkCardPresenter.this.rewardContext.adInteractionListener.onVideoPlayError(resultInfo.errorCode, (int) errorReasonCode);
				RewardMonitor.reportPlayError(
						TkCardPresenter.this.rewardContext.monitorInfo,
						((MvpContext) TkCardPresenter.this.rewardContext).mAdTemplate,
						TkCardPresenter.this.rewardContext.mReportExtData,
						resultInfo.errorCode,
						errorReasonCode);

				// A play failure is reported twice: once to RewardMonitor with the error codes,
				// and once to the TK monitor with only the template.
				RewardTkMonitor.reportPlayFailed(
						TkCardPresenter.this.rewardContext.monitorInfo,
						TkCardPresenter.this.mAdTemplate);
			}

			@Override
			public final void onPlayStart(TkResult resultInfo) {
				super.onPlayStart(resultInfo);
				TkCardPresenter.this.rewardContext.adInteractionListener.onVideoPlayStart();
				RewardMonitor.reportPlayStart(
						TkCardPresenter.this.rewardContext.monitorInfo,
						((MvpContext) TkCardPresenter.this.rewardContext).mAdTemplate,
						TkCardPresenter.this.rewardContext.mPageEnterTime);
			}

			@Override
			public final void onPlayEnd(TkResult resultInfo) {
				super.onPlayEnd(resultInfo);
				TkCardPresenter.this.rewardContext.adInteractionListener.onVideoPlayEnd();
				((MvpContext) TkCardPresenter.this.rewardContext).mAdTemplate.setmCurPlayTime(-1L);
				// The play time was set to -1 just above to mark the video as ended, before the
				// page is finished after a delay.
				RewardShowHelper.finishAfterDelay(TkCardPresenter.this.rewardContext);
			}

			@Override
			public final void onPlayProgress(TkResult resultInfo) {
				// After the base handling, each progress event overwrites the template's current
				// play time with the result's resultType value.
				super.onPlayProgress(resultInfo);
				((MvpContext) TkCardPresenter.this.rewardContext).mAdTemplate.setmCurPlayTime(resultInfo.resultType);
			}
		});
	}

	@Override
	public final void onTkSkipVideo(TachikomaInfo4 tachikomaInfo4) {
		Logger2.d(StringDecoder.decode(new byte[] {}, 75),
				new StringBuilder(StringDecoder.decode(new byte[] {}, 47))
				.append(tachikomaInfo4.skipSeconds).toString());
		// The skip handling is posted to the UI thread, so the listener call and the finish run
		// there whatever thread the skip arrived on.
		UiThreadUtils.postOnUiThread(new AsyncTask2() {
			@Override
			public final void doTask() {
				if (TkCardPresenter.this.rewardContext != null &&
						TkCardPresenter.this.rewardContext.adInteractionListener != null) {
					// Seconds become milliseconds, so skipSeconds 5 gives 5000. The finish below
					// runs even when the context or listener is missing.
					long l1 = tachikomaInfo4.skipSeconds * 1000L;
					TkCardPresenter.this.rewardContext.adInteractionListener.onVideoSkipToEnd(l1);
				}
				RewardShowHelper.finishAfterDelay(TkCardPresenter.this.rewardContext);
			}
		});
	}

	@Override
	public final void onTkRenderFail(TKRenderFailReason reason) {
		super.onTkRenderFail(reason);
		RewardTkMonitor.reportRenderFailed(mAdTemplate, reason);
		// The flag is set before hiding, so any later onBind keeps the card gone.
		renderFailed = true;
		setCardVisible(false);
	}

	// The card fills the whole screen, measured in density-independent units.
	@Override
	public final void fillContainerSize(ContainerSizeHandler.SizeData dataBunder) {
		// Each dimension is pixels divided by density, rounded to nearest by adding 0.5 before
		// truncation. For example, a 1080 px width at density 3.0 gives 360.5, stored as 360.
		float f = DeviceUtils.getDensity(getContext());
		float f1 = DeviceUtils.getScreenHeight(getContext());
		dataBunder.width = ((int)
				(0.5F + DeviceUtils.getScreenWidth(getContext()) / f));
		dataBunder.height = ((int) (0.5F + f1 / f));
	}

	@Override
	public final void onAdTemplateUpdated(AdTemplate adTemplate) {
	}

	@Override
	public final boolean isFullScreenCard() {
		return true;
	}

	// Answers the TK card's query with the reward info value.
	private TkRewardInfoHandler createAdInfoHandler() {
		return new TkRewardInfoHandler() {
			@Override
			public final void handleJsCall(String methodName, @NonNull JsCallback callBack) {
				// The base handling runs first. The reply is then the reward value wrapped in
				// IntParams, whatever methodName was.
				super.handleJsCall(methodName, callBack);
				IntParams params = new IntParams();
				params.value = RewardInfoParams.getRewardValue();
				callBack.onSuccess(params);
			}
		};
	}
}
