/*
 * Runs the click-to-open flow for an ad. loadAd may first show a deep-link dialog, then tries the
 * live checker and the landing page opener. If those do not take the click, it falls through to
 * openAd. openAd tries, in order, the deep link, a plain landing page, an intent launch of the
 * material's open URL, and finally the download path through dispatchOpen. The `state` counter
 * chooses between a first open and continuing a download, and `handled` records whether the click
 * was consumed. Cross-process listeners are registered through binder code 3 and held in
 * pendingRecords until they are unregistered. Requests to the host go through `dispatcher` as
 * numbered request types.
 */
package com.bytedance.sdk.openadsdk.core.fc.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.SafeHandler;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.version.VersionChecker;
import com.bytedance.sdk.openadsdk.core.AdEventTracker;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.IDownloadListener;
import com.bytedance.sdk.openadsdk.core.IDownloadListenerManager;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.ActionPolicy;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.ConditionalPolicy;
import com.bytedance.sdk.openadsdk.core.interaction.action.guard.PreloadPolicy;
import com.bytedance.sdk.openadsdk.core.interaction.action.guard.SupportedTypePolicy;
import com.bytedance.sdk.openadsdk.core.download.compat.CompatEventCallback;
import com.bytedance.sdk.openadsdk.core.download.event.callback.DownloadEventCallback;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.download.listener.StatusListenerGroup;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.EventReporter;
import com.bytedance.sdk.openadsdk.core.deeplink.DeepLinkDialog;
import com.bytedance.sdk.openadsdk.core.deeplink.LandingPageOpener;
import com.bytedance.sdk.openadsdk.core.launch.LaunchHelper;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.live.deeplink2.LiveCallback;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.listener.DownloadListenerProxy;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.settings.ReportInfo;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import app.util.text.helper.MiscHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

/**
 * Subclasses supply refreshState, updateForeground, onRelease and isLandingOnly. The constructor
 * calls onStateChanged, which reaches those methods before any subclass field initializers have
 * run. Implementing SafeHandlerCallback lets mainHandler deliver the delayed launch check to
 * handleMessage.
 */
public abstract class BaseAdController extends AdDownloadController implements SafeHandler.SafeHandlerCallback {
    /**
     * A non-null value means a destroy runnable is already registered for the current activity.
     * The runnable sets this field back to null after it runs.
     */
    public volatile Runnable dismissCallback;
    /**
     * Set the first time openDeepLink sends its fallback report. Together with `handled`, it
     * decides whether that report is sent again.
     */
    public boolean hasAttempted = false;
    public boolean isInteracting;
    public volatile boolean stateFlag;
    public volatile boolean isVideoAd = false;
    /**
     * Volatile so the double-checked locking in getLandingHandler never publishes a half-built
     * handler to another thread.
     */
    private volatile AdClickHandler landingHandler;
    public IDownloadListenerManager remoteService;
    public HashSet<Integer> pendingIds;
    /**
     * Starts at 1, which dispatchOpen treats as a first open. Values 3, 4 and 6 pick how `handled`
     * is updated after a download, and 3 and 4 also suppress the fallback report in openDeepLink.
     */
    public final AtomicInteger state = new AtomicInteger(1);
    /**
     * True once a click has been consumed by a deep link, a launch or a download open.
     * dispatchOpen resets it to false for states 3 and 4.
     */
    public final AtomicBoolean handled = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so handleMessage always runs on the main thread no matter which
     * thread posted the message.
     */
    public final SafeHandler mainHandler = new SafeHandler(Looper.getMainLooper(), this);
    /**
     * When true, handleMessage retries through openIfMaterialReady if the app is still in the
     * foreground after the launch delay.
     */
    public boolean autoReopen = true;
    public boolean listenerRegistered = false;
    /**
     * A single instance reused by scheduleReport instead of allocating one per report.
     */
    public ReportTask report = new ReportTask();
    public int appStatus = 0;
    /**
     * Holds only proxies whose remote registration succeeded. Adding, iterating and clearing all
     * happen while synchronized on the list, so the unregister-and-clear pass is atomic with
     * respect to concurrent adds.
     */
    private List<IDownloadListener> pendingRecords = new CopyOnWriteArrayList<>();

    public WeakReference<Context> contextRef;
    public AdModel adModel;
    public String requestId;
    /**
     * May be null. In that case the constructor returns early, statsTracker stays null, and
     * onStateChanged is never called.
     */
    public final ReportInfo material;
    /**
     * Built from adModel's hash code and ad id. It is the key used for remote listener
     * registration and for ReportTask events.
     */
    public final String tag;

