/*
 * Opens an ad's deep link in another app, or falls back to an in-app web page, a listener-driven
 * ad load, or another AdHandler. handle() tries the link configured on the ad through
 * tryOpenFromAd first, then the ClickExtra link through tryOpenUrl, then the fallback handler.
 * Every outcome writes flags into one JSONObject that is reported through
 * EventReporter.reportCodeDetail. tryOpenUrl builds an intent and checks whether the device
 * resolves it; openIntent launches it through ActivityStarter and reports success or failure. The
 * setters for silent, dialog mode, tracked, deep-link URL, video controller and fallback listener
 * must be called before handle(), because they steer its branches and event keys.
 */
package com.bytedance.sdk.openadsdk.core.action.chain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.AdEventTracker;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.action.chain.handler.AdHandler;
import com.bytedance.sdk.openadsdk.core.web.launch.WebPageLauncher;
import com.bytedance.sdk.openadsdk.core.setting.load.SettingLoader;
import com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.UrlParamUtils;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.core.live.filter.SourceChecker;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdTypeConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdvanceInfo;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.settings.PlayConfig;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.video.player.VideoListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import strings.table.lookup.text.codec.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one ad click; the handled field and the resume hook keep state across the
 * callbacks of that click.
 */
public class DeepLinkHandler implements AdHandler {

  private AdModel adModel;
  private Context context;
  /**
   * Handler that handle() delegates to when no ClickExtra link exists, or when dialog mode ends
   * without a successful launch.
   */
  private AdHandler fallback;
  /**
   * Used only when the ClickExtra action type is 2, dialog mode is off and opening the link did
   * not return true; it then loads the ad with its dialog hidden.
   */
  private AdInteractionBinder fallbackListener;
  /**
   * Bridge function from AdSdkManager that checkAllowedByService queries; when it is null every
   * such check returns false.
   */
  private Function<SparseArray<Object>, Object> resultFunction;
  private String adTag;
  private String deepLinkUrl;
  private VideoListener videoController;
  private ClickExtra linkInfo;
  /**
   * When true, reportFinish stops before its final throwable report; the earlier events are still
   * sent.
   */
  private boolean silent;
  /**
   * Picks between alternative event keys after a launch and in reportFinish, and is recorded in
   * the info object.
   */
  private boolean tracked = false;
  /**
   * Dialog mode makes openIntent ask the service before reporting, and makes handle() route
   * failures to the fallback handler instead of returning the result.
   */
  private boolean dialogMode = false;
  /**
   * Set by the first dialog-mode reportFinish call that the service does not allow; later calls on
   * this instance then skip the no-click event.
   */
  private boolean handled;

  public DeepLinkHandler(AdHandler fallback, AdModel adModel, String adTag, ClickExtra clickExtra,
      Context context) {
    this.fallback = fallback;
    this.adModel = adModel;
    this.adTag = adTag;
    this.context = context;
    this.linkInfo = clickExtra;
    this.resultFunction = AdSdkManager.getInstance().getBridgeFunction();
  }

  public void setSilent(boolean silent) {
    this.silent = silent;
  }

  public void setDialogMode(boolean dialogMode) {
    this.dialogMode = dialogMode;
  }

  /**
   * Returns the url unchanged when it is empty, when there is no model or AdvanceInfo, when
   * PlayConfig is disabled, or when any step throws. Otherwise it returns the url rebuilt with the
   * advance ad id and creative id added to its query.
   */
  private String appendAdParams(final String url) {
    if (TextUtils.isEmpty(url)) {
      return url;
    }
    if (adModel == null) {
      return url;
    }
    if (!PlayConfig.isEnabled(adModel)) {
      return url;
    }
    AdvanceInfo adInfo = adModel.getAdvanceInfo();
    if (adInfo == null) {
      return url;
    }
    // 附加下广告参数
    try {
      String advanceAdId = adInfo.getAdvanceAdId();
      String advanceCreativeId = adInfo.getAdvanceCreativeId();
      // put() on the parsed query map replaces any parameter that already has the same key, so
      // existing values for these two keys are overwritten rather than duplicated.
      Map<String, String> params = UrlParamUtils.parseQuery(url);
      params.put(StringDecoder.decode(new byte[]{}, 111), advanceAdId);
      params.put(StringTable.decode(new byte[]{}, 51), advanceCreativeId);
      String finalUrl = UrlParamUtils.buildUrl(url, params);
      // The LogHelper flag is set only after the rebuilt URL exists, so it marks that parameters
      // were actually appended.
      LogHelper.getInstance().put(StringDecoder.decode(new byte[]{}, 43), true);
      return finalUrl;
    } catch (Exception ignored) {
    }
    return url;
  }

