/*
 * Drives the TK reward card of a reward ad page and also listens for playable and proceed ad
 * events. onBind shows the card unless rendering failed, mirrors that in
 * rewardContext.tkCardShowing, and registers this presenter as a proceed ad and playable listener;
 * onUnbind removes both registrations. Proceed ads delivered through onProceedAdsLoaded are kept
 * and pushed to the card as templates, and the card later picks one through handleTemplateData. JS
 * handlers answer reward, status and context queries, and status changes are pushed back through
 * the stored status handler.
 */
package com.kwad.components.ad.reward.presenter.tkcard;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.callback.RewardEvent;
import com.kwad.components.ad.reward.callback.RewardEventListener;
import com.kwad.components.ad.reward.callback.RewardStatusJsHandler;
import com.kwad.components.ad.reward.listener.PlayableListener;
import com.kwad.components.ad.reward.listener.PlayableResult;
import com.kwad.components.ad.reward.model.RewardInfoParams;
import com.kwad.components.ad.reward.monitor.RewardTkMonitor;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.RewardShowHelper;
import com.kwad.components.ad.reward.presenter.tk.BaseTkPresenter;
import com.kwad.components.ad.reward.jshandler.AdTemplateListJsHandler;
import com.kwad.components.ad.reward.tk.TkRewardListener;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.proceed.ProceedAd;
import com.kwad.components.core.proceed.listener.ProceedAdListener;
import com.kwad.components.core.webview.jshandler.JsContextHandler;
import com.kwad.components.core.webview.jshandler.JsContextListener;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkActionHandler;
import com.kwad.components.core.webview.tachikoma.TkRewardInfoHandler;
import com.kwad.components.core.webview.tachikoma.TkStatusHandler;
import com.kwad.components.core.webview.tachikoma.callback.TkPageListener;
import com.kwad.components.core.webview.tachikoma.models.ClientParams;
import com.kwad.components.core.webview.tachikoma.models.IntParams;
import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo4;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.local.LocalSettings;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.adinfo.TkTemplateIdHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.data.PageParams;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.function.Callback2;
import com.kwad.sdk.mvp.MvpContext;
import com.shield.strings.codec.StringDecoder;

import app.util.text.helper.MiscHelper;
import guard.runtime.text.codec.impl.TextDecoder;

import java.util.ArrayList;
import java.util.List;

public class TkRewardPresenter extends BaseTkPresenter implements PlayableListener, ProceedAdListener {
	/**
	 * Looked up in onCreate and may still be null, which is why updateCardVisibility and the
	 * playable callbacks check it.
	 */
	public FrameLayout cardContainer;
	/**
	 * Holds the last non-empty proceed ad list from onProceedAdsLoaded. handleTemplateData
	 * searches it by creative id, and it stays null until a list arrives.
	 */
	private List<ProceedAd> cardItems;

	/**
	 * Set to true by onTkRenderFail. onBind, onClosePlayable and onShowPlayable check it so that a
	 * failed card is not shown again.
	 */
	private boolean renderFailed = false;

	/**
	 * Created in registerJsHandlers. Until then, pageCallback skips the push.
	 */
	private TkStatusHandler tkStatusHandler;

	/**
	 * Pushes the same 1 or 0 status that the status handler returns on request, so the card learns
	 * of changes without asking again.
	 */
	private final TkPageListener pageCallback = new TkPageListener() {
		@Override
		public final void onPageStatusChanged() {
			if (tkStatusHandler != null) {
				ClientParams clientParams = new ClientParams();
				clientParams.status = TkRewardPresenter.this.rewardContext.statusFlag ? 1 : 0;
				tkStatusHandler.pushStatus(clientParams);
			}
		}
	};

	private void updateCardVisibility(boolean state) {
		// The log call takes the state and a decoded tag. The null check after it lets this run
		// safely before onCreate.
		String str1 = TextDecoder.decode(new byte[] {}, 33);
		MiscHelper.logDebugBool(new StringBuilder(StringDecoder.decode(new byte[] {}, 126)), state, str1);
		if (cardContainer == null) {
			return;
		}
		cardContainer.setVisibility(state ? 0 : 8);
	}

	@Override
	public final void onBind() {
		super.onBind();
		if (!renderFailed) {
			updateCardVisibility(true);
		}
		// tkCardShowing is true only while the card has rendered without failure.
		rewardContext.tkCardShowing = !renderFailed;
		rewardContext.addProceedAdListener(this);
		RewardManager.getInstance().addPlayableListener(this);
	}

