/*
 * Base link in a chain of ad handlers. It checks its setup, gates a load on network, a bridge
 * pre-check and a cache/click policy, then hands the request to the SDK bridge function. A call to
 * handle runs isReady, then tryLoad, then the private doLoad, which builds the request map, gets a
 * listener from the subclass and either lets tryShowCached take over or schedules the load. Bridge
 * calls pass a numeric request type: 6 for the pre-check, 16 for a plain event and 17 for a load
 * with callbacks. Subclasses decide which types are supported and react to status changes.
 */
package com.bytedance.sdk.openadsdk.core.action.chain;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.strings.protect.runtime.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.model.CallbackConverter;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.setting.load.SettingLoader;
import com.bytedance.sdk.openadsdk.core.action.chain.handler.AdHandler;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.frequency.DownloadHelper;
import com.bytedance.sdk.openadsdk.core.fc.action.AdClickUtils;
import com.bytedance.sdk.openadsdk.core.download.interaction.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.ActionPolicy;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.ConditionalPolicy;
import com.bytedance.sdk.openadsdk.core.interaction.action.guard.PreloadPolicy;
import com.bytedance.sdk.openadsdk.core.interaction.action.guard.SupportedTypePolicy;
import com.bytedance.sdk.openadsdk.core.frequency.AdInfoCache;
import com.bytedance.sdk.openadsdk.core.frequency.listener.AdLoadCallback;
import com.bytedance.sdk.openadsdk.core.ad.callback.AdItemClickListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.bytedance.sdk.openadsdk.core.events.EventTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import strings.protect.runtime.codec.cipher.StringCipher;

public abstract class BaseAdRequestHandler implements AdHandler {
  public EventTracker tracker;
  public AdModel adSlot;
  public Context context;
  public String slotId;
  public String requestId;
  //加载中
  private volatile boolean requesting;
  private SdkConfig adStatus;
  private AdHandler nextHandler;
  public AdClickHandler adLoader;
  public volatile boolean preloadEnabled = false;
  /**
   * Read only by requestLoad; values other than 1 and 2 take the default direct path.
   */
  private int fetchMode = 0;
  public boolean paused;

  /**
   * Bridge into the SDK core, taken when the object is built. When it is null, isReady fails,
   * sendEvent and reportResult do nothing, and checkAndNotify lets the load go on.
   */
  public Function<SparseArray<Object>, Object> requestFunction =
      AdSdkManager.get().getBridgeFunction();

  public void setFetchMode(int fetchMode) {
    this.fetchMode = fetchMode;
  }

  //广告加载
  private void doLoad(final Map<String, Object> data) {
    int type = readType(data);
    // Reports the status left by the previous request before any check, so a subclass sees it even
    // when this call stops early.
    handleStatusChange(requesting, type);
    if (context == null || TextUtils.isEmpty(slotId)) {
      return;
    }
    // Stops here when the bridge says this slot and type are blocked; the hint has already been
    // shown.
    if (!checkAndNotify(data)) {
      return;
    }
    // The policy bound here decides whether tryShowCached takes over. Supported types get one
    // policy; otherwise preloadEnabled picks between the other two.
    ActionPolicy policy = createLoader(type);
    adLoader.bindPolicy(policy, adSlot);
    AdRequestParams<String,Object> adLoadParams = new AdRequestParams<String, Object>()
            .with(StringCipher.decode(new byte[]{}, 176), slotId);
    adLoadParams.put(StringCipher.decode(new byte[]{}, 222),
            data.get(StringCipher.decode(new byte[]{}, 209)));
    adLoadParams.put(StringCipher.decode(new byte[]{}, 39),
            data.get(StringDecoder.decode(new byte[]{}, 237)));
    final AdLoadCallback callback = buildListener(adLoadParams);
    // A subclass may return null to cancel the load.
    if (callback == null) {
      return;
    }
    // When the cache/click path or the next handler takes over, the normal load is skipped;
    // otherwise the status is set to loading and the load is posted.
    if (tryShowCached(null, callback, adLoadParams)) {
      return;
    }
    handleStatusChange(true, type);
    scheduleLoad(adLoadParams, callback);
  }

  /**
   * Returns the integer stored under the type key, or 0 when the map is null, the key is absent or
   * the value is not an Integer. For example, a map holding the string "3" yields 0.
   */
  public static int readType(final Map<String, Object> args) {
    if (args != null) {
      Object object = args.get(StringDecoder.decode(new byte[]{}, 183));
      if (object instanceof Integer) {
        return (Integer) object;
      }
    }
    return 0;
  }

  /**
   * Writes the type back into the caller's map under another key before sending request 16, so the
   * map passed in is changed. With a null map, the type is 0 and a null payload is sent.
   */
  private void sendEvent(final Map<String, Object> adLoadParams) {
    if (requestFunction != null) {
      int type = readType(adLoadParams);
      if (adLoadParams != null) {
        adLoadParams.put(StringDecoder.decode(new byte[]{}, 46), type);
      }
      requestFunction.apply(RequestBuilder.create().setType(16).setResultType(Void.class)
          .put(0, adLoadParams).build());
    }
  }