    /**
     * Taken from the SDK bridge and possibly null. Every caller checks it for null before applying
     * a request.
     */
    public Function<SparseArray<Object>, Object> dispatcher;

    public StatusListenerGroup statsTracker;

    /**
     * requestId falls back in order to the given value, the model's interaction type name, and
     * then a constant string. The application context is set globally only if nothing has set it
     * yet.
     */
    public BaseAdController(Context context, AdModel adModel, String requestId, boolean isInitial) {
        this.contextRef = new WeakReference<>(context);
        this.adModel = adModel;
        this.material = adModel.getReportInfo();
        if (TextUtils.isEmpty(requestId)) {
            requestId = AppUtils.getInteractionTypeName(adModel);
        }
        this.requestId = TextUtils.isEmpty(requestId) ? OO.oo0oOoOO(new byte[]{}, 20) : requestId;
        this.tag = adModel.hashCode() + adModel.getAdId();
        this.dispatcher = AdSdkManager.get().getBridgeFunction();
        if (this.material == null) {
            return;
        }
        if (AppContextHolder.getContext() == null) {
            AppContextHolder.setContext(context);
        }
        this.statsTracker = new StatusListenerGroup();
        onStateChanged(isInitial);
    }

    /**
     * Static accessors that let the anonymous inner classes below reach private members through
     * the outer instance.
     */
    public static List getPendingRecords(BaseAdController controller) {
        return controller.pendingRecords;
    }

    public static void flushFromCallback(BaseAdController controller) {
        controller.sendPendingRecords();
    }

    public static void continueOpen(BaseAdController controller, JSONObject extra, boolean isInitial) {
        controller.openWithFallback(extra, isInitial);
    }

    public static void tryLiveOpen(BaseAdController controller, JSONObject extra, boolean isInitial) {
        controller.tryLiveFirst(extra, isInitial);
    }

    /**
     * Forwards one download event to the remote service. Because scheduleReport reuses one
     * instance, a run still queued reads whatever values were set most recently.
     */
    public class ReportTask extends NamedRunnable {
        public String tag;
        public long startTime;
        public long endTime;
        public String source;
        public String extra;

