/*
 * Follows a WebView page load through its start, progress, error and finish callbacks, keeps a
 * small state machine (loading, complete, failed) with timestamps, and turns the transitions into
 * ad events sent through AdEventReporter with the current url. The host calls onPageStarted,
 * onProgressChanged, setErrorInfo and onPageFinished as the WebView fires them. onPageFinished
 * settles the final state once, and reportLoadFinish and notifyWebViewReady act only after that
 * state is complete. A JsBridge registered on the holder writes a clamped page percentage into the
 * shared progress counter. release unregisters the bridge, reports a load that started but never
 * finished, and submits the collected resource cache counts.
 */
package com.bytedance.sdk.openadsdk.core.events;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.text.codec.decode.StringDecoder;
import com.bytedance.sdk.component.webview.WebViewHolder;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.WebResourceCache;
import com.bytedance.sdk.openadsdk.core.preload.JsResourceLoader;
import com.bytedance.sdk.openadsdk.core.preload.detect.WhiteScreenDetector;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.bytedance.sdk.openadsdk.monitor.PageLoadListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import codec.text.strings.cipher.runtime.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks the loading state of a WebView page and reports load events.
 */
public class PageStateTracker {

  /**
   * loadState starts at 0 before any progress arrives; onProgressChanged moves it to loading,
   * setErrorInfo to failed unless already complete, and onPageFinished to complete unless failed.
   */
  private static final int STATE_LOADING = 1;
  private static final int STATE_COMPLETE = 2;
  private static final int STATE_FAILED = 3;

  private int loadState = 0;
  private JSONObject extra;
  /**
   * Set by the first onPageStarted only; release reads it to decide whether a started but
   * unfinished load must be reported.
   */
  private volatile boolean started = false;
  /**
   * Stays -1 until setErrorInfo stores the WebView error code, which page and failure events then
   * carry.
   */
  private int errorCode = -1;

  private String source;
  private String scene;
  private String url = StringDecoder.decode(new byte[]{}, 84);
  private PageLoadListener listener;
  /**
   * Start of the current visible interval; reportLoadFinish measures from the later of this and
   * readyTime.
   */
  private long lastResumeTime = 0;
  private long endTime = 0;
  private long readyTime = 0;
  private long startTime = 0;
  private long finishTime = 0;
  private boolean mainFrameDone = false;
  private WeakReference<PageCallback> callbackRef;
  private WebViewHolder webView;
  private long firstShowTime = 0;
  private long startMark = 0;
  private long pageTime = 0;
  /**
   * -1 means unset; reportPageEvent adds it only when it is zero or greater.
   */
  private long extraTime = -1;
  private boolean scriptInjected = false;
  /**
   * Shared with JsBridge, whose readPercent runs on a JavaScript bridge thread, so the value is
   * held in an atomic.
   */
  private AtomicInteger progress = new AtomicInteger(0);
  private boolean reportEnabled = false;
  /**
   * Becomes true in the first onPageFinished, so later finish callbacks skip the state change and
   * the result event.
   */
  private AtomicBoolean loaded = new AtomicBoolean(false);
  private boolean ready = false;
  private Runnable timeoutTask;
  private final AdModel adModel;
  /**
   * Lets reportLoadFinish send its creation and finish timestamp event only on its first call.
   */
  private boolean firstRun = true;
  /**
   * Concurrent map that callers fill through getResourceInfos; release turns its entries into one
   * report.
   */
  private final Map<String, WebResourceCache.ResourceStats> resourceInfos = new ConcurrentHashMap<>();
  private long createTime;

  public PageStateTracker(AdModel adModel, WebViewHolder webView) {
    this.adModel = adModel;
    this.webView = webView;
    if (webView != null) {
      // The bridge receives the same progress counter instance, so values written by readPercent
      // are the ones reportLoadFinish reads.
      this.webView.addJavascriptInterface(new JsBridge(progress, callbackRef), StringDecoder.decode(new byte[]{}, 235));
    }
    createTime = System.currentTimeMillis();
  }

