/*
 * A BaseWidget that registers itself as image loader while template data is filled. It adds two
 * values to that data, one fixed and one a pixel width derived from the screen width and the ad's
 * bounds percent, and keeps a tagged child view. The first touch down hides that child and cancels
 * its animation. The following up builds MaterialInfo from the recorded down and up points and
 * reports one ad event, after which clickReported blocks all further touch handling. Detaching
 * also hides the child and stops its animation.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.animation.ImageLoader;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.EventTracker;
import com.bytedance.sdk.openadsdk.core.multipro.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.MaterialInfo;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class TouchClickWidget extends BaseWidget implements ImageLoader {
  private BaseComponentView viewWrapper;
  /**
   * Only ever set to true, so each instance reports at most one click.
   */
  private boolean clickReported;
  private float upX;
  private float upY;
  private float downX;
  private float downY;
  private long downTime;


  public TouchClickWidget(Activity activity, ViewGroup container, EventTracker adData, AdModel adInfo,
                          String templateName, int renderTag, AdConfig widgetAdConfig) {
    super(activity, container, adData, adInfo, templateName, renderTag, widgetAdConfig);
  }

  private int computeWidthPercent() {
    int contentWidth = ScreenUtils2.getScreenWidth(context);
    // Screen width scaled by the percent: width 1080 with 50 gives 540.0, and the cast truncates
    // toward zero, so 1080 with 33 gives 356.
    return (int)(contentWidth * adInfo.getBoundsPercent() / 100.0);
  }


  /**
   * Does nothing while viewWrapper is null, for example before onViewCreated has run.
   */
  private void cancelAnimation() {
    if (viewWrapper != null) {
      viewWrapper.setVisibilityValue(View.GONE);
      View view = viewWrapper.getView();
      if (view != null) {
        Animation animation = view.getAnimation();
        if (animation != null) {
          animation.cancel();
        }
      }
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    cancelAnimation();
  }

  @Override
  public void onFillData(JSONObject data) {
    treeBuilder.setImageLoader(this);

    // Both puts share one try, so if JSONObject.put throws on the first, the second is skipped;
    // the exception is only logged and filling continues.
    try {
      data.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 202), OO.oo0oOoOO(new byte[]{}, 199));
      data.put(OO.oo0oOoOO(new byte[]{}, 160), computeWidthPercent());
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }

  @Override
  public void onViewCreated(BaseComponentView<View> root) {
    viewWrapper = root.findChildByTag(oo0oOoOO.oo0oOoOO(new byte[]{}, 112));
  }

  private void reportClick(MotionEvent event) {
    if (!clickReported) {
      int stage = ScreenUtils2.getDensityDpi(AppContextHolder.getContext());
      float density = ScreenUtils2.getDensity(AppContextHolder.getContext());
      float scale = ScreenUtils2.getScaledDensity(AppContextHolder.getContext());
      // Values go to the builder setters exactly as written: down point, up point, down time, the
      // up event's time, tool type, device id and rating. Changing a setter changes what the
      // report carries. The enabled check is encoded as 1 when enabled and 2 otherwise.
      MaterialInfo materialInfo = new MaterialInfo.Builder().setOffset(downX).setDurationRatio(downY)
          .setAreaRatio(upX).setHeightRatio(upY).setEndTime(downTime)
          .setStartTime(event.getEventTime()).setAppStatus(event.getToolType(0))
          .setWidth(event.getDeviceId()).setRating(rating)
          .setExtraCount(AdSdkManager.getInstance().isEnabled(AppContextHolder.getContext()) ? 1 : 2).setStage(stage)
          .setDensity(density).setScale(scale)
          .build();
      AdEventReporter.reportAdDetail(OO.oo0oOoOO(new byte[]{}, 131), adInfo, materialInfo, templateName, true, null, -1, false);
    }
    // Set outside the guard, so repeated calls stay no-ops after the first report.
    clickReported = true;
  }


  @Override
  public void onTouch(BaseComponentView component, MotionEvent event) {
    if (event == null) {
      return;
    }
    // After the report, every later touch is ignored, new downs included.
    if (clickReported) {
      return;
    }
    // getAction is compared unmasked, so only primary-pointer down and up match; secondary-pointer
    // events carry other codes and fall to default.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // getDownTime and the up event's getEventTime share the uptime clock, so in the report
        // their difference is the press length.
        downTime = event.getDownTime();
        downX = event.getRawX();
        downY = event.getRawY();
        // 主动取消动画
        cancelAnimation();
        break;
      case MotionEvent.ACTION_UP:
        upX = event.getRawX();
        upY = event.getRawY();
        reportClick(event);
        break;
      case MotionEvent.ACTION_MOVE:
      default:
    }
  }
}