        public ReportTask() {
            super(oo0oOoOO.oo0oOoOO(new byte[]{}, 205));
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public ReportTask(String tag, long startTime, long endTime, String source, String extra) {
            super(OO.oo0oOoOO(new byte[]{}, 176));
            this.tag = tag;
            this.startTime = startTime;
            this.endTime = endTime;
            this.source = source;
            this.extra = extra;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        @Override
        public void run() {
            // A null remote service or a remote failure is swallowed, so a lost report never
            // disturbs the caller's thread.
            try {
                BaseAdController.this.getRemoteService().onDownloadEvent(BaseAdController.this.tag, this.tag, this.startTime, this.endTime, this.source, this.extra);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Does nothing unless the process is multi-process. On a background thread it looks up the
     * manager, unregisters every pending proxy under `tag`, then empties the list. If the manager
     * is missing, the list is kept for a later attempt.
     */
    private void sendPendingRecords() {
        if (!ProcessUtils.isMultiProcess()) {
            return;
        }
        ThreadHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                IDownloadListenerManager manager = IDownloadListenerManager.Stub.asInterface(BinderPool.getInstance(AppContextHolder.getContext()).queryBinder(3));
                try {
                    synchronized (BaseAdController.getPendingRecords(BaseAdController.this)) {
                        if (manager != null && BaseAdController.getPendingRecords(BaseAdController.this).size() > 0) {
                            Iterator it = BaseAdController.getPendingRecords(BaseAdController.this).iterator();
                            while (it.hasNext()) {
                                manager.unregisterListener(BaseAdController.this.tag, (IDownloadListener) it.next());
                            }
                            BaseAdController.getPendingRecords(BaseAdController.this).clear();
                        }
                    }
                } catch (RemoteException e) {
                    LogUtils.error(e);
                }
            }
        });
    }

    /**
     * Returns true only when the model and material exist, the configured open action equals 3,
     * and the material has an open URL. tryLaunch depends on this check.
     */
    public boolean isReady() {
        return (this.adModel == null || this.material == null || SdkConfig.getOpenAction(this.adModel) != 3 || this.material.getOpenUrl() == null) ? false : true;
    }

    /**
     * Lazily created with double-checked locking. destroy resets the field, so a later call builds
     * a new handler.
     */
    public AdClickHandler getLandingHandler() {
        if (this.landingHandler == null) {
            synchronized (this) {
                if (this.landingHandler == null) {
                    this.landingHandler = new AdClickHandler(getContext(), this.adModel);
                }
            }
        }
        return this.landingHandler;
    }

    /**
     * The landing-only check comes first, so a landing-only controller gets SupportedTypePolicy
     * even when it is a video ad.
     */
    public ActionPolicy createStrategy() {
        if (isLandingOnly()) {
            return new SupportedTypePolicy();
        }
        if (this.isVideoAd) {
            return new PreloadPolicy();
        }
        return new ConditionalPolicy();
    }

    /**
     * Falls back to the application context when contextRef was cleared by destroy or its referent
     * was collected. As a result, callers after destroy still get a context, not null.
     */
    public Context getContext() {
        try {
            WeakReference<Context> ref = this.contextRef;
            if (ref == null) {
                return AppContextHolder.getContext();
            }
            Context context = ref.get();
            return context == null ? AppContextHolder.getContext() : context;
        } catch (Throwable e) {
            return AppContextHolder.getContext();
        }
    }

    /**
     * For results 1 and 2 the flow continues only when the checker invokes liveCallback, which
     * ignores its argument. Any other result continues at once on the calling thread.
     */
    private void tryLiveFirst(final JSONObject jsonData, final boolean isInitial) {
        LiveCallback liveCallback = new LiveCallback() {
            @Override
            public void onResult(int result) {
                BaseAdController.continueOpen(BaseAdController.this, jsonData, isInitial);
            }
        };
        int result = AdLiveChecker.getInstance().check(this.adModel, liveCallback, this.requestId);
        if (result != 1 && result != 2) {
            openWithFallback(jsonData, isInitial);
        }
    }

    /**
     * In state 1 with no network (type 0), only a toast is shown and nothing opens, yet the method
     * still returns true. In any other state it starts a download and returns false. State is read
     * again after startDownload, so a change made during the download counts: 3 or 4 clear
     * `handled`, 6 sets it, and other values leave it unchanged.
     */
    public boolean dispatchOpen(JSONObject extra, boolean isInitial) {
        if (this.state.get() == 1) {
            if (NetworkUtils.getNetworkType(getContext()) == 0) {
                try {
                    // A failure to show the toast is ignored so the open flow never fails over a
                    // message.
                    ToastUtils.show(getContext(), ImageUtils.getString(getContext(), oo0oOoOO.oo0oOoOO(new byte[]{}, 13)), 0);
                } catch (Exception e) {
                }
            } else {
                if (LaunchHelper.needsClickReport(getContext())) {
                    LaunchHelper.onBeforeLaunch(this.isVideoAd, this.adModel, this.requestId);
                }
                openWithState(extra, isInitial);
            }
            return true;
        } else {
            if (LaunchHelper.needsClickReport(getContext())) {
                LaunchHelper.onBeforeLaunch(this.isVideoAd, this.adModel, this.requestId);
            }
            startDownload(extra, isInitial);
            if (this.state.get() == 3 || this.state.get() == 4) {
                this.handled.set(false);
            } else if (this.state.get() == 6) {
                this.handled.set(true);
            }
        }
        return false;
    }

    public int getState() {
        return this.state.get();
    }

    @Override
    public void setInteracting(boolean isInteracting) {
        this.isInteracting = isInteracting;
    }

    /**
     * Cached after the first successful lookup. If the binder lookup yields null, the next call
     * tries again.
     */
    public IDownloadListenerManager getRemoteService() {
        if (this.remoteService == null) {
            this.remoteService = IDownloadListenerManager.Stub.asInterface(BinderPool.getInstance(AppContextHolder.getContext()).queryBinder(3));
        }
        return this.remoteService;
    }

    /**
     * Returns true only when a resolvable deep-link intent starts without throwing. A null URL
     * skips everything and returns false. An empty or unresolvable URL reports, then may send the
     * fallback report below.
     */
    public boolean openDeepLink() {
        if (this.adModel.getDeepLinkUrl() != null) {
            String deepLinkUrl = this.adModel.getDeepLinkUrl();
            if (!TextUtils.isEmpty(deepLinkUrl)) {
                // Clears the click lookup key before the app-launch attempt.
                ClickExtra.setLookupKey((String) null);
                Uri uri = Uri.parse(deepLinkUrl);
                Intent intent = new Intent(OO.oo0oOoOO(new byte[]{}, 38));
                intent.setData(uri);
                AppUtils.applyIntentFlags(intent);
                if (this.isVideoAd) {
                    AdEventReporter.sendEventWithStrings(this.adModel, this.requestId, OO.oo0oOoOO(new byte[]{}, 234), getUrlScheme(deepLinkUrl));
                }
                if (AppUtils.canResolveIntent(getContext(), intent)) {
                    boolean stringsEqual = true;
                    try {
                        LaunchHelper.onBeforeLaunch(this.isVideoAd, this.adModel, this.requestId);
                        // If the host does not accept the notification, either because there is no
                        // dispatcher or because the answer is not true, the event is reported
                        // locally with common parameters.
                        if (!notifyOpen(this.requestId, OO.oo0oOoOO(new byte[]{}, 249), this.adModel)) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(OO.oo0oOoOO(new byte[]{}, 252), oo0oOoOO.oo0oOoOO(new byte[]{}, 234));
                            AdEventReporter.reportWithCommonParams(this.adModel, this.requestId, oo0oOoOO.oo0oOoOO(new byte[]{}, 79), map);
                        }
                        // The third argument to startActivity comes from comparing two constant
                        // strings.
                        if (!TextUtils.equals(OO.oo0oOoOO(new byte[]{}, 208), OO.oo0oOoOO(new byte[]{}, 157))) {
                            stringsEqual = false;
                        }
                        ActivityStarter.startActivity(getContext(), intent, stringsEqual);
                        EventReporter.getInstance().reportAsync(this.adModel, this.requestId, this.isVideoAd);
                        if (this.isVideoAd) {
                            AdEventReporter.reportThrowable(this.adModel, this.requestId, OO.oo0oOoOO(new byte[]{}, 250), (Throwable) null);
                            AdEventReporter.reportThrowable(this.adModel, this.requestId, OO.oo0oOoOO(new byte[]{}, 7), (Throwable) null);
                        } else {
                            AdEventReporter.reportThrowable(this.adModel, this.requestId, OO.oo0oOoOO(new byte[]{}, 134), (Throwable) null);
                        }
                        return true;
                    } catch (Throwable e) {
                        if (!TextUtils.isEmpty(this.adModel.getTargetUrl())) {
                            AdEventTracker.openLandingPage(getContext(), this.adModel.getTargetUrl(), this.adModel, this.requestId);
                        }
                        if (this.isVideoAd) {
                            AdEventReporter.sendSimpleEvent(this.adModel, this.requestId, oo0oOoOO.oo0oOoOO(new byte[]{}, 11));
                            reportError(this.adModel, this.requestId, oo0oOoOO.oo0oOoOO(new byte[]{}, 143), e);
                        } else {
                            reportError(this.adModel, this.requestId, oo0oOoOO.oo0oOoOO(new byte[]{}, 99), e);
                        }
                        return false;
                    }
                } else if (this.isVideoAd) {
                    AdEventReporter.sendSimpleEvent(this.adModel, this.requestId, oo0oOoOO.oo0oOoOO(new byte[]{}, 254));
                    reportError(this.adModel, this.requestId, OO.oo0oOoOO(new byte[]{}, 197), null);
                } else {
                    reportError(this.adModel, this.requestId, oo0oOoOO.oo0oOoOO(new byte[]{}, 186), null);
                }
            }
            // Skipped in states 3 and 4. Otherwise it fires on the first attempt and fires again
            // only while `handled` is true.
            if (this.state.get() != 4 && this.state.get() != 3 && (!this.hasAttempted || this.handled.get())) {
                this.hasAttempted = true;
                if (!notifyOpen(this.requestId, oo0oOoOO.oo0oOoOO(new byte[]{}, 29), this.adModel)) {
                    AdEventReporter.reportWithCommonParams(this.adModel, this.requestId, OO.oo0oOoOO(new byte[]{}, 52), null);
                }
            }
        }
        return false;
    }