  /**
   * Used for AdTypeConfig type 1. The URL is resolved by AdTypeConfig rather than opened raw, and
   * the launcher's handle() result becomes the open result, so a web-page failure counts as a
   * failed deep link.
   */
  private boolean openInAppBrowser() {
    String targetUrl = AdTypeConfig.getUrl(adModel, deepLinkUrl);
    WebPageLauncher webLauncher = new WebPageLauncher(
        adModel, context, adTag, AppUtils.getTypeFromName(adTag)
    );
    webLauncher.setReportEnabled(true);
    webLauncher.setPageUrl(targetUrl);
    webLauncher.setVideoPlayer(videoController);
    return webLauncher.handle(new HashMap<>());
  }

  public void setVideoController(VideoListener videoController) {
    this.videoController = videoController;
  }

  public void setTracked(boolean tracked) {
    this.tracked = tracked;
  }

  public void setFallbackListener(AdInteractionBinder fallbackListener) {
    this.fallbackListener = fallbackListener;
  }

  public void setDeepLinkUrl(String deepLinkUrl) {
    this.deepLinkUrl = deepLinkUrl;
  }

  /**
   * Returns a new empty ClickExtra when none was passed to the constructor, so callers get an
   * object whose deep-link URL is empty.
   */
  private ClickExtra getLinkInfo() {
    return linkInfo != null ? linkInfo : new ClickExtra();
  }

  public String getUrlScheme(String url) {
    if (TextUtils.isEmpty(url)) {
      return "";
    }
    Uri uri = Uri.parse(url);
    if (uri == null) {
      return "";
    }
    if (TextUtils.isEmpty(uri.getScheme())) {
      return "";
    }
    return uri.getScheme().toLowerCase(Locale.US);
  }

  /**
   * Returns null when nothing was launched: an empty URL, or an intent the device cannot resolve.
   * Otherwise it returns openIntent's result, true only if the launch succeeded synchronously.
   * handle() treats null and false differently, so keep the three-way result.
   */
  public Boolean tryOpenUrl(final Map<String, Object> diffData, String url, JSONObject info) {
    url = appendAdParams(url);
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    // Clears ClickExtra's static lookup key before each attempt, so a value from an earlier click
    // does not carry over.
    ClickExtra.setLookupKey((String) null);
    Uri uri = Uri.parse(url);
    final Intent intent = new Intent(StringTable.decode(new byte[]{}, 144));
    intent.setData(uri);
    // Report event
    {
      if (tracked) {
        AdEventReporter.sendEventWithStrings(adModel, adTag, StringTable.decode(new byte[]{}, 238), getUrlScheme(url));
      }
    }
    final boolean proceedOnSuccess;
    // support is true when the app may query other packages. Only then can canResolveIntent give a
    // meaningful answer; otherwise the launch is attempted blindly.
    boolean support = !AppUtils.isQueryRestricted(context);
    try {
      info.putOpt(StringDecoder.decode(new byte[]{}, 136), tracked);
      info.putOpt(StringDecoder.decode(new byte[]{}, 172), support);
    } catch (Exception ignored) {
    }
    if (support) {
      final boolean success = AppUtils.canResolveIntent(context, intent);
      try {
        info.putOpt(StringDecoder.decode(new byte[]{}, 151), success);
      } catch (Exception ignored) {
      }
      if (success) {
        return openIntent(diffData, intent, true, info);
      }
      // An unresolvable intent is reported with proceedOnSuccess true, so the dialog-mode "not
      // proceeding" event is skipped. Status 1 marks it, and null lets handle() move on to its
      // fallbacks.
      reportFinish(diffData, true, null);
      reportStatus(1);
      return null;
    }
    // On a query-restricted device, proceedOnSuccess is false, so a launch failure in dialog mode
    // also sends the extra event in reportFinish.
    proceedOnSuccess = false;
    try {
      info.putOpt(StringTable.decode(new byte[]{}, 144), SourceChecker.isSupportedUrl(url));
      // The ad's fallback URL and its scheme are recorded for diagnostics only; nothing here opens
      // it.
      String unsupportedUrl = adModel.getFallbackUrl();
      if (unsupportedUrl != null && unsupportedUrl.length() > 0) {
        info.putOpt(StringTable.decode(new byte[]{}, 131), getUrlScheme(unsupportedUrl));
      }
      info.putOpt(StringDecoder.decode(new byte[]{}, 63), unsupportedUrl);
    } catch (Throwable t) {
    }
    return openIntent(diffData, intent, proceedOnSuccess, info);
  }

