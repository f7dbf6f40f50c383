/*
 * Builds a view tree from template JSON with ViewTreeBuilder on the main thread, binds it to data,
 * and reports the result to both an EventTracker and a RenderCallback. loadWidget runs the build
 * directly when already on the main looper and otherwise posts it to the main handler. Once the
 * build succeeds, this loader becomes the builder's image loader and view listener: load passes
 * depth-1 nodes to LoadCallback.onResult, and onTouch forwards touches to the registered event
 * listener.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.adsdk.ugeno.render.Renderer;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ImageLoader;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.events.EventTracker;
import com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class WidgetLoader implements ImageLoader, ViewObserver {
  private Context context;
  private EventTracker adData;
  private String templateName;
  private int requestId;
  private LoadCallback callback;
  /**
   * Root of the last build; replaced on each call, and null after a build that fails.
   */
  private BaseComponentView<View> view;
  private ImageLoader eventListener;

  public WidgetLoader(Context context, EventTracker adData, String templateName, int requestId) {
    this.context = context;
    this.adData = adData;
    this.templateName = templateName;
    this.requestId = requestId;
  }


  private void createWidget(JSONObject json, JSONObject data, final RenderCallback loadCallback) {
    final ViewTreeBuilder builder = new ViewTreeBuilder(context);

    view = builder.buildViewFromData(json);
    // A null root means the JSON could not be built; the tracker gets error -1 and the callback
    // gets onRenderFail with -1 and an empty message.
    if (view == null) {
      if (adData != null) {
        adData.reportError(-1, oo0oOoOO.oo0oOoOO(new byte[]{}, 68));
      }
      if (loadCallback != null) {
        loadCallback.onRenderFail(-1, "");
      }
    } else {
      // Only a successful build gets the loader, listener and data; the tracker then gets
      // completion with 0 and the callback gets the root.
      builder.setImageLoader(this);
      builder.setViewListener(this);
      builder.updateData(data);

      if (adData != null) {
        adData.reportComplete(0L);
      }
      if (loadCallback != null) {
        loadCallback.onRenderSuccess(view);
      }
    }
  }

  public void setCallback(LoadCallback callback) {
    this.callback = callback;
  }

  public void setEventListener(ImageLoader listener) {
    this.eventListener = listener;
  }

  public void loadWidget(final JSONObject json, final JSONObject data, final RenderCallback loadCallback) {
    // Comparing loopers detects the main thread; off it, the build is posted and the callback
    // fires later, after loadWidget has returned.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      createWidget(json, data, loadCallback);
    } else {
      AdStats.getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          createWidget(json, data, loadCallback);
        }
      });
    }
  }

  @Override
  public void load(AnimationNode node, Source type, Target listener) {
    if (node == null) {
      return;
    }

    // Only depth-1 nodes reach LoadCallback, and only when one was set; all others are dropped.
    if (node.getDepth() == 1) {
      if (callback != null) {
        callback.onResult(node);
      }
    }
  }

  @Override
  public void onTouch(BaseComponentView component, MotionEvent event) {
    // Touches are forwarded only when a listener was set through setEventListener; otherwise they
    // are dropped.
    if (eventListener != null) {
      eventListener.onTouch(component, event);
    }
  }

  @Override
  public void deliver(BaseComponentView component, String actionName, Renderer.Callback parseResult) {

  }

  /**
   * Receives the depth-1 nodes that load sees.
   */
  public interface LoadCallback {
    void onResult(AnimationNode node);
  }
}