  /**
   * On the first call only, sends an event holding createTime and the current time after
   * AdSpecialCheck.process. Then, if the load completed, reports the visible time capped at ten
   * minutes. Example: lastResumeTime 1000, readyTime 4000, now 10000 gives 10000 - max(1000, 4000)
   * = 6000 ms.
   */
  public void reportLoadFinish() {
    if (firstRun) {
      firstRun = false;
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put(StringCipher.decode(new byte[]{}, 214), createTime);
        jsonObject.put(StringDecoder.decode(new byte[]{}, 219), System.currentTimeMillis());
        AdSpecialCheck.process(jsonObject, adModel);
      } catch (JSONException e) {
        LogUtils.logException(e);
      }
      AdEventReporter.sendEventCallback(adModel, StringCipher.decode(new byte[]{}, 77), StringCipher.decode(new byte[]{}, 1), new EventCallback() {
        @Override
        public void fill(JSONObject jsonObject2) throws JSONException {
          jsonObject2.put(StringCipher.decode(new byte[]{}, 217), jsonObject);
        }
      });
    }
    // When isReady() is true but readyTime is still 0, the interval has no start point, so the
    // duration event is skipped.
    if (this.loadState == STATE_COMPLETE && (readyTime > 0 || !isReady())) {
      endTime = System.currentTimeMillis();
      long duration = endTime - Math.max(lastResumeTime, readyTime);
      JSONObject ext = new JSONObject();
      try {
        ext.put(StringDecoder.decode(new byte[]{}, 100), loadState);
        ext.put(StringDecoder.decode(new byte[]{}, 255), progress.get());
        ext.putOpt(StringCipher.decode(new byte[]{}, 187), StringCipher.decode(new byte[]{}, 126));
        ext.putOpt(StringDecoder.decode(new byte[]{}, 81), 0);
      } catch (JSONException ignored) {
      }
      // 10 * 60 * 1000 is 600000 ms; a 15 minute interval is sent as 600000.
      reportEventWithDuration(StringCipher.decode(new byte[]{}, 33), ext, Math.min(duration, 10 * 60 * 1000));
    }
  }

  public Map<String, WebResourceCache.ResourceStats> getResourceInfos() {
    return resourceInfos;
  }

  public PageStateTracker setExtraTime(long time) {
    this.extraTime = time;
    return this;
  }

  /**
   * Hands the WebView to the white screen detector only when the load completed and progress
   * reached 100; a missing detector or released holder skips it.
   */
  public void notifyWebViewReady() {
    if (this.loadState == STATE_COMPLETE && mainFrameDone) {
      WhiteScreenDetector whiteScreenDetector = AppContextHolder.get().getWhiteScreenDetector();
      if (null != whiteScreenDetector && null != webView) {
        whiteScreenDetector.capture(webView.getWebView(), adModel);
      }
    }
  }

  /**
   * Removes the bridge before the holder is dropped, because afterwards there is no reference to
   * remove it from. A load that started but never finished is reported with the time elapsed since
   * firstShowTime.
   */
  public void release() {
    if (webView != null) {
      webView.removeJavascriptInterface(StringCipher.decode(new byte[]{}, 156));
    }
    this.webView = null;
    if (!loaded.get() && started) {
      AdEventReporter.reportTimedEvent(adModel, url, System.currentTimeMillis() - firstShowTime);
    }
    this.timeoutTask = null;
    // Each resource entry becomes a JSON object of its path, hit and miss counts; the array is
    // wrapped in one object and sent as a string through a named task on EventReporter.
    if (!resourceInfos.isEmpty()) {
      EventReporter.getInstance().submitNamed(new TaskCallable() {
        @Override
        public TaskResult call() {
          AdReportData info = AdReportData.create().setType(StringDecoder.decode(new byte[]{}, 40));
          if (adModel != null) {
            info.setImageUrl(adModel.getImageUrl());
          }
          JSONObject data = new JSONObject();
          JSONArray list = new JSONArray();
          for (WebResourceCache.ResourceStats stats : resourceInfos.values()) {
            JSONObject object = new JSONObject();
            try {
              object.put(StringDecoder.decode(new byte[]{}, 200), stats.getPath());
              object.put(StringDecoder.decode(new byte[]{}, 8), stats.getHits());
              object.put(StringCipher.decode(new byte[]{}, 197), stats.getMisses());
              list.put(object);
            } catch (JSONException ignored) {
            }
          }
          try {
            data.put(StringCipher.decode(new byte[]{}, 83), list);
          } catch (JSONException ignored) {
          }
          info.setAuthor(data.toString());
          return info;
        }
      }, StringDecoder.decode(new byte[]{}, 235));
    }
  }

  public PageLoadListener getListener() {
    return listener;
  }

  /**
   * firstShowTime is set here only if onPageStarted has not already set it.
   */
  public void markResumed() {
    this.lastResumeTime = System.currentTimeMillis();
    if (firstShowTime == 0) {
      this.firstShowTime = System.currentTimeMillis();
    }
  }

  public boolean isReady() {
    return ready;
  }

  public void setCallback(PageCallback callback) {
    this.callbackRef = new WeakReference<>(callback);
  }

  public PageStateTracker setPageTime(long time) {
    this.pageTime = time;
    return this;
  }

  public PageStateTracker setReportEnabled(boolean reportEnabled) {
    this.reportEnabled = reportEnabled;
    return this;
  }

  /**
   * A null or empty url is ignored and the previous value stays.
   */
  public void setUrl(String url) {
    if (TextUtils.isEmpty(url)) return;
    this.url = url;
  }

  public PageStateTracker setStartMark(long startMark) {
    this.startMark = startMark;
    return this;
  }

  /**
   * Returns at once when reporting is disabled. For one event type combined with one url value, it
   * keeps a runnable in timeoutTask and hands it to JsResourceLoader.preload, which later runs
   * sendStatsToWeb; release sets timeoutTask to null.
   */
  public void reportPageEvent(String type) {
    if (!reportEnabled) return;

    if (StringCipher.decode(new byte[]{}, 164).equals(type) && StringCipher.decode(new byte[]{}, 39).equals(url)) {
      this.timeoutTask = new Runnable() {
        @Override
        public void run() {
          flushReport(PageStateTracker.this);
        }
      };
      JsResourceLoader.preload(new JsResourceLoader.WeakRunnable(timeoutTask));
    }

    // Example: startTime 2000 and finishTime 5000 give 3000 ms. If no positive progress ever
    // arrived, startTime is 0 and the capped value 600000 is sent.
    long duration = finishTime - startTime;
    JSONObject result = new JSONObject();
    try {
      result.put(StringCipher.decode(new byte[]{}, 245), errorCode);
      result.put(StringDecoder.decode(new byte[]{}, 174), source);
      result.put(StringCipher.decode(new byte[]{}, 94), scene);
      result.putOpt(StringCipher.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 171));
      result.putOpt(StringCipher.decode(new byte[]{}, 158), 0);
      // Each offset is counted from a mark the caller supplied to finishTime, and only when that
      // mark is positive: startMark 1000 and finishTime 3500 give 2500.
      if (startMark > 0) {
        result.put(StringCipher.decode(new byte[]{}, 126), finishTime - startMark);
      }

      if (pageTime > 0) {
        result.put(StringDecoder.decode(new byte[]{}, 168), finishTime - pageTime);
      }

      if (extraTime >= 0) {
        result.put(StringCipher.decode(new byte[]{}, 130), extraTime);
      }
    } catch (Exception ignored) {
    }
    reportEventWithDuration(type, result, Math.min(duration, 10 * 60 * 1000));
  }

  public String getUrl2() {
    return url;
  }

  public void setReadyTime(long readyTime) {
    this.readyTime = readyTime;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public void setListener(PageLoadListener listener) {
    this.listener = listener;
  }

  public void setExtra(JSONObject extra) {
    this.extra = extra;
  }

  /**
   * The first positive progress only starts timing and returns, so a first value of 100 does not
   * finish the main frame in that same call. The first later 100 records finishTime once.
   */
  public void onProgressChanged(WebView view, int newProgress) {
    if (startTime == 0 && newProgress > 0) {
      loadState = STATE_LOADING;
      startTime = System.currentTimeMillis();
      return;
    }
    if (newProgress == 100 && !mainFrameDone) {
      mainFrameDone = true;
      finishTime = System.currentTimeMillis();
      // The event is sent only for one url value and only while the load has not failed.
      if (StringDecoder.decode(new byte[]{}, 84).equals(url) && loadState != STATE_FAILED) {
        reportPageEvent(StringCipher.decode(new byte[]{}, 178));
      }
    }
  }

  /**
   * The listener hears every start; the start event and firstShowTime happen only on the first.
   */
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    if (listener != null) listener.onPageStarted();
    if (!this.started) {
      this.firstShowTime = System.currentTimeMillis();
      this.started = true;
      JSONObject result = new JSONObject();
      try {
        result.putOpt(StringCipher.decode(new byte[]{}, 36), StringCipher.decode(new byte[]{}, 228));
        result.putOpt(StringDecoder.decode(new byte[]{}, 19), 0);
      } catch (Exception e) {
      }
      reportEvent(StringDecoder.decode(new byte[]{}, 138), result);
    }
  }

  /**
   * Keeps the finishTime recorded at 100 percent if there is one. The script URL is loaded at most
   * once, and only while reporting is enabled and a view is given.
   */
  public void onPageFinished(WebView view) {
    if (listener != null) listener.onPageFinished();
    if (this.finishTime <= 0) this.finishTime = System.currentTimeMillis();
    if (view != null && !scriptInjected && reportEnabled) {
      scriptInjected = true;
      WebViewUtils.loadUrl(view, StringDecoder.decode(new byte[]{}, 178));
    }

    // This guard sits after the listener and script steps, so those still run on repeated finishes
    // while the state and result event are settled only once.
    if (loaded.get()) return;

    if (loadState != STATE_FAILED) {
      loadState = STATE_COMPLETE;
    }
    loaded.set(true);
    lastResumeTime = System.currentTimeMillis();

    // A completed load goes through reportPageEvent with its timing fields; a failed one sends a
    // separate event with the error code, message and failing url.
    if (loadState == STATE_COMPLETE) {
      reportPageEvent(StringDecoder.decode(new byte[]{}, 209));
    } else {
      JSONObject result = new JSONObject();
      try {
        result.put(StringDecoder.decode(new byte[]{}, 140), errorCode);
        result.put(StringDecoder.decode(new byte[]{}, 255), source);
        result.put(StringDecoder.decode(new byte[]{}, 5), scene);
        result.putOpt(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 234));
        result.putOpt(StringDecoder.decode(new byte[]{}, 181), 0);
      } catch (Exception ignored) {
      }
      reportEvent(StringDecoder.decode(new byte[]{}, 4), result);
    }
  }

  /**
   * Errors whose description starts with a fixed prefix leave the state unchanged; others mark the
   * load failed unless it already completed. The error fields are stored in every case,
   * overwriting earlier ones.
   */
  public void setErrorInfo(int errorCode, String msg, String failedUrl, String description) {
    if (listener != null) listener.onReceivedError();

    if (description == null || !description.startsWith(StringDecoder.decode(new byte[]{}, 111))) {
      if (loadState != STATE_COMPLETE) {
        loadState = STATE_FAILED;
      }
    }
    this.errorCode = errorCode;
    this.source = msg;
    this.scene = failedUrl;
  }

  private void reportEvent(String type, JSONObject result) {
    reportEventWithDuration(type, result, -1);
  }

  /**
   * The event is dropped when reporting is disabled, the model is missing or the type is empty.
   * params is stored as a serialized string; the duration is added only when positive, so the -1
   * from reportEvent and a 0 are both left out. Null params sends a null object.
   */
  private void reportEventWithDuration(String type, JSONObject params, long duration) {
    if (!reportEnabled) return;
    if (adModel == null || TextUtils.isEmpty(type)) return;

    JSONObject object = null;
    if (params != null) {
      try {
        object = new JSONObject();
        object.put(StringDecoder.decode(new byte[]{}, 198), params.toString());
        if (duration > 0) {
          object.put(StringCipher.decode(new byte[]{}, 196), duration);
        }
      } catch (JSONException e) {
      }
    }
    AdEventReporter.sendEventJson(adModel, url, type, object);
  }

  private static void flushReport(PageStateTracker pageTracker) {
    pageTracker.sendStatsToWeb();
  }

  /**
   * Takes the cached script text, replaces one placeholder with JSON holding the ad id, extra and
   * raw JSON plus pageTime, startMark and render mode, prefixes a fixed string and loads the
   * result into the WebView. It stops when there is no cached content or model, skips loading
   * after release, and logs any exception.
   */
  private void sendStatsToWeb() {
    try {
      String content = JsResourceLoader.cachedContent;
      if (TextUtils.isEmpty(content) || adModel == null)
        return;
      StringBuilder html = new StringBuilder(content);
      JSONObject params = new JSONObject();
      params.putOpt(StringDecoder.decode(new byte[]{}, 158), adModel.getAdId());
      params.putOpt(StringDecoder.decode(new byte[]{}, 213), adModel.getExtraJson());
      params.put(StringDecoder.decode(new byte[]{}, 86), adModel.getRawJson());

      JSONObject adLifecycle = new JSONObject();
      adLifecycle.put(StringCipher.decode(new byte[]{}, 8), pageTime);
      adLifecycle.put(StringCipher.decode(new byte[]{}, 24), startMark);
      adLifecycle.put(StringDecoder.decode(new byte[]{}, 34), adModel.getRenderMode());
      params.put(StringDecoder.decode(new byte[]{}, 252), adLifecycle);
      JsResourceLoader.replaceOnce(html, StringCipher.decode(new byte[]{}, 255), params.toString());
      content = html.toString();
      if (!TextUtils.isEmpty(content)) {
        String js = StringCipher.decode(new byte[]{}, 224).concat(String.valueOf(content));
        if (webView != null) {
          WebViewUtils.loadUrl(webView, js);
        }
      }
    } catch (Throwable e) {
      LogUtils.logError(e.getMessage());
    }
  }

  /**
   * Interface exposed to the page's JavaScript.
   */
  public static class JsBridge {
    private final AtomicInteger progressRef;
    private final WeakReference<PageCallback> callbackRef;

    public JsBridge(AtomicInteger progressRef, WeakReference<PageCallback> callbackRef) {
      this.progressRef = progressRef;
      this.callbackRef = callbackRef;
    }

    @JavascriptInterface
    public void readHtml(String content, String rawContent) {

    }

    /**
     * Parses as a float, truncates to int and clamps to 0 to 100: "42.9" gives 42, "150" gives
     * 100, "-3" gives 0, and text that cannot be parsed gives 0. The callback receives the
     * original string, not the clamped value.
     */
    @JavascriptInterface
    public void readPercent(String content) {
      int progress = 0;
      try {
        float f = Float.valueOf(content);
        int tmp = Float.valueOf(f).intValue();
        progress = tmp > 100 ? 100 : tmp < 0 ? 0 : tmp;
      } catch (Throwable e) {
      }
      if (progressRef != null) {
        progressRef.set(progress);
      }
      if (callbackRef != null && callbackRef.get() != null) {
        callbackRef.get().onResult(content);
      }
    }

    @JavascriptInterface
    public String getUrl() {
      return "";
    }

  }

  public interface PageCallback {
    void onResult(String result);
  }
}