  /**
   * Builds the "open app" confirmation shown after a quick return from the launched app. The title
   * is a default text when the app name is empty, otherwise a prefix followed by the name.
   */
  private void showOpenDialog(final Intent intent) {
    if (adModel == null || context == null || intent == null) {
      return;
    }
    String appName = "";
    if (adModel.getAppInfo() != null) {
      appName = adModel.getAppInfo().getName();
    }
    String title = TextUtils.isEmpty(appName)
        ? StringDecoder.decode(new byte[]{}, 7)
        : StringTable.decode(new byte[]{}, 115) + appName;
    String shopName = adModel.getTargetUrl();
    AdClickHandler.showDialog(
        context,
        shopName,
        appName,
        title,
        StringDecoder.decode(new byte[]{}, 152),
        StringDecoder.decode(new byte[]{}, 191),
        new AdClickHandler.DialogListener() {
          @Override
          public void onDialogBtnYes() {
            // Yes records a click event and relaunches the same intent. No and cancel do nothing,
            // so declining leaves no trace here.
            Map<String, Object> dialogClick = new HashMap<>();
            dialogClick.put(StringTable.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 103));
            AdEventReporter.sendMapEvent(adModel, adTag, StringDecoder.decode(new byte[]{}, 60), dialogClick);
            ActivityStarter.startActivity(
                context,
                intent,
                new ActivityStarter.Callback() {
                  @Override
                  public void onSuccess() {
                    com.bytedance.sdk.openadsdk.core.events.EventReporter.getInstance().reportAsync(adModel, adTag, false);
                    AdEventReporter.reportThrowable(adModel, adTag, StringTable.decode(new byte[]{}, 179), (Throwable) null);
                  }

                  @Override
                  public void onFailure(Throwable e) {
                    AdEventReporter.reportThrowable(adModel, adTag, StringTable.decode(new byte[]{}, 224), e);
                  }
                },
                TextUtils.equals(StringTable.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 45))
            );
          }

          @Override
          public void onDialogBtnNo() {
          }

          @Override
          public void onDialogCancel() {
          }
        }
    );
  }

  /**
   * Returns null when the ad has no usable deep link: an empty URL, or one that
   * AdTypeConfig.hasText rejects. Otherwise it returns the open result, and handle() continues to
   * the ClickExtra link unless that result is TRUE.
   */
  private Boolean tryOpenFromAd(JSONObject info) {
    Boolean success;
    try {
      info.putOpt(StringTable.decode(new byte[]{}, 145), deepLinkUrl);
    } catch (JSONException ignored) {
    }
    if (TextUtils.isEmpty(deepLinkUrl)) {
      return null;
    }
    if (!AdTypeConfig.hasText(adModel, deepLinkUrl)) {
      return null;
    }
    int type = AdTypeConfig.getType(adModel, deepLinkUrl);
    if (type != 1) {
      String targetUrl = AdTypeConfig.getUrl(adModel, deepLinkUrl);
      // A fresh empty map is passed instead of the caller's diffData, so the scene type read in
      // checkAllowedByService comes from an empty map on this path.
      Map<String, Object> diffData = new HashMap<>();
      success = tryOpenUrl(diffData, targetUrl, info);
    } else {
      success = openInAppBrowser();
    }
    try {
      info.putOpt(StringTable.decode(new byte[]{}, 188), type);
      info.putOpt(StringDecoder.decode(new byte[]{}, 135), success);
    } catch (JSONException ignored) {
    }
    return success;
  }

  /**
   * Applies the intent flags and arms the resume dialog before launching, because the hook must
   * exist before the user can leave and return. It then reports a launch event and starts the
   * activity.
   */
  private Boolean openIntent(final Map<String, Object> diffData, final Intent intent, final boolean proceedOnSuccess, final JSONObject info) {
    AppUtils.applyIntentFlags(intent);
    handleIntent(intent);
    Map<String, Object> nameMap = new HashMap<>();
    nameMap.put(StringDecoder.decode(new byte[]{}, 27), StringTable.decode(new byte[]{}, 207));
    // In dialog mode the launch event is sent only when the service does not allow it; outside
    // dialog mode it is always sent.
    if (dialogMode) {
      boolean flag = checkAllowedByService(adTag, StringDecoder.decode(new byte[]{}, 204), adModel, diffData);
      if (!flag) {
        AdEventReporter.sendMapEvent(adModel, adTag, StringTable.decode(new byte[]{}, 99), nameMap);
      }
      try {
        info.putOpt(StringDecoder.decode(new byte[]{}, 54), flag);
      } catch (JSONException ignored) {
      }
    } else {
      AdEventReporter.sendMapEvent(adModel, adTag, StringTable.decode(new byte[]{}, 66), nameMap);
    }
    // The return value is read right after startActivity, so it is true only if onSuccess ran
    // before startActivity returned; callbacks that run later only report events.
    final AtomicBoolean handledRef = new AtomicBoolean(false);
    ActivityStarter.startActivity(
        context, intent,
        new ActivityStarter.Callback() {
          @Override
          public void onSuccess() {
            handledRef.set(true);
            if (tracked) {
              AdEventReporter.reportThrowable(adModel, adTag, StringDecoder.decode(new byte[]{}, 191), (Throwable) null);
              AdEventReporter.reportThrowable(adModel, adTag, StringDecoder.decode(new byte[]{}, 156), (Throwable) null);
            } else {
              AdEventReporter.reportThrowable(adModel, adTag, StringDecoder.decode(new byte[]{}, 145), (Throwable) null);
            }
            com.bytedance.sdk.openadsdk.core.events.EventReporter.getInstance().reportAsync(adModel, adTag, tracked);
            // Status 0 marks a launch success in reportStatus.
            forwardReportStatus(DeepLinkHandler.this, 0);
          }

          @Override
          public void onFailure(Throwable e) {
            handledRef.set(false);
            // A failed launch runs reportFinish with this path's proceedOnSuccess, then reports
            // status 3.
            forwardFinish(DeepLinkHandler.this, diffData, proceedOnSuccess, e);
            forwardReportStatus(DeepLinkHandler.this, 3);
          }
        },
        TextUtils.equals(StringTable.decode(new byte[]{}, 83), StringTable.decode(new byte[]{}, 83))
    );
    return handledRef.get();
  }

  /**
   * Outcomes in order: ad link opened gives true; no ClickExtra link gives the fallback result;
   * listener fallback gives true; a non-null result outside dialog mode is returned; a dialog-mode
   * failure goes to the fallback; anything else gives false. For example, outside dialog mode an
   * unresolvable ClickExtra link with action type 2 and a listener gives true; without the
   * listener it gives false.
   */
  @Override
  public boolean handle(Map<String, Object> diffData) {
    boolean success = false;
    JSONObject info = new JSONObject();
    boolean openedFromAd = false;
    boolean hasLinkInfo = false;
    boolean webFallback = false;
    Boolean result = null;
    try {
      Boolean openFlag = tryOpenFromAd(info);
      // Only TRUE counts; both null and FALSE from the ad link fall through to the ClickExtra
      // link.
      if (openFlag != null && openFlag) {
        openedFromAd = true;
        try {
          info.putOpt(StringDecoder.decode(new byte[]{}, 1), true);
        } catch (Exception ignored) {
        }
      } else {
        ClickExtra clickExtra = getLinkInfo();
        if (clickExtra == null) {
          clickExtra = adModel.getClickExtra();
        }
        if (clickExtra != null && !TextUtils.isEmpty(clickExtra.getDeepLinkUrl())) {
          hasLinkInfo = true;
          String targetUrl = clickExtra.getDeepLinkUrl();
          result = tryOpenUrl(diffData, targetUrl, info);
          try {
            info.putOpt(StringDecoder.decode(new byte[]{}, 177), result);
            info.putOpt(StringTable.decode(new byte[]{}, 32), targetUrl);
          } catch (Exception ignored) {
          }
          // A null result (unresolvable) and a false result (failed launch) both trigger the
          // listener fallback, and webFallback later makes handle() return true.
          if (clickExtra.getActionType() == 2 && fallbackListener != null && !dialogMode
              && (result == null || !result)) {
            fallbackListener.setShowDialog(false);
            fallbackListener.loadAd(adModel, SettingLoader.getBooleanFlag(diffData));
            webFallback = true;
          }
        } else {
          // With no ClickExtra link, the fallback handler's result becomes success, which stays
          // false when there is no fallback.
          try {
            info.putOpt(StringTable.decode(new byte[]{}, 69), true);
          } catch (Exception ignored) {
          }
          if (fallback != null) {
            success = fallback.handle(diffData);
          }
        }
      }
    } catch (Throwable t) {
      try {
        info.putOpt(StringDecoder.decode(new byte[]{}, 105), true);
        info.putOpt(StringDecoder.decode(new byte[]{}, 230), adModel.getLogKey());
        info.putOpt(StringDecoder.decode(new byte[]{}, 235), adModel.getTrackTag());
        info.putOpt(StringDecoder.decode(new byte[]{}, 241), adModel.getCreativeId());
      } catch (Exception ignored) {
      }
      EventReporter.getInstance().reportCodeDetail(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 225), 0, info);
      throw t;
    }
    // Each exit below adds its own flag plus the log key, track tag and creative id before
    // reporting, so every call of handle() sends exactly one reportCodeDetail unless it throws.
    if (openedFromAd) {
      try {
        info.putOpt(StringDecoder.decode(new byte[]{}, 177), true);
        info.putOpt(StringTable.decode(new byte[]{}, 156), adModel.getLogKey());
        info.putOpt(StringDecoder.decode(new byte[]{}, 43), adModel.getTrackTag());
        info.putOpt(StringTable.decode(new byte[]{}, 240), adModel.getCreativeId());
      } catch (Exception ignored) {
      }
      EventReporter.getInstance().reportCodeDetail(StringDecoder.decode(new byte[]{}, 198), StringTable.decode(new byte[]{}, 30), 0, info);
      return true;
    }
    if (!hasLinkInfo) {
      try {
        info.putOpt(StringTable.decode(new byte[]{}, 161), true);
        info.putOpt(StringDecoder.decode(new byte[]{}, 100), adModel.getLogKey());
        info.putOpt(StringTable.decode(new byte[]{}, 151), adModel.getTrackTag());
        info.putOpt(StringDecoder.decode(new byte[]{}, 55), adModel.getCreativeId());
      } catch (Exception ignored) {
      }
      EventReporter.getInstance().reportCodeDetail(StringDecoder.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 237), 0, info);
      return success;
    }
    if (webFallback) {
      try {
        info.putOpt(StringTable.decode(new byte[]{}, 205), true);
        info.putOpt(StringTable.decode(new byte[]{}, 111), adModel.getLogKey());
        info.putOpt(StringDecoder.decode(new byte[]{}, 113), adModel.getTrackTag());
        info.putOpt(StringTable.decode(new byte[]{}, 236), adModel.getCreativeId());
      } catch (Exception ignored) {
      }
      EventReporter.getInstance().reportCodeDetail(StringTable.decode(new byte[]{}, 86), StringTable.decode(new byte[]{}, 160), 0, info);
      return true;
    }
    if (result != null && !dialogMode) {
      try {
        info.putOpt(StringDecoder.decode(new byte[]{}, 163), true);
        info.putOpt(StringDecoder.decode(new byte[]{}, 138), adModel.getLogKey());
        info.putOpt(StringDecoder.decode(new byte[]{}, 126), adModel.getTrackTag());
        info.putOpt(StringTable.decode(new byte[]{}, 230), adModel.getCreativeId());
      } catch (Exception ignored) {
      }
      EventReporter.getInstance().reportCodeDetail(StringTable.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 73), 0, info);
      return result;
    }
    // Reached only in dialog mode. A TRUE result in dialog mode skips this block and ends in the
    // final false branch.
    if (dialogMode && (result == null || !result)) {
      try {
        info.putOpt(StringTable.decode(new byte[]{}, 142), true);
        info.putOpt(StringDecoder.decode(new byte[]{}, 82), adModel.getLogKey());
        info.putOpt(StringDecoder.decode(new byte[]{}, 22), adModel.getTrackTag());
        info.putOpt(StringDecoder.decode(new byte[]{}, 152), adModel.getCreativeId());
      } catch (Exception ignored) {
      }
      EventReporter.getInstance().reportCodeDetail(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 160), 0, info);
      return fallback != null && fallback.handle(diffData);
    }
    try {
      info.putOpt(StringDecoder.decode(new byte[]{}, 203), true);
      info.putOpt(StringTable.decode(new byte[]{}, 178), adModel.getLogKey());
      info.putOpt(StringTable.decode(new byte[]{}, 146), adModel.getTrackTag());
      info.putOpt(StringTable.decode(new byte[]{}, 118), adModel.getCreativeId());
    } catch (Exception ignored) {
    }
    EventReporter.getInstance().reportCodeDetail(StringTable.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 39), 0, info);
    return false;
  }

  /**
   * Sent only when the model's stats flag is 1. The statuses used here are 0 after a launch
   * success, 1 for an unresolvable intent and 3 after a launch failure.
   */
  private void reportStatus(int status) {
    if (adModel != null && adModel.getStatsFlag() == 1) {
      AdEventReporter.reportMaterialEvent(adModel, adTag, 1, 1, status, SdkVersion.current());
    }
  }

  /**
   * Sends a set of events that depends on dialog mode, proceedOnSuccess, the handled flag and the
   * service answer, then reports the throwable unless silent is set.
   */
  private void reportFinish(Map<String, Object> diffData, boolean proceedOnSuccess, Throwable t) {
    if (dialogMode && !proceedOnSuccess) {
      AdEventReporter.sendSimpleEvent(adModel, adTag, StringDecoder.decode(new byte[]{}, 179));
    }
    boolean skipNoClick = false;
    if (dialogMode) {
      AdEventReporter.sendSimpleEvent(adModel, adTag, StringDecoder.decode(new byte[]{}, 1));
      // Short-circuit order matters: once handled is true the service is not queried again, and
      // outside dialog mode the no-click event is always sent.
      if (handled || checkAllowedByService(adTag, StringTable.decode(new byte[]{}, 135), adModel, diffData)) {
        skipNoClick = true;
      } else {
        handled = true;
      }
    }
    if (!skipNoClick) {
      AdEventReporter.sendMapEvent(adModel, adTag, StringTable.decode(new byte[]{}, 126), null);
    }
    if (silent) {
      return;
    }
    // The throwable key switches only when dialog mode and tracked are both set.
    String thrKey = StringDecoder.decode(new byte[]{}, 41);
    if (dialogMode && tracked) {
      thrKey = StringTable.decode(new byte[]{}, 206);
    }
    AdEventReporter.reportThrowable(adModel, adTag, thrKey, t);
  }

  /**
   * Sends a type-2 bridge request that carries the tag, the key, the scene type read from diffData
   * and the model's raw JSON, expecting a Boolean. A null function or a null answer both count as
   * not allowed.
   */
  private boolean checkAllowedByService(String tag, String key, AdModel model, Map<String, Object> diffData) {
    if (resultFunction == null) {
      return false;
    }
    final int sceneType = BaseAdRequestHandler.readType(diffData);
    AdRequestParams ar = new AdRequestParams<>().with(StringTable.decode(new byte[]{}, 108), tag)
        .with(StringTable.decode(new byte[]{}, 104), key)
        .with(StringDecoder.decode(new byte[]{}, 39), Integer.valueOf(sceneType))
        .with(StringTable.decode(new byte[]{}, 189), model.getRawJson().toString());
    Object result = resultFunction.apply(
        RequestBuilder.create().setType(2).setResultType(Boolean.class).put(0, ar).build()
    );
    return result != null && (Boolean) result;
  }

  /**
   * startTime is captured first, so the 3-second window below measures from the launch.
   */
  public void handleIntent(final Intent intent) {
    final long startTime = System.currentTimeMillis();
    if (adModel == null || intent == null || context == null) {
      return;
    }
    final ClickExtra clickExtra = adModel.getClickExtra();
    // When the duration is 2, the event has not been reported yet and the LogHelper flag is set,
    // the click is tracked and no resume dialog is armed.
    if (clickExtra != null && clickExtra.getDuration() == 2 && !clickExtra.isReported()
        && LogHelper.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, 176), false)) {
      AdEventTracker.track(adModel, adTag);
      return;
    }
    if (!adModel.isOpenDialogEnabled()) {
      return;
    }
    final ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
    if (tracker == null) {
      return;
    }
    // The hook fires on the next resume and always clears itself. If the launch is at t and the
    // user returns at t+2500 ms, the dialog shows; at t+4000 ms it does not, and the hook is still
    // removed.
    tracker.setResumeHook(new ActivityLifecycleTracker.ResumeHook() {
      @Override
      public void onResumed() {
        // only offer the dialog when the resume follows the launch closely
        if (System.currentTimeMillis() - startTime <= 3000L) {
          forwardOpenDialog(DeepLinkHandler.this, intent);
        }
        if (tracker != null) {
          tracker.clearResumeHook();
        }
      }
    });
  }

  /**
   * These static accessors expose private state and methods to the anonymous callbacks above and
   * to other classes that hold a handler.
   */
  public static String getAdTag(DeepLinkHandler deepLinkHandler) {
    return deepLinkHandler.adTag;
  }

  public static Context getContext(DeepLinkHandler deepLinkHandler) {
    return deepLinkHandler.context;
  }

  public static AdModel getAdModel(DeepLinkHandler deepLinkHandler) {
    return deepLinkHandler.adModel;
  }

  /**
   * Lets the ActivityStarter callbacks run reportStatus on the outer instance.
   */
  public static void forwardReportStatus(DeepLinkHandler deepLinkHandler, int status) {
    deepLinkHandler.reportStatus(status);
  }

  public static void forwardOpenDialog(DeepLinkHandler deepLinkHandler, Intent intent) {
    deepLinkHandler.showOpenDialog(intent);
  }

  /**
   * Uses a raw Map parameter, which is passed straight to reportFinish as its diffData.
   */
  public static void forwardFinish(DeepLinkHandler deepLinkHandler, Map diffData, boolean proceedOnSuccess,
      Throwable t) {
    deepLinkHandler.reportFinish(diffData, proceedOnSuccess, t);
  }

  public static boolean isTracked(DeepLinkHandler deepLinkHandler) {
    return deepLinkHandler.tracked;
  }
}
