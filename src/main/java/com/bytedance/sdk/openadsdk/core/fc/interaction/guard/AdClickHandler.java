/*
 * Runs the click flow for one ad: an optional ActionPolicy decides whether confirmation applies,
 * then app info and display fields are assembled and a download dialog is opened, either through a
 * template URL or directly. Setters and bindPolicy come first, then shouldShow, then handleClick
 * or dispatchClick, which both end in performClick. Dialog and render listeners report confirm,
 * cancel and render outcomes through AdEventReporter, each with a payload from buildBaseJson that
 * carries the policy's state. The public static accessors let the anonymous listeners and the
 * background runnable reach private members.
 */
package com.bytedance.sdk.openadsdk.core.fc.interaction.guard;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.device.DownloadDialogHelper;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.download.interaction.callback.ConfirmListener;
import com.bytedance.sdk.openadsdk.core.download.interaction.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdCreative;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterial;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo2;
import com.bytedance.sdk.openadsdk.core.settings.ReportInfo;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback;
import com.stringpool.data.table.StringTable;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdClickHandler {
    /**
     * Notified through onConfirmed when the user confirms in the dialog.
     */
    private ConfirmListener adConfig;
    private Context context;
    /**
     * Copied into the policy only inside bindPolicy, so calling setEnabled afterwards does not
     * reach an already bound policy.
     */
    private boolean enabled = true;
    private AdModel adInfo;
    private ActionPolicy policy;
    /**
     * skipDialog, mode and forceShow are pushed into a ConditionalPolicy on every shouldShow call
     * rather than at bind time.
     */
    private boolean skipDialog = false;
    private int mode = 0;
    private boolean forceShow = false;

    /**
     * 广告点击的内部执行器，用于检查是否满足展示条件
     *
     * @param context 广告展示环境
     * @param adInfo  广告数据
     */
    public AdClickHandler(Context context, AdModel adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    /**
     * 检查广告是否满足展示条件
     *
     * @param tryShow 为true时总是按网络与大小条件判断
     */
    public boolean shouldShow(boolean tryShow) {
        // Without a bound policy the answer is true. A ConditionalPolicy receives strict (tryShow
        // or forceShow), ready (skipDialog) and level (mode) immediately before evaluation, so the
        // latest setter values always apply; other policy types get none of these.
        if (policy == null) return true;
        if (policy instanceof ConditionalPolicy) {
            ((ConditionalPolicy) policy).setStrict(tryShow || forceShow);
            ((ConditionalPolicy) policy).setReady(skipDialog);
            ((ConditionalPolicy) policy).setLevel(mode);
        }

        return policy.tryShow();
    }

    /**
     * Unlike the ConfirmListener overload, which only stores the listener, this binds the policy
     * with this handler's own ad model.
     */
    public void setAdConfig(ActionPolicy policy) {
        bindPolicy(policy, adInfo);
    }

    /**
     * 是否强制展示
     *
     * @param forceShow true时强制展示
     */
    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public void setAdConfig(ConfirmListener adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * 是否按执行模式判断本次弹窗
     *
     * @param skipDialog 设置为true时按mode判断
     */
    public void setSkipDialog(boolean skipDialog) {
        this.skipDialog = skipDialog;
    }

    /**
     * 广告组件的执行模式
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Passing null clears the policy, and shouldShow then returns true. Otherwise the policy gets
     * this handler's context, the given ad model (which may differ from the handler's) and the
     * enabled flag as it stands now.
     */
    public void bindPolicy(ActionPolicy cycle, AdModel adInfo) {
        policy = cycle;
        if (policy == null) return;
        policy.setContext(context);
        policy.setAdInfo(adInfo);
        policy.setEnabled(enabled);
    }


    /**
     * 广告是否开启
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 执行点击之后的操作
     *
     * @param type 上报标记
     */
    public void handleClick(String type, LoadCallback callBack) {
        // Always passes null download info, so performClick takes app info from the ad model
        // itself.
        if (adInfo == null) return;
        performClick(null, type, callBack);
    }

    /**
     * 广告点击后，立即执行后的操作
     *
     * @param info        下载信息
     * @param type        上报标记
     * @param eventItemId 用于查询下载信息的id
     * @param callBack    回调
     */
    public void dispatchClick(AdInfo2 info, String type, String eventItemId, LoadCallback callBack) {
        if (adInfo == null) return;
        // The download info is loaded on a worker thread only when it is missing, the ad's
        // download mode is 2 and the policy is not a DirectPolicy; performClick then runs on that
        // worker thread.
        if (info == null && adInfo.getDownloadMode() == 2 && !(policy instanceof DirectPolicy)) {
            // 缺少下载信息时在后台线程查询后再执行
            ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 163)) {
                @Override
                public void run() {
                    AdInfo2 item = AppContextHolder.get().loadDownloadInfo(getAdInfo(AdClickHandler.this), eventItemId);
                    performClickOn(AdClickHandler.this, item, type, callBack);
                }
            });
        } else {
            performClick(info, type, callBack);
        }
    }

    /**
     * Builds three values: url (a JSON string), id and ratio. It takes them from the download info
     * when present, otherwise from the ad model's app info, display name and creative description.
     * It then handles template preparation or a plain event, fills the dialog data, appends
     * extras, registers the render callback and shows the dialog.
     */
    private void performClick(AdInfo2 info, String tag, LoadCallback callBack) {
        DownloadDialogHelper.DialogListener listener = createDialogListener(tag, callBack);
        try {
            String url = "";
            String ratio = "";
            String id = "";

            if (info != null) {
                AdMaterial inter = adInfo.getMaterial();
                if (inter != null) {
                    // Material extras and ratio are copied onto the download info before toJson so
                    // that the serialized JSON includes them.
                    info.setExtras(inter.getExtras());
                    info.setRatio(inter.getRatio());
                }

                url = info.toJson();
                id = info.getAdId();
                ratio = info.getDescription();
            } else {
                url = adInfo.getAppInfoJson();
                id = AppUtils.getDisplayName(adInfo);
                AdCreative creative = adInfo.getCreative();
                if (creative != null) {
                    ratio = creative.getDescription();
                }
            }

            // If a template exists but is not ready, it is prepared here and the value returned is
            // reported as the from field; ads without a template send a plain event instead.
            if (UgenoUtils.hasTemplate(adInfo)) {
                if (!UgenoUtils.isTemplateReady(context, adInfo, id)) {
                    int mode = UgenoUtils.prepareTemplate(context, adInfo, id);
                    reportResult(adInfo, tag, mode, 0, "");
                }
            } else {
                AdEventReporter.sendJsonEventWithPayload(adInfo, tag, StringDecoder.decode(new byte[]{}, 242), buildBaseJson());
            }

            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, 142), id);
            data.put(StringDecoder.decode(new byte[]{}, 8), ratio);
            data.put(StringDecoder.decode(new byte[]{}, 55), adInfo.getWebTitle());
            url = appendExtras(url);
            showDelegate(tag);
            // Readiness is checked again after preparation, so a template prepared just above
            // takes the sendRequest path.
            if (UgenoUtils.isTemplateReady(context, adInfo, id)) {
                sendRequest(tag, listener, url, ratio, data);
            } else {
                DownloadDialogHelper.showDialog(context, adInfo.getSourceType(), url, data.toString(), listener, adInfo);
            }
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
    }

    public static ConfirmListener getAdConfig(AdClickHandler click) {
        return click.adConfig;
    }

    public static AdModel getAdInfo(AdClickHandler click) {
        return click.adInfo;
    }

    public static void performClickOn(
            AdClickHandler click,
            AdInfo2 info, String type, LoadCallback callBack) {
        click.performClick(info, type, callBack);
    }

    public static void reportResultOn(
            AdClickHandler click,
            AdModel model,
            String type,
            int state,
            int code,
            String msg) {
        click.reportResult(model, type, state, code, msg);
    }

    public static void reportStateOn(
            AdClickHandler click,
            String type,
            int state,
            String msg) {
        click.reportState(type, state, msg);
    }

    public static JSONObject baseJsonOf(AdClickHandler click) {
        return click.buildBaseJson();
    }

    /**
     * Changes the JSON only when the ad's delay setting is 4 or 3; on a parse failure the input
     * string is returned unchanged. With 4, it adds a tag, a URL and a formatted count from the
     * create time, plus size and progress fields only when report info exists, returning early
     * without them otherwise. With 3, it adds one fixed key and value.
     */
    private String appendExtras(String url) {
        String resultUrl = url;
        int component = SdkConfig.getDelay(adInfo);
        try {
            if (component == 4) {
                JSONObject content = new JSONObject(resultUrl);
                content.put(StringTable.decode(new byte[]{}, 153), SdkConfig.getTag(adInfo));
                content.put(StringTable.decode(new byte[]{}, 55), SdkConfig.getUrl(adInfo));
                content.put(StringDecoder.decode(new byte[]{}, 134), formatDownloadCount(adInfo.getCreateTime()));
                ReportInfo report = adInfo.getReportInfo();
                if (report == null) {
                    return content.toString();
                }
                content.put(StringDecoder.decode(new byte[]{}, 200), formatMegabytes(report.getFileSize()));
                content.put(StringDecoder.decode(new byte[]{}, 138), formatSize(report.getProgress()));
                resultUrl = content.toString();
            } else if (component == 3) {
                JSONObject channel = new JSONObject(resultUrl);
                channel.put(StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 65));
                resultUrl = channel.toString();
            }
        } catch (JSONException ignored) {
        }
        return resultUrl;
    }

    /**
     * Sent by the callback registered in showDelegate, with state 0 on render success and 1 on
     * failure.
     */
    private void reportState(String type, int state, String msg) {
        JSONObject value = buildBaseJson();
        try {
            value.put(StringDecoder.decode(new byte[]{}, 210), msg);
            value.put(StringTable.decode(new byte[]{}, 248), state);
        } catch (Exception ignored) {
        }
        AdEventReporter.sendJsonEventWithPayload(adInfo, type, StringDecoder.decode(new byte[]{}, 46), value);
    }

    /**
     * The from value is always included; code, message and the cached template string are added
     * only when from is 6 (render failure), and the template lookup also needs a non-null model.
     * Other values of from are 5 for render success or whatever prepareTemplate returned.
     */
    private void reportResult(AdModel model, String tag, int from, int code, String msg) {
        JSONObject value = buildBaseJson();
        try {
            if (6 == from) {
                value.put(StringTable.decode(new byte[]{}, 60), code);
                if (model != null) {
                    String variation = model.getTemplateId();
                    value.put(StringTable.decode(new byte[]{}, 184), msg);
                    value.put(StringDecoder.decode(new byte[]{}, 197), resolveTemplate(variation));
                }
            }

            value.put(StringTable.decode(new byte[]{}, 132), from);
        } catch (Exception ignored) {
        }
        AdEventReporter.sendJsonEventWithPayload(adInfo, tag, StringDecoder.decode(new byte[]{}, 124), value);
    }

    /**
     * Returns null when no cache exists, otherwise the string stored under the template id, or an
     * empty string if nothing is stored.
     */
    private String resolveTemplate(String tmd) {
        AdCache cache = LogHelper.getCache();
        if (cache == null) {
            return null;
        }
        String template = cache.getString(tmd, "");
        return template;
    }

    /**
     * On confirm, the LoadCallback runs first, then the ConfirmListener, then
     * DialogState.confirmed is set and an event is reported. The "no" button does nothing, and
     * cancel only reports an event.
     */
    private DownloadDialogHelper.DialogListener createDialogListener(String type, LoadCallback callback) {
        return new DownloadDialogHelper.DialogListener() {
            @Override
            public void onDialogBtnYes() {
                if (callback != null) {
                    callback.onConfirm();
                }

                if (getAdConfig(AdClickHandler.this) != null) getAdConfig(AdClickHandler.this).onConfirmed();

                DialogState.confirmed = true;
                AdEventReporter.sendJsonEventWithPayload(getAdInfo(AdClickHandler.this), type, StringDecoder.decode(new byte[]{}, 27), baseJsonOf(AdClickHandler.this));
            }

            @Override
            public void onDialogBtnNo() {
            }

            @Override
            public void onDialogCancel() {
                AdEventReporter.sendJsonEventWithPayload(getAdInfo(AdClickHandler.this), type, StringTable.decode(new byte[]{}, 44), baseJsonOf(AdClickHandler.this));
            }
        };
    }

    /**
     * Used only on the template dialog path; after either outcome it clears the static render
     * callback on TTDelegateActivity so that a later render does not report again.
     */
    private RenderCallback createCallback(String type) {
        return new RenderCallback() {
            @Override
            public void onRenderSuccess(BaseComponentView<View> view) {
                reportResult(getAdInfo(AdClickHandler.this), type, 5, 0, "");
                TTDelegateActivity.setRenderCallback((RenderCallback) null);
            }

            @Override
            public void onRenderFail(int code, String msg) {
                reportResult(getAdInfo(AdClickHandler.this), type, 6, code, msg);
                TTDelegateActivity.setRenderCallback((RenderCallback) null);
            }
        };
    }

    /**
     * Acts only when the delay setting is 4, and registers before the dialog is shown. Its
     * callback clears itself after the first outcome.
     */
    private void showDelegate(String type) {
        if (SdkConfig.getDelay(adInfo) != 4) return;
        TTDelegateActivity.setRenderCallback(new RenderCallback() {
            @Override
            public void onRenderSuccess(BaseComponentView<View> view) {
                reportStateOn(AdClickHandler.this, type, 0, "");
                TTDelegateActivity.setRenderCallback((RenderCallback) null);
            }

            @Override
            public void onRenderFail(int code, String msg) {
                reportStateOn(AdClickHandler.this, type, 1, msg);
                TTDelegateActivity.setRenderCallback((RenderCallback) null);
            }
        });
    }

    /**
     * 10000_0000 is 100,000,000. Example: 123,456,789 rounds 1.23 to 1, 56,789 rounds 5.68 to 6,
     * 9,999 is returned as "9999", and zero or negative counts give a fixed fallback string.
     */
    public String formatDownloadCount(long count) {
        if (count >= 10000_0000) {
            long normCount = Math.round(count / 1E8);
            return String.format(StringTable.decode(new byte[]{}, 47), normCount);
        } else if (count >= 10000) {
            long normCount = Math.round(count / 10000.0);
            return String.format(StringTable.decode(new byte[]{}, 217), normCount);
        } else if (count > 0) {
            return String.valueOf(count);
        } else {
            return StringTable.decode(new byte[]{}, 103);
        }
    }

    /**
     * Converts bytes to megabytes as a double before formatting: 5,242,880 gives 5.0. Zero or
     * negative sizes give a fixed string.
     */
    public String formatMegabytes(long count) {
        if (count <= 0) {
            return StringDecoder.decode(new byte[]{}, 211);
        }

        return String.format(StringDecoder.decode(new byte[]{}, 212), count / 1024.0 / 1024.0);
    }

    /**
     * Unlike formatDownloadCount, this uses integer division, which truncates: 56,789 gives 5 and
     * 199,999,999 gives 1.
     */
    public String formatSize(long count) {
        if (count >= 10000_0000) {
            long normCount = count / 10000_0000;
            return String.format(StringTable.decode(new byte[]{}, 40), normCount);
        } else if (count >= 10000) {
            long normCount = count / 10000;
            return String.format(StringDecoder.decode(new byte[]{}, 192), normCount);
        } else if (count > 0) {
            return String.valueOf(count);
        } else {
            return StringDecoder.decode(new byte[]{}, 215);
        }
    }

    /**
     * Adds a boolean flag to extra in place, builds the template URL from the app info JSON and
     * description, and shows the dialog with a render callback attached.
     */
    private void sendRequest(String type, DownloadDialogHelper.DialogListener listener, String url, String dec, JSONObject extra) throws JSONException {
        extra.put(StringTable.decode(new byte[]{}, 41), true);
        String open = UgenoUtils.buildTemplateUrl(context, url, adInfo, dec);
        DownloadDialogHelper.showDialog(context, adInfo.getSourceType(), open, extra.toString(), listener, createCallback(type), adInfo);
    }

    /**
     * Builds a new object on every call. The state is 0 when no policy is bound or before a policy
     * sets it; ConditionalPolicy sets it to 1 whenever canShow runs.
     */
    private JSONObject buildBaseJson() {
        JSONObject extras = new JSONObject();
        try {
            int source = 0;
            if (policy != null) {
                source = policy.getState();
            }

            extras.put(StringTable.decode(new byte[]{}, 244), source);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }

        return extras;
    }
}