    /**
     * If the context is a resumed activity, unregistering the remote listeners is deferred until
     * that activity is destroyed. Otherwise they are unregistered now. Returns early after destroy
     * has cleared contextRef.
     */
    public void openAdTarget() {
        if (this.contextRef == null) {
            return;
        }
        Context context = getContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null && AdSdkManager.get().getLifecycleTracker().isActivityResumed(activity)) {
            registerDismissCallback(activity);
        } else {
            sendPendingRecords();
        }
    }

    /**
     * Records whether the launched app took the user away, as decided by handleMessage or by a
     * failed tryLaunch.
     */
    public void reportResult(boolean isSuccess) {
        if (isSuccess) {
            AdEventReporter.sendEventSimple(this.adModel, this.requestId, OO.oo0oOoOO(new byte[]{}, 110));
        } else {
            AdEventReporter.sendEventSimple(this.adModel, this.requestId, OO.oo0oOoOO(new byte[]{}, 72));
        }
    }

    public String getUrlScheme(String useUrl) {
        if (TextUtils.isEmpty(useUrl)) {
            return "";
        }
        Uri uri = Uri.parse(useUrl);
        if (uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return "";
        }
        return scheme.toLowerCase(Locale.US);
    }

    /**
     * Error reports are suppressed for landing-only controllers.
     */
    public void reportError(AdModel model, String requestId, String event, Throwable error) {
        if (!isLandingOnly()) {
            AdEventReporter.reportThrowable(model, requestId, event, error);
        }
    }

