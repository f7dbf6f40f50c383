/*
 * Loads template JSON from TemplateCache, or through AdLoader when it is not cached. It builds the
 * view tree on the main thread, adds it to the container, and reports success or failure through
 * LoadErrorCallback. Callers set data and callbacks before loadData. renderWidget stores the ad's
 * template data in dataJson, which initWebView and setDownloadListener later hand to PageWebView,
 * so those calls see null until rendering has started. As the builder's view listener, load
 * dispatches top-level node actions and onTouch records gesture details into trackInfo.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.render.Renderer;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ImageLoader;
import com.bytedance.adsdk.ugeno.animation.TemplateData;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.device.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.device.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.loader.AdLoader;
import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.core.ugeno.TemplateCache;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.LoadErrorCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams;
import com.bytedance.sdk.openadsdk.core.ugeno.webview.PageWebView;

import java.util.HashMap;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class WebViewWidget implements ImageLoader, ViewObserver {
  private Context context;
  private ViewGroup container;


  private BaseComponentView widget;
  private UGenoLayoutParams model;
  /**
   * Touch details gathered by onTouch and handed to the click listener together with the clicked
   * view in dispatchAction.
   */
  private AdEventData trackInfo;
  private ExpressTouchListener clickListener;
  private LoadErrorCallback callback;
  private Map<String, Object> data;
  private AdModel adInfo;
  /**
   * Ad template data captured in renderWidget; it is what initWebView and setDownloadListener pass
   * to PageWebView.
   */
  private JSONObject dataJson;


  public WebViewWidget(Context context, ViewGroup container, UGenoLayoutParams model, AdModel adInfo) {
    this.context = context;
    this.container = container;
    this.model = model;
    this.adInfo = adInfo;
  }

  public void initWebView() {
    PageWebView.init(dataJson);
  }

  public void setCallback(LoadErrorCallback callback) {
    this.callback = callback;
  }

  public void setDownloadListener(DownloadListener listener) {
    PageWebView.setDownloadListener(dataJson, listener);
  }

  public void loadData() {
    // Without layout params there is no template to look up, so failure is reported with code -1
    // and nothing renders.
    if (model == null) {
      if (callback != null) {
        callback.onLoadFailed(-1);
      }
      return;
    }
    String templateName = model.getTemplateId();
    String type = model.getTemplateUrl();
    // The cache is keyed by template id and template URL. On a miss the template is fetched and
    // rendered from onSuccess, and a fetch failure reports -1. On a hit it renders at once.
    JSONObject json = TemplateCache.getInstance().getJson(templateName, type);
    if (json == null) {
      AdLoader.load(model, new AdLoader.LoadListener() {
        @Override
        public void onSuccess(JSONObject object) {
          renderWidget(object);
        }

        @Override
        public void onFailure() {
          if (callback != null) {
            callback.onLoadFailed(-1);
          }
        }
      });
    } else {
      renderWidget(json);
    }
  }

  public void setData(Map<String, Object> data) {
    this.data = data;
  }

  /**
   * Prepares the builder on the calling thread, then builds, binds and attaches the view in a task
   * posted to the main handler, because Android views may only be changed on the main thread. A
   * null build reports -1. Otherwise the view is added at the widget's fixed width and height and
   * passed to onLoadSuccess.
   */
  public void renderWidget(final JSONObject json) {
    final ViewTreeBuilder builder = new ViewTreeBuilder(context);
    dataJson = adInfo.getTemplateData();

    TemplateData tmpData = new TemplateData();
    tmpData.setContext(context);
    Map<String, Object> map = new HashMap<>();
    // The map given to setData is wrapped under one key; if setData was never called, the stored
    // value is null.
    map.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 78), data);
    tmpData.setData(map);
    builder.setTemplate(OO.oo0oOoOO(new byte[]{}, 211), tmpData);
    builder.setViewListener(this);

    // Copied to a final local so the posted Runnable binds the template data read here, not any
    // later value of dataJson.
    final JSONObject styleObject = dataJson;

    AdStats.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        widget = builder.buildViewFromData(json);
        if (widget == null) {
          if (callback != null) {
            callback.onLoadFailed(-1);
          }
          return;
        }

        builder.updateData(styleObject);

        container.addView(widget.getView(), new FrameLayout.LayoutParams(
                widget.getFixedWidth(), widget.getFixedHeight()));
        if (callback != null) {
          callback.onLoadSuccess(widget.getView());
        }
      }
    });
  }

  public void setClickListener(ExpressTouchListener listener) {
    this.clickListener = listener;
  }

  @Override
  public void load(AnimationNode node, Source type, Target listener) {
    if (node == null) {
      return;
    }
    // Only nodes reported at depth 1 trigger actions; deeper nodes are ignored.
    if(node.getDepth() == 1) {
      dispatchAction(node, node.getJson());
    }
  }

  private void dispatchAction(AnimationNode node, JSONObject json) {
    if (json == null) {
      return;
    }
    // The action name comes from the node's JSON; a missing key gives an empty name and no action.
    String action = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 156));
    if (TextUtils.isEmpty(action)) {
      return;
    }
    // One action name routes to the express touch listener with the node's view and trackInfo. The
    // other opens the ad through AdClickHandler. Any other name does nothing.
    if (action.equals(OO.oo0oOoOO(new byte[]{}, 50))) {
      if (clickListener != null) {
        clickListener.handleClick(node.getStyle().getView(), trackInfo);
      }
    } else if (action.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 152))) {
      AdClickHandler.handleClick(context, adInfo);
    }
  }

  @Override
  public void onTouch(BaseComponentView component, MotionEvent event) {
    // Device id, tool type and source are refreshed on every event, then the masked action decides
    // which positions and times are recorded.
    trackInfo.setDeviceId(event.getDeviceId());
    trackInfo.setToolType(event.getToolType(0));
    trackInfo.setSource(event.getSource());

    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // On down, the raw screen position is stored both truncated to int and as floats, with a
        // wall-clock time, and the event goes to DeviceReporter; for example rawX 123.7 gives
        // downX 123 and downRawX 123.7.
        trackInfo.setDownX((int)event.getRawX());
        trackInfo.setDownY((int)event.getRawY());
        trackInfo.setDownRawX(event.getRawX());
        trackInfo.setDownRawY(event.getRawY());
        trackInfo.setDownTime(System.currentTimeMillis());
        trackInfo.setToolType(event.getToolType(0));
        trackInfo.setDeviceId(event.getDeviceId());
        trackInfo.setSource(event.getSource());
        trackInfo.setTouched(true);
        DeviceReporter.reportTouchEvent(event);
        break;
      case MotionEvent.ACTION_UP:
        // Up and move both overwrite the last raw position, so after a gesture it holds the up
        // point; only up records an end time.
        trackInfo.setRawX(event.getRawX());
        trackInfo.setRawY(event.getRawY());
        trackInfo.setUpTime(System.currentTimeMillis());
        break;
      case MotionEvent.ACTION_MOVE:
        trackInfo.setRawX(event.getRawX());
        trackInfo.setRawY(event.getRawY());
      default:
    }
  }

  @Override
  public void deliver(BaseComponentView component, String action, Renderer.Callback attr) {

  }
}
