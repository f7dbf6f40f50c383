/*
 * Manages the interaction binders behind a reward video page: one primary binder, created only
 * when the ad type is 4, and extra binders keyed by download URL. init must run first, because
 * every binder is built from the model and entry tag it stores. Resume and destroy are passed on
 * to each binder, and each resume also posts a background report of the landing URL to a
 * download-listener service taken from the binder pool. Binder callbacks reach callers through
 * TrackListener, ClickHandler or a raw TTAppDownloadListener, and the calls that register them
 * need the primary binder to exist.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control2;

import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.IDownloadListenerManager;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.interaction.AdBinderFactory;
import com.bytedance.sdk.openadsdk.core.fc.action.AdClickUtils;
import com.bytedance.sdk.openadsdk.core.fc.action.BaseAdController;
import com.bytedance.sdk.openadsdk.core.fc.action.BaseAdController2;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.download.event.callback.DownloadEventCallback;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.Map;

import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public class RewardPageController {

	private TTBaseVideoActivity activity;
	private AdModel adModel;
	private String entryTag;
	private String landingUrl;

	public RewardPageController(TTBaseVideoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Primary binder; stays null unless init or ensureRenderer ran with a model whose ad type is
	 * 4, and most methods below skip their work while it is null.
	 */
	public AdInteractionBinder renderer;
	/**
	 * View handed to the click handler on the next matching click event; it is cleared after one
	 * use so a stale view is never passed twice.
	 */
	public View clickedView = null;
	/**
	 * Synchronized map of download URL to binder, filled only by prepareRenderer; a key can map to
	 * a null binder, which callers skip.
	 */
	public final Map<String, AdInteractionBinder> renderers = MiscHelper.newSyncMap();

	/**
	 * Builds the primary binder only for ad type 4; any other type, or a null model, leaves
	 * renderer null.
	 */
	private void initRenderer() {
		if (adModel != null && adModel.getAdType() == 4) {
			renderer = AdBinderFactory.create(activity, adModel, entryTag, false);
		}
	}

	public void cleanRenderers() {
		for (Map.Entry<String, AdInteractionBinder> entry : renderers.entrySet()) {
			if (entry.getValue() != null) {
				entry.getValue();
			}
		}
	}

	/**
	 * Each callback carries a flag that is true only when at least the callback interval has
	 * passed since that callback last got true.
	 */
	public interface TrackListener {
		void onVideoStart(boolean useStraight, long time, long duration, String creativeId, String title);

		void onVideoPause(boolean useStraight, long time, long duration, String creativeId, String title);

		void onVideoComplete(boolean useStraight);

		void onVideoProgress(boolean useStraight, long time, long duration, String creativeId, String title);

		void onVideoError(boolean useStraight, long time, String creativeId, String title);

		void onVideoEvent(boolean useStraight, String eventName, String title);
	}

	public boolean hasRenderer() {
		return renderer != null;
	}

	/**
	 * The primary binder is released before it is destroyed, while the URL-keyed binders are only
	 * destroyed.
	 */
	public void destroy() {
		if (renderer != null) {
			renderer.onRelease();
			renderer.destroy();
		}
		for (Map.Entry<String, AdInteractionBinder> v : renderers.entrySet()) {
			if (v.getValue() != null) {
				v.getValue().destroy();
			}
		}
	}

	public AdInteractionBinder getRenderer() {
		return renderer;
	}

	/**
	 * One-shot guard: after the first init, later calls are ignored even if they pass a different
	 * model or URL.
	 */
	private boolean initialized = false;

	public void init(AdModel adModel, String entryTag, String landingUrl) {
		if (!initialized) {
			initialized = true;
			this.adModel = adModel;
			this.entryTag = entryTag;
			initRenderer();
			this.landingUrl = landingUrl;
		}
	}

	/**
	 * Starts the primary binder and then each URL-keyed binder, then posts the landing URL report;
	 * landingUrl is null if init never ran.
	 */
	public void onResume() {
		if (renderer != null) {
			renderer.onStart();
		}
		for (Map.Entry<String, AdInteractionBinder> v : renderers.entrySet()) {
			if (v.getValue() != null) {
				v.getValue().onStart();
			}
		}
		// Any failure while posting the background task is logged, so the resume path always
		// finishes.
		try {
			loadUrlInBackground(landingUrl);
		} catch (Throwable throwable) {
			LogUtils.error(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 59),
					oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 98), throwable);
		}
	}

	/**
	 * Unlike init, this can run again after init and fills in the primary binder only if it is
	 * still missing, with the same ad-type-4 rule.
	 */
	public void ensureRenderer() {
		if (renderer == null) {
			if (adModel != null && adModel.getAdType() == 4) {
				renderer = AdBinderFactory.create(activity, adModel, entryTag, false);
			}
		}
	}

	/**
	 * Runs on the shared thread pool under a named runnable; it asks for the service at binder
	 * type 3 and sends the URL with two zero values and empty strings. A null service or a remote
	 * error is caught and logged inside the task.
	 */
	private void loadUrlInBackground(final String url) {
		ThreadHelper.execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 121)) {
			@Override
			public void run() {
				try {
					IDownloadListenerManager adDataManager = getAdDataManager(3);
					adDataManager.onDownloadEvent(url, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 93), 0L, 0L, "", "");
				} catch (Throwable throwable) {
					LogUtils.error(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 221),
							OO.oo0oOoOO(new byte[]{}, 226), throwable);
				}
			}
		}, 5);
	}

	/**
	 * Wraps the pooled binder of the given type in the AIDL proxy; if the pool returns no binder,
	 * the stub's asInterface yields null.
	 */
	public IDownloadListenerManager getAdDataManager(int type) {
		return IDownloadListenerManager.Stub.asInterface(BinderPool.getInstance(AppContextHolder.getContext()).queryBinder(type));
	}

	/**
	 * Per-callback throttle timestamps; they start at 0, so the first event of each kind gets a
	 * true flag.
	 */
	private long lastProgressTime = 0;
	private long lastShowTime = 0;
	private long lastCloseTime = 0;
	private long lastPlayTime = 0;
	private long lastPauseTime = 0;
	private long lastEndTime = 0;

	// Each callback is forwarded with a flag that is true once its own minimum interval has passed.
	public void attachTrackListener(final TrackListener listener) {
		// Without a primary binder the listener is never registered and gets no events.
		if (renderer == null) {
			return;
		}
		// Download callbacks are mapped to video events: active to progress, paused to pause,
		// failed to start, idle to complete, installed to event, finished to error. With an
		// interval of 1000 ms, events at 5000 and 5400 give true then false, since 400 is not over
		// 1000; an event at 6100 gives true again.
		renderer.notifyResult(new TTAppDownloadListener() {
			@Override
			public void onDownloadActive(long duration, long current, String creativeId, String title) {
				// The timestamp moves only when the flag is true, so the interval is counted from
				// the last passing event and not from the last event. The listener is called
				// either way.
				boolean useStriaght = System.currentTimeMillis() - lastPlayTime > NativeExpressView.callbackInterval;
				if (useStriaght) {
					lastPlayTime = System.currentTimeMillis();
				}
				if (listener != null) {
					listener.onVideoProgress(useStriaght, duration, current, creativeId, title);
				}
			}

			@Override
			public void onDownloadPaused(long duration, long current, String creativeId, String title) {
				boolean useStriaght = System.currentTimeMillis() - lastProgressTime > NativeExpressView.callbackInterval;
				if (useStriaght) {
					lastProgressTime = System.currentTimeMillis();
				}
				if (listener != null) {
					listener.onVideoPause(useStriaght, duration, current, creativeId, title);
				}
			}

			@Override
			public void onDownloadFailed(long duration, long current, String creativeId, String title) {
				boolean useStriaght = System.currentTimeMillis() - lastShowTime > NativeExpressView.callbackInterval;
				if (useStriaght) {
					lastShowTime = System.currentTimeMillis();
				}
				if (listener != null) {
					listener.onVideoStart(useStriaght, duration, current, creativeId, title);
				}
			}

			@Override
			public void onIdle() {
				boolean useStriaght = System.currentTimeMillis() - lastEndTime > NativeExpressView.callbackInterval;
				if (useStriaght) {
					lastEndTime = System.currentTimeMillis();
				}
				if (listener != null) {
					listener.onVideoComplete(useStriaght);
				}
			}

			@Override
			public void onInstalled(String eventName, String title) {
				boolean useStraight = System.currentTimeMillis() - lastCloseTime > NativeExpressView.callbackInterval;
				if (useStraight) {
					lastCloseTime = System.currentTimeMillis();
				}
				if (listener != null) {
					listener.onVideoEvent(useStraight, eventName, title);
				}
			}

			@Override
			public void onDownloadFinished(long duration, String creativeId, String title) {
				boolean useStriaght = System.currentTimeMillis() - lastPauseTime > NativeExpressView.callbackInterval;
				if (useStriaght) {
					lastPauseTime = System.currentTimeMillis();
				}
				if (listener != null) {
					listener.onVideoError(useStriaght, duration, creativeId, title);
				}
			}

		});
	}

	/**
	 * Applied to each URL-keyed binder's landing handler in prepareRenderer; nothing in this class
	 * changes it.
	 */
	private boolean soundEnabled = true;
	private final DownloadTracker downloadTracker = new DownloadTracker();

	/**
	 * WebView download listener: each download start prepares a binder for that URL with the app
	 * status set, then sets the activity's download state to 1.
	 */
	public class DownloadTracker implements DownloadListener {
		private boolean muted = true;

		@Override
		public void onDownloadStart(String url, String userAgent, String cd, String mimeType, long length) {
			setMuted(muted);
			prepareRenderer(url, true);
			activity.setDownloadState(1);
		}

		public void setMuted(boolean muted) {
			this.muted = muted;
		}
	}

	public DownloadTracker getDownloadTracker() {
		return downloadTracker;
	}

	/**
	 * Reuses the binder already stored for the URL, or builds one, stores it and starts its
	 * download. Either way the landing handler gets soundEnabled, but only for the two controller
	 * types checked.
	 */
	public void prepareRenderer(String url, boolean prepare) {
		AdInteractionBinder renderer;
		if (renderers.containsKey(url)) {
			renderer = renderers.get(url);
			// A URL that is stored with a null binder does nothing: no new binder is built and no
			// download starts.
			if (renderer != null) {
				if (prepare) {
					renderer.setAppStatus(AppUtils.getInteractionType(adModel));
				}
				if (renderer instanceof BaseAdController) {
					((BaseAdController) renderer).getLandingHandler().setEnabled(soundEnabled);
				} else if (renderer instanceof BaseAdController2) {
					((BaseAdController2) renderer).getLandingHandler().setEnabled(soundEnabled);
				}
				// Starts again on every call for a known URL, using the extra object taken from
				// the current model.
				renderer.startDownload(AppUtils.getExtraObject(adModel), false);
			}
		} else {
			// Built whatever the ad type is, unlike the primary binder, and it needs init to have
			// stored the model.
			renderer = AdBinderFactory.create(activity, adModel, entryTag, false);
			if (prepare) {
				renderer.setAppStatus(AppUtils.getInteractionType(adModel));
			}
			if (renderer instanceof BaseAdController) {
				((BaseAdController) renderer).getLandingHandler().setEnabled(soundEnabled);
			} else if (renderer instanceof BaseAdController2) {
				((BaseAdController2) renderer).getLandingHandler().setEnabled(soundEnabled);
			}
			// Stored before the download starts, so a second call for the same URL goes through
			// the reuse branch.
			renderers.put(url, renderer);
			renderer.startDownload(AppUtils.getExtraObject(adModel), false);
		}
	}

	public interface ClickHandler {
		void onClick(View view, AdEventData adEventData);

		void onEvent(String event, JSONObject jsonObject);

	}

	/**
	 * Needs a non-null primary binder. The registered callback returns true on every path, whether
	 * or not it acts.
	 */
	public void setClickHandler(final ClickHandler handler) {
		renderer.addCallback(1, new DownloadEventCallback() {
			@Override
			public boolean onEvent(int i, String type, String label, String url, Object extraMap) {
				// Only events with code 1 are handled; every other code is accepted and ignored.
				if (i != 1) {
					return true;
				}
				// An empty type, label or URL is accepted and ignored.
				if (TextUtils.isEmpty(type) || TextUtils.isEmpty(label) || TextUtils.isEmpty(url)) {
					return true;
				}
				// Either of two labels paired with one fixed URL counts as a click; the handler
				// gets the saved view and a new, empty AdEventData.
				if ((label.equals(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 170))
						|| label.equals(OO.oo0oOoOO(new byte[]{}, 242)))
						&& url.equals(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 146))) {
					handler.onClick(clickedView, new AdEventData());
					clickedView = null;
				} else if (label.equals(OO.oo0oOoOO(new byte[]{}, 100))
						|| label.equals(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 244))) {
					// For the other two labels, only two fixed URLs send a map event that carries
					// the label; any other URL is accepted silently.
					if (url.equals(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 100))) {
						AdEventReporter.sendMapEvent(adModel, label,
								oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 1), null);
						return true;
					} else if (url.equals(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 237))) {
						AdEventReporter.sendMapEvent(adModel, label, OO.oo0oOoOO(new byte[]{}, 1), null);
						return true;
					}
					return true;
				}
				return true;
			}
		});
	}

	/**
	 * When there is no primary binder or no view, the click goes straight to onClick with the
	 * given data. Otherwise only four fixed view ids map to named events, eventData is not used,
	 * and any other id does nothing.
	 */
	public void handleClick(View clicker, ClickHandler handler, AdEventData eventData) {
		if (renderer == null || clicker == null) {
			handler.onClick(clicker, eventData);
			return;
		}

		if (clicker.getId() == 2114387615) {
			handler.onEvent(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 218), null);
		} else if (clicker.getId() == 2114387636) {
			handler.onEvent(OO.oo0oOoOO(new byte[]{}, 225), null);
		} else if (clicker.getId() == 2114387881) {
			handler.onEvent(OO.oo0oOoOO(new byte[]{}, 1), null);
		} else if (clicker.getId() == 2114387799) {
			handler.onEvent(OO.oo0oOoOO(new byte[]{}, 16), null);
		}
	}

	/**
	 * Registers a raw download listener on the primary binder; with no binder the call is a no-op.
	 */
	public void setCallback(TTAppDownloadListener callback) {
		if (renderer != null) {
			renderer.notifyResult(callback);
		}
	}
}