    /**
     * Sends request type 2 carrying the request id, event type, scene type and code id. Returns
     * true only when the dispatcher answers with Boolean true.
     */
    public boolean notifyOpen(String requestId, String type, AdModel model) {
        if (this.dispatcher != null) {
            Object result = this.dispatcher.apply(MiscHelper.createConfigBuilder(2, Boolean.class).put(0, new AdRequestParams().with(OO.oo0oOoOO(new byte[]{}, 75), requestId).with(OO.oo0oOoOO(new byte[]{}, 39), type).with(OO.oo0oOoOO(new byte[]{}, 55), Integer.valueOf(getSceneType())).with(OO.oo0oOoOO(new byte[]{}, 0), model.getCodeId())).build());
            if (result != null && ((Boolean) result).booleanValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opening is allowed without asking when there is no dispatcher, the net limit equals 1, or
     * the switch is on. Otherwise the host is asked with request type 6, the material URL and the
     * scene type. A true answer means blocked: a toast is posted on the UI thread and the method
     * returns false. The material must be non-null on this path.
     */
    public boolean checkCanOpen() {
        if (this.dispatcher == null) {
            return true;
        }
        if (SdkConfig.getNetLimitOf(this.adModel) == 1 || SdkConfig.isSwitchOn(this.adModel)) {
            return true;
        }
        Object result = this.dispatcher.apply(RequestBuilder.create().setType(6).setResultType(Boolean.class).put(0, new AdRequestParams().with(oo0oOoOO.oo0oOoOO(new byte[]{}, 8), this.material.getUrl()).with(OO.oo0oOoOO(new byte[]{}, 102), Integer.valueOf(getSceneType()))).build());
        if (result != null && ((Boolean) result).booleanValue()) {
            TaskExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(BaseAdController.this.getContext(), oo0oOoOO.oo0oOoOO(new byte[]{}, 50), 0);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Succeeds only when isReady holds and startIntent launches the open URL. On success, the
     * launch time, request id and code id are logged, and message 9 is scheduled to check the
     * result.
     */
    public boolean tryLaunch(boolean isInitial) {
        if (this.material == null || !isReady()) {
            return false;
        }
        boolean launched = startIntent(getContext(), this.material.getOpenUrl(), this.adModel, this.requestId, this.isVideoAd);
        if (launched) {
            // Checked again in handleMessage after the delay
            Message message = Message.obtain();
            message.what = 9;
            message.obj = Boolean.valueOf(isInitial);
            // The 3000 ms delay gives the launched app time to bring itself to the foreground
            // before handleMessage checks.
            this.mainHandler.sendMessageDelayed(message, 3000L);
            LogHelper.getInstance().put(OO.oo0oOoOO(new byte[]{}, 191), System.currentTimeMillis());
            LogHelper.getInstance().put(oo0oOoOO.oo0oOoOO(new byte[]{}, 194), this.requestId);
            LogHelper.getInstance().put(OO.oo0oOoOO(new byte[]{}, 130), this.adModel.getCodeId());
        } else {
            reportResult(false);
        }
        return launched;
    }

    /**
     * `handled` is set only after startDownload returns, so code running inside the download still
     * sees the previous value.
     */
    public void openWithState(JSONObject extra, boolean isInitial) {
        openAfterCheck(extra, isInitial);
        this.handled.set(true);
    }

    private void openAfterCheck(JSONObject extra, boolean isInitial) {
        startDownload(extra, isInitial);
    }

    @Override
    public void notifyResult(TTAppDownloadListener result) {
        notifyResult(result, true);
    }

    /**
     * A null listener is ignored. The stats tracker is skipped when the constructor returned
     * early. With `reopen`, the listener is also registered across processes. refreshState runs
     * for every non-null listener.
     */
    @Override
    public void notifyResult(TTAppDownloadListener result, boolean reopen) {
        if (result == null) {
            return;
        }
        if (this.statsTracker != null) {
            this.statsTracker.add(result);
        }
        if (reopen) {
            enqueueRecord(result);
        }
        refreshState();
    }

    /**
     * Live check first, then the landing page opener, then openAd. The opener's initialized flag
     * works as a one-shot: if it is set, it is cleared and this call goes straight to openAd.
     * Otherwise openAd runs when the opener reports failure or handleOpen returns false.
     */
    private void openWithFallback(final JSONObject jsonData, final boolean isInitial) {
        AdLiveChecker liveChecker = AdLiveChecker.getInstance();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 90), this.requestId);
        // Only the low 8 bits of the result are tested. For example, 0x100 & 255 is 0, which stops
        // here after logging, while 0x101 continues.
        if ((liveChecker.check(getContext(), this.adModel, params) & 255) == 0) {
            LogHelper.getInstance().put(OO.oo0oOoOO(new byte[]{}, 114), System.currentTimeMillis());
            LogHelper.getInstance().put(OO.oo0oOoOO(new byte[]{}, 37), this.requestId);
            LogHelper.getInstance().put(OO.oo0oOoOO(new byte[]{}, 93), this.adModel.getCodeId());
            return;
        }
        getLandingHandler().bindPolicy(createStrategy(), this.adModel);
        boolean initialized = LandingPageOpener.isInitialized();
        if (initialized) {
            LandingPageOpener.setInitialized(false);
        }
        if (!initialized) {
            if (!new LandingPageOpener(this.adModel, getContext()).setAppName(this.requestId).setSourceType(AppUtils.getTypeFromName(this.requestId)).setForceOpen(this.isVideoAd).handleOpen(new LandingPageOpener.OpenListener() {
                @Override
                public void onSuccess() {
                    LogHelper.getInstance().put(oo0oOoOO.oo0oOoOO(new byte[]{}, 172), System.currentTimeMillis());
                    LogHelper.getInstance().put(oo0oOoOO.oo0oOoOO(new byte[]{}, 31), BaseAdController.this.requestId);
                    LogHelper.getInstance().put(oo0oOoOO.oo0oOoOO(new byte[]{}, 16), BaseAdController.this.adModel.getCodeId());
                }

                @Override
                public void onFailure() {
                    BaseAdController.this.openAd(jsonData, isInitial);
                }
            })) {
                openAd(jsonData, isInitial);
            }
            return;
        }
        openAd(jsonData, isInitial);
    }

    /**
     * Tries, in order: the deep link; then, for a non-video ad whose current model has no report
     * info but has a target URL and downloads are allowed, the landing page; then an intent
     * launch; and finally the download path unless downloads are disabled. loadAd may have
     * replaced adModel, so these checks read the current model while `material` still comes from
     * the constructor.
     */
    public void openAd(JSONObject extra, boolean isInitial) {
        if (openDeepLink()) {
            this.handled.set(true);
            return;
        }
        if (!this.isVideoAd && this.adModel.getReportInfo() == null && this.adModel.getTargetUrl() != null && !this.adModel.isDownloadDisabled()) {
            AdEventTracker.openLandingPage(getContext(), this.adModel.getTargetUrl(), this.adModel, this.requestId);
            return;
        }
        if (tryLaunch(isInitial)) {
            this.handled.set(true);
        } else if (this.adModel.isDownloadDisabled()) {
        } else {
            openIfMaterialReady(extra, isInitial);
        }
    }

    /**
     * Only in multi-process mode and only for a non-null listener. The proxy is added to
     * pendingRecords after registerListener returns without throwing, so the list holds only
     * registered proxies.
     */
    public void enqueueRecord(final TTAppDownloadListener result) {
        if (!ProcessUtils.isMultiProcess() || result == null) {
            return;
        }
        ThreadHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BinderPool binderPool = BinderPool.getInstance(AppContextHolder.getContext());
                DownloadListenerProxy proxy = new DownloadListenerProxy(result);
                IDownloadListenerManager manager = IDownloadListenerManager.Stub.asInterface(binderPool.queryBinder(3));
                if (manager != null) {
                    try {
                        manager.registerListener(BaseAdController.this.tag, proxy);
                        synchronized (BaseAdController.getPendingRecords(BaseAdController.this)) {
                            BaseAdController.getPendingRecords(BaseAdController.this).add(proxy);
                        }
                    } catch (RemoteException e) {
                        LogUtils.error(e);
                    }
                }
            }
        });
    }