  /**
   * Static entry point used by the worker task in requestLoad to start the cached path on a given
   * handler.
   */
  public static void handleResult(final BaseAdRequestHandler loader, final AdInfo2 cached,
                                  final Map<String, Object> params) {
    loader.loadWithCache(cached, params);
  }


  /**
   * Returns true to let the load go on. The bridge is not asked when there is no bridge, when
   * adStatus has a net limit of 1, or when its switch flag is on. Otherwise request 6 is sent with
   * the type and slot. Only an explicit true blocks the load and shows a hint on the UI thread; a
   * null answer counts as allowed.
   */
  private boolean checkAndNotify(Map<String, Object> adLoadParams) {
    if (requestFunction == null) {
      return true;
    }
    if (adStatus != null && adStatus.getNetLimit() == 1) {
      return true;
    }
    if (adStatus != null && adStatus.isSwitchOnFlag()) {
      return true;
    }
    AdRequestParams<String,Object> adLoadParams2 = new AdRequestParams<String, Object>()
            .with(StringDecoder.decode(new byte[]{}, 64), readType(adLoadParams))
            .with(StringDecoder.decode(new byte[]{}, 95), slotId);
    Object respObj =
        requestFunction.apply(RequestBuilder.create().setType(6).setResultType(Boolean.class)
            .put(0, adLoadParams2).build());
    if (respObj != null && ((Boolean) respObj)) {
      TaskExecutor.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtils.show(context, StringDecoder.decode(new byte[]{}, 94), 0);
        }
      });
      return false;
    }
    return true;
  }

  /**
   * Returns false only when the slot disables downloads or has no id. With no network it shows a
   * hint and returns true without loading, and any failure to show that hint is ignored.
   */
  public boolean tryLoad(Map<String, Object> extra) {
    if (adSlot.isDownloadDisabled()) {
      return false;
    }
    if (TextUtils.isEmpty(slotId)) {
      return false;
    }
    if (NetworkUtils.getNetworkType(context) == 0) {
      try {
        ToastUtils.show(context, ImageUtils.getString(
            context, StringDecoder.decode(new byte[]{}, 102)), 0);
      } catch (Exception e) {}
      return true;
    }
    doLoad(extra);
    return true;
  }

  @Override public boolean handle(Map<String, Object> extra) {
    if (!isReady()) {
      return false;
    }
    return tryLoad(extra);
  }

  /**
   * All six fields must be set and both ids non-empty; if any one is missing, handle returns
   * false.
   */
  public boolean isReady() {
    if (adSlot == null) {
      return false;
    }
    if (context == null) {
      return false;
    }
    if (requestFunction == null) {
      return false;
    }
    if (TextUtils.isEmpty(slotId)) {
      return false;
    }
    if (TextUtils.isEmpty(requestId)) {
      return false;
    }
    if (adLoader == null) {
      return false;
    }
    return true;
  }

  /**
   * Sends request 17 with the converted callback, the type and every entry of params. Before
   * sending, it adds the subclass result listener, built from params and this same map, under one
   * more key.
   */
  private void reportResult(AdLoadCallback callback, Map<String, Object> params) {
    if (requestFunction == null) {
      return;
    }
    AdRequestParams<String,Object> adLoadParams3 = new AdRequestParams<String, Object>()
            .with(StringDecoder.decode(new byte[]{}, 140), null)
            .with(StringDecoder.decode(new byte[]{}, 158),
                    CallbackConverter.convert(callback))
            .with(StringCipher.decode(new byte[]{}, 141), readType(params)).withAll(params);
    adLoadParams3.put(StringDecoder.decode(new byte[]{}, 237),
            CallbackConverter.convert(
                    buildResult(params, adLoadParams3)));
    requestFunction.apply(RequestBuilder.create().setType(17).setResultType(Void.class)
        .put(0, adLoadParams3).build());
  }

  /**
   * Returns false only when adLoader says not to show, given the callback flag read from params;
   * doLoad then runs its own load. Otherwise the next handler is tried first with an empty map. If
   * it declines, adLoader dispatches the click, and on confirm a supported type is scheduled with
   * loading status while any other type is sent straight away.
   */
  public boolean tryShowCached(AdInfo2 cached, AdLoadCallback wrapper, Map<String,
          Object> params) {
    boolean sendCallback = SettingLoader.getBooleanFlag(params);
    final int type = readType(params);
    if (!adLoader.shouldShow(sendCallback)) {
      return false;
    }
    if (nextHandler != null && nextHandler.handle(new HashMap<String, Object>())) {
      return true;
    }
    adLoader.dispatchClick(cached, requestId, slotId, new LoadCallback() {
      @Override
      public void onConfirm() {
        if (isTypeSupported(type)) {
          handleStatusChange(true, type);
          handleCallback(BaseAdRequestHandler.this, params, wrapper);
        } else {
          loadWithCallback(wrapper, params);
        }
      }
    });
    return true;
  }

  public void handleStatusChange(boolean status, int type) {
    // Status changes are dropped on SDK version codes below 5400 and for types the subclass does
    // not support.
    if (SdkVersion.versionCode < 5400) {
      return;
    }
    if (!isTypeSupported(type)) {
      return;
    }
    onStatusChanged(status, type);
  }


  public abstract void onStatusChanged(boolean status, int type);

  public abstract boolean isTypeSupported(int type);

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  /**
   * When showCached is true, the callback first tries the cache/click path with no wrapper. If
   * showCached is false, or that path declines, it sends a plain event through loadWithCallback
   * with a null callback.
   */
  private AdLoadCallback createCallback(final AdInfo2 cached, final Map<String, Object> params) {
    return new AdLoadCallback() {
      @Override
      public void onEntered(boolean showCached) {
        if (showCached && tryShowCached(cached, null, params)) {
          return;
        }
        loadWithCallback(null, params);
      }

      @Override
      public void onReady() {

      }
    };
  }

  public abstract AdLoadCallback buildListener(final Map<String, Object> args);

  /**
   * Example: an unsupported type gets a PreloadPolicy when preloadEnabled is true, and a
   * ConditionalPolicy when it is false.
   */
  public ActionPolicy createLoader(int type) {
    if (isTypeSupported(type)) {
      return new SupportedTypePolicy();
    }
    if (preloadEnabled) {
      return new PreloadPolicy();
    }
    return new ConditionalPolicy();
  }

  public void setPreloadEnabled(boolean preloadEnabled) {
    this.preloadEnabled = preloadEnabled;
  }

  public abstract AdItemClickListener buildResult(Map<String, Object> args, AdRequestParams<String, Object> req);

  /**
   * Posts the load through DownloadHelper together with the slot, then clears requesting as soon
   * as the task is posted rather than when it runs.
   */
  private void scheduleLoad(final Map<String, Object> params, final AdLoadCallback callback) {
    DownloadHelper.postWithDownloadHint(new Runnable() {
      @Override
      public void run() {
        loadWithCallback(callback, params);
      }
    }, adSlot);
    requesting = false;
  }

  /**
   * A null callback sends a plain event (request 16); otherwise the full result is reported
   * (request 17). Any Throwable is swallowed, and in that case requesting keeps its value.
   */
  public void loadWithCallback(AdLoadCallback callback, Map<String, Object> params) {
    try {
      if (callback == null) {
        sendEvent(params);
        requesting = false;
        return;
      }
      reportResult(callback, params);
      requesting = false;
    } catch (Throwable e) {}
  }

  /**
   * useCache picks the callback path: true builds a callback through loadWithCache, false sends a
   * plain event.
   */
  public void requestLoad(final Map<String, Object> params, final boolean useCache) {
    // 1: only show the hint; 2: look up a valid cached ad on a worker thread first
    switch (fetchMode) {
      case 1:
        AdClickUtils.showToast(AppContextHolder.getContext());
        break;
      case 2:
        ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 137)) {
          @Override public void run() {
            // The cache is read off the calling thread; a missing or invalid entry only shows the
            // hint.
            AdInfo2 cached = AdInfoCache.getCache(slotId);
            if (cached != null && cached.isValid()) {
              if (useCache) {
                handleResult(BaseAdRequestHandler.this, cached, params);
              } else {
                loadWithCallback(null, params);
              }
            } else {
              AdClickUtils.showToast(AppContextHolder.getContext());
            }
          }
        });
        break;
      default:
        if (useCache) {
          loadWithCache(null, params);
        } else {
          loadWithCallback(null, params);
        }
        break;
    }
  }

  /**
   * Wraps the cached entry, which may be null, in a callback and reports it through request 17.
   */
  private void loadWithCache(AdInfo2 cached, final Map<String, Object> params) {
    AdLoadCallback callback = createCallback(cached, params);
    loadWithCallback(callback, params);
  }


  /**
   * Static helper used by the confirm callback in tryShowCached to schedule the load.
   */
  public static void handleCallback(final BaseAdRequestHandler loader,
                                    final Map<String, Object> params,
                                    final AdLoadCallback callback) {
    loader.scheduleLoad(params, callback);
  }

  public void setTracker(EventTracker tracker) {
    this.tracker = tracker;
  }

  public void setAdStatus(SdkConfig adStatus) {
    this.adStatus = adStatus;
  }

  public void setNextHandler(AdHandler nextHandler) {
    this.nextHandler = nextHandler;
  }
}