	@Override
	public final void onClosePlayable() {
		// Brings back the card hidden by onShowPlayable once the playable closes, unless rendering
		// failed.
		if (!renderFailed && cardContainer != null) {
			cardContainer.setVisibility(0);
		}
	}

	@Override
	public final void onPlayableEvent() {
	}

	@IdRes
	public int getCardViewId() {
		return R.id.ksad_js_reward_card;
	}

	/**
	 * Before the view holder exists, the back press is reported as not handled.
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
		String val = TextDecoder.decode(new byte[] {}, 30);
		return val;
	}

	@Override
	public String getTkTemplateId() {
		return TkTemplateIdHelper.getRewardTemplateId(((MvpContext) this.rewardContext).mAdTemplate);
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		this.cardContainer = ((FrameLayout) findViewById(getCardViewId()));
	}

	@Override
	public final void onUnbind() {
		super.onUnbind();
		// Undoes both registrations from onBind, so this presenter gets no proceed or playable
		// callbacks after unbinding.
		rewardContext.removeProceedAdListener(this);
		RewardManager.getInstance().removePlayableListener(this);
	}

	// Switches to the proceed ad picked by the card, or reports that none can be shown.
	@Override
	public final void handleTemplateData(@Nullable PageParams calculateResultData) {
		// Null params, or a creative id and style pair that isTemplateProceeded reports as already
		// proceeded, both end in onProceedFailed.
		if ((calculateResultData == null) || (AdInfoHelper.isTemplateProceeded(
				rewardContext.mAdResultData.getProceedTemplateList(), calculateResultData.creativeId,
				calculateResultData.adStyle))) {
			rewardContext.adInteractionListener.onProceedFailed();
			return;
		}
		// A chosen template that is not yet loaded also fails. A null template passes through to
		// the lookup.
		if (calculateResultData.adTemplate != null && (!calculateResultData.isLoaded)) {
			rewardContext.adInteractionListener.onProceedFailed();
			return;
		}

		// When no stored proceed ad matches the creative id, nothing happens and no failure is
		// reported.
		ProceedAd target = RewardPresenterContext.findProceedAd(cardItems,
				calculateResultData.creativeId);
		if (target != null) {
			rewardContext.switchToProceedAd(target);
		}
	}

	@Override
	public final void onProceedAdsLoaded(@Nullable List<ProceedAd> cards) {
		// A null or empty list, or a missing view holder, is dropped without replacing cardItems.
		if ((cards == null) || (cards.size() == 0) ||
				(tkViewHolder == null)) {
			return;
		}
		cardItems = cards;
		// The list starts with the page's own template, then the proceed ads. For example, two
		// proceed ads give three templates, with the current one at index 0.
		List<AdTemplate> adTemplates = buildTemplateList(cards, ((MvpContext) rewardContext).mAdTemplate);
		JsBridgeContext attachJsBridgeContext = this.tkViewHolder.getJsBridgeContext();
		if (attachJsBridgeContext != null) {
			attachJsBridgeContext.setAdTemplateList(adTemplates);
		}
		// If the template list handler is registered, the templates are sent now; otherwise they
		// are stored on the view holder instead.
		AdTemplateListJsHandler handler = this.tkViewHolder.getAdTemplateListHandler();
		if (handler != null) {
			handler.sendAdTemplates(adTemplates);
		} else {
			this.tkViewHolder.setAdTemplates(adTemplates);
		}
	}

	@Override
	public final void onTkRenderFail(TKRenderFailReason reason) {
		super.onTkRenderFail(reason);
		RewardTkMonitor.reportRenderFailed(mAdTemplate, reason);
		Logger2.d(StringDecoder.decode(new byte[] {}, 122),
				TextDecoder.decode(new byte[] {}, 44));
		renderFailed = true;
		// Clearing tkCardShowing keeps other readers of the context in step with the hidden card.
		rewardContext.tkCardShowing = false;
		updateCardVisibility(false);
	}

	@Override
	public final void registerJsHandlers(JsHandlerRegistry components, JsBridgeContext jsBridgeContext) {
		super.registerJsHandlers(components, jsBridgeContext);
		components.register(new RewardStatusJsHandler(new RewardEventListener() {
			@Override
			public final void onRewardEvent(RewardEvent rpTKEvent) {
				String str1 = StringDecoder.decode(new byte[] {}, 216);
				String str2 = new StringBuilder(TextDecoder.decode(new byte[] {}, 155))
						.append(rpTKEvent.getType()).toString();
				Logger2.d(str1, str2);
				TkRewardPresenter.this.handleRewardEvent(rpTKEvent);
			}
		}));
		// The handler is created and stored before pageCallback is added, so the first status
		// change can already be pushed through it.
		tkStatusHandler = createOrientationHandler();
		rewardContext.addPageListener(pageCallback);
		components.register(tkStatusHandler);
		components.register(new TkActionHandler(
				new TkActionHandler.Listener() {
					@Override
					public final void onAction() {
						RewardInfoParams.handleAction(TkRewardPresenter.this.rewardContext.mContext);
					}
				}));
		components.register(createAdInfoHandler());
		components.register(new JsContextHandler(new JsContextListener() {
			@Override
			public final void onRequest(JsContextHandler jsContextHandler, String params) {
				// Only a request equal to one decoded key gets a reply. The reply is true when the
				// ad allows playables, LocalSettings is enabled and the screen orientation value
				// is 0. Other requests get no response.
				if (TextUtils.equals(params,
						TextDecoder.decode(new byte[] {}, 119))) {
					jsContextHandler.respond(AdInfoUtils.isPlayableEnabled(AdInfoHelper.getAdInfo(((MvpContext) TkRewardPresenter.this.rewardContext).mAdTemplate)) &&
							LocalSettings.isEnabled() && TkRewardPresenter.this.rewardContext.mScreenOrientation == 0);
				}
			}
		}));
	}

	@Override
	public final void onShowPlayable(PlayableSource source, @Nullable PlayableResult result) {
		if (!renderFailed && cardContainer != null) {
			// Hides the card while a playable is showing; onClosePlayable brings it back.
			cardContainer.setVisibility(8);
		}
	}

	@Override
	public final void onTkSkipVideo(TachikomaInfo4 skipInfo) {
		Logger2.d(StringDecoder.decode(new byte[] {}, 201),
				new StringBuilder(TextDecoder.decode(new byte[] {}, 143))
				.append(skipInfo.skipSeconds).toString());

		// Unlike the card presenter, this runs on the calling thread rather than being posted.
		// Seconds become milliseconds, so skipSeconds 3 sends 3000.
		if (rewardContext != null && rewardContext.adInteractionListener != null) {
			rewardContext.adInteractionListener.onVideoSkipToEnd(skipInfo.skipSeconds * 1000L);
		}
		RewardShowHelper.finishAfterDelay(rewardContext);
		// Each reward listener is cast to TkRewardListener and told the video skipped to the end,
		// so every entry must be of that type.
		RewardPresenterContext.notifyListeners(rewardContext.rewardListeners, new Callback2() {
			private static void notifySkip(TkRewardListener listener)
			{
				listener.onSkipToEnd();
			}

			@Override
			public final void accept(Object arg1) {
				notifySkip((TkRewardListener) arg1);
			}
		});
	}

	@Override
	public final void onWebClose(WebCloseStatus statusInfo) {
		super.onWebClose(statusInfo);
	}

	@Override
	public final void onAdTemplateUpdated(AdTemplate adTemplate) {
	}

	@Override
	public final void onError(int code, String message) {
	}

	@Override
	public final void onRequestResult(int result) {
	}

	// Answers the TK card's query with the reward info value.
	private TkRewardInfoHandler createAdInfoHandler() {
		return new TkRewardInfoHandler() {
			@Override
			public final void handleJsCall(String methodName, @NonNull JsCallback callBack) {
				super.handleJsCall(methodName, callBack);
				IntParams params = new IntParams();
				params.value = RewardInfoParams.getRewardValue();
				callBack.onSuccess(params);
			}
		};
	}

	// Answers the TK card's query with the current status flag as 1 or 0.
	private TkStatusHandler createOrientationHandler() {
		return new TkStatusHandler() {
			@Override
			public final void handleJsCall(String methodName, @NonNull JsCallback callBack) {
				super.handleJsCall(methodName, callBack);
				ClientParams params = new ClientParams();
				params.status = TkRewardPresenter.this.rewardContext.statusFlag ? 1 : 0;
				callBack.onSuccess(params);
			}
		};
	}

	private static List<AdTemplate> buildTemplateList(List<ProceedAd> cardsData, AdTemplate currentTemplate) {
		ArrayList<AdTemplate> templates = new ArrayList<>();
		templates.add(currentTemplate);
		templates.addAll(ProceedAd.toAdTemplates(cardsData));
		return templates;
	}
}