    /**
     * A null material or material URL ends the flow silently, without reporting.
     */
    public void openIfMaterialReady(JSONObject extra, boolean isInitial) {
        if (this.material == null || this.material.getUrl() == null) {
            return;
        }
        dispatchOpen(extra, isInitial);
    }

    /**
     * Each ad type is remembered in pendingIds so destroy can unregister it, and a duplicate type
     * is stored once. The callback is wrapped in CompatEventCallback when the SDK version code is
     * not supported, then sent as request type 9 with the scene type.
     */
    @Override
    public void addCallback(final int adType, DownloadEventCallback callback) {
        Object listener = callback;
        if (this.pendingIds == null) {
            this.pendingIds = new HashSet<>();
        }
        this.pendingIds.add(Integer.valueOf(adType));
        if (this.dispatcher != null) {
            Object wrapped = !VersionChecker.isSupported(SdkVersion.versionCode) ? new CompatEventCallback(callback) : listener;
            this.dispatcher.apply(MiscHelper.createConfigBuilder(9, Void.class).put(0, new AdRequestParams().with(oo0oOoOO.oo0oOoOO(new byte[]{}, 10), Integer.valueOf(adType)).with(oo0oOoOO.oo0oOoOO(new byte[]{}, 122), Integer.valueOf(adType)).with(oo0oOoOO.oo0oOoOO(new byte[]{}, 74), wrapped).with(OO.oo0oOoOO(new byte[]{}, 56), Integer.valueOf(getSceneType()))).build());
        }
    }

    /**
     * Releases stats and subclass resources first. It then unregisters every stored ad type on a
     * background task with request type 3. Finally it drops the context and landing handler, after
     * which getContext returns the application context and openAdTarget returns early.
     */
    @Override
    public void destroy() {
        if (this.statsTracker != null) {
            this.statsTracker.release();
        }
        onRelease();
        if (this.pendingIds != null && this.pendingIds.size() > 0) {
            // Copies the IDs first, so the background task iterates its own set while pendingIds
            // can be cleared and refilled by later addCallback calls.
            final HashSet ids = new HashSet<>();
            ids.addAll(this.pendingIds);
            this.pendingIds.clear();
            final Iterator it = ids.iterator();
            TaskExecutor.submit(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 238)) {
                @Override
                public void run() {
                    while (it.hasNext()) {
                        int id = ((Integer) it.next()).intValue();
                        Function<SparseArray<Object>, Object> dispatcher = BaseAdController.this.dispatcher;
                        if (dispatcher != null) {
                            dispatcher.apply(MiscHelper.createConfigBuilder(3, Void.class).put(0, new AdRequestParams().with(oo0oOoOO.oo0oOoOO(new byte[]{}, 151), Integer.valueOf(id)).with(OO.oo0oOoOO(new byte[]{}, 93), Integer.valueOf(BaseAdController.this.getSceneType()))).build());
                        }
                        it.remove();
                    }
                }
            });
        }
        if (this.contextRef != null) {
            this.contextRef.clear();
            this.contextRef = null;
        }
        this.landingHandler = null;
    }

    @Override
    public Map<String, Object> getExtras() {
        return new HashMap<>();
    }

    /**
     * Subclass foreground handling runs before the state refresh, so refreshState sees the updated
     * foreground value.
     */
    @Override
    public void onStateChanged(boolean isInitial) {
        updateForeground(isInitial);
        refreshState();
    }

    public abstract void refreshState();

    @Override
    public abstract boolean isLandingOnly();

    /**
     * Sets the global context only if nothing has set it yet, then refreshes state.
     */
    @Override
    public void onStart() {
        if (AppContextHolder.getContext() == null) {
            AppContextHolder.setContext(getContext());
        }
        refreshState();
    }

    /**
     * Sends the extras as request type 16. Nothing is sent when there is no dispatcher.
     */
    public void dispatchExtras(Map<String, Object> extras) {
        if (this.dispatcher != null) {
            this.dispatcher.apply(RequestBuilder.create().setType(16).setResultType(Void.class).put(0, extras).build());
        }
    }

    public void setVideoAd(boolean isVideoAd) {
        this.isVideoAd = isVideoAd;
    }

    /**
     * A null activity is ignored, which keeps the previous context. Otherwise the new activity
     * becomes the weakly held context and state is refreshed.
     */
    @Override
    public void setActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        this.contextRef = new WeakReference<>(activity);
        refreshState();
    }

    /**
     * Requires a context. Replaces adModel, but `material` and `tag` keep their constructor
     * values. The event listener is registered once per controller. When the dialog is shown, the
     * open flow continues only from its onShow callback.
     */
    @Override
    public void loadAd(final AdModel adInfo, final boolean autoStart) {
        if (getContext() == null) {
            return;
        }
        this.adModel = adInfo;
        registerEventListener();
        if (DeepLinkDialog.checkAdReady(adInfo, false) && !UgenoUtils.isUgenoAd(adInfo) && !UgenoUtils.hasTemplate(adInfo)) {
            new DeepLinkDialog(adInfo, getContext()).setTag(this.requestId).show(new DeepLinkDialog.Callback2() {
                @Override
                public void onShow() {
                    BaseAdController.tryLiveOpen(BaseAdController.this, AppUtils.getExtraObject(adInfo), autoStart);
                }
            });
        } else {
            tryLiveFirst(AppUtils.getExtraObject(adInfo), autoStart);
        }
    }

    public abstract void onRelease();

    public abstract void updateForeground(boolean isInitial);

    /**
     * Reuses the single ReportTask when it exists, so a report already queued may run with these
     * newer values.
     */
    public void scheduleReport(String tag, long startTime, long endTime, String source, String extra) {
        if (this.report == null) {
            this.report = new ReportTask(tag, startTime, endTime, source, extra);
        } else {
            this.report.setTag(tag);
            this.report.setStartTime(startTime);
            this.report.setEndTime(endTime);
            this.report.setSource(source);
            this.report.setExtra(extra);
        }
        ThreadHelper.getExecutor().execute(this.report);
    }

    /**
     * 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000), which lets a non-activity context start
     * the activity. Any failure, including no matching activity, returns false instead of
     * throwing.
     */
    public boolean startIntent(Context context, String downloadUrl, AdModel adInfo, String requestId, boolean isVideo) {
        if (context == null) {
            return false;
        }
        try {
            LaunchHelper.onBeforeLaunch(isVideo, adInfo, requestId);
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(OO.oo0oOoOO(new byte[]{}, 93));
            intent.setData(uri);
            intent.addFlags(268435456);
            intent.putExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 240), downloadUrl);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * At most one destroy runnable is registered at a time. When it runs, it unregisters the
     * pending proxies and clears the field so a later call can register again. Nothing is
     * registered if there is no lifecycle tracker.
     */
    private void registerDismissCallback(Activity activity) {
        ActivityLifecycleTracker lifecycleTracker = AdSdkManager.get().getLifecycleTracker();
        if (lifecycleTracker == null) {
            return;
        }
        if (this.dismissCallback == null) {
            this.dismissCallback = new Runnable() {
                @Override
                public void run() {
                    BaseAdController.flushFromCallback(BaseAdController.this);
                    BaseAdController.this.dismissCallback = null;
                }
            };
            lifecycleTracker.addDestroyRunnable(activity, this.dismissCallback);
        }
    }

    /**
     * Guarded by listenerRegistered so the type 4 callback is added once. The callback logs a
     * timestamp and both values only for two specific event names, and returns true for every
     * event.
     */
    private void registerEventListener() {
        if (this.listenerRegistered) {
            return;
        }
        this.listenerRegistered = true;
        addCallback(4, new DownloadEventCallback() {
            @Override
            public boolean onEvent(int type, String firstValue, String secondValue, String eventName, Object data) {
                if (type != 4) {
                    return true;
                }
                if (oo0oOoOO.oo0oOoOO(new byte[]{}, 214).equals(eventName) || OO.oo0oOoOO(new byte[]{}, 74).equals(eventName)) {
                    LogHelper.getInstance().put(OO.oo0oOoOO(new byte[]{}, 164), System.currentTimeMillis());
                    LogHelper.getInstance().put(OO.oo0oOoOO(new byte[]{}, 178), secondValue);
                    LogHelper.getInstance().put(OO.oo0oOoOO(new byte[]{}, 184), firstValue);
                }
                return true;
            }
        });
    }

    /**
     * Message 9 comes from tryLaunch after the delay. If the SDK manager is absent or the app is
     * in the background, the launched app is taken to have opened and success is reported. If the
     * app is still in the foreground, failure is reported, and with autoReopen the open is
     * retried, using the posted isInitial value or false when it is missing.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == 9) {
            if (AdSdkManager.get() == null || !AdSdkManager.get().getLifecycleTracker().isForeground()) {
                reportResult(true);
                return;
            }
            reportResult(false);
            if (this.autoReopen) {
                openIfMaterialReady(AppUtils.getExtraObject(this.adModel), message.obj instanceof Boolean ? ((Boolean) message.obj).booleanValue() : false);
            }
        }
    }

    /**
     * Stores the status for subclasses. Nothing in this class reads it.
     */
    @Override
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
