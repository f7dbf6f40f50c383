/*
 * Sends the ad's cached material to a remote deep-link endpoint, shows the material's extra text
 * as a toast, and turns the server's reply into a reported value and a Listener call. show starts
 * the flow: it toasts, calls fetchRemote, and posts Callback2.onShow half a second later whatever
 * the request does. An error, an unsuccessful reply or an empty body reports 4 through
 * reportDismiss and is retried at most once, gated by the shared firstCall flag. The tag and
 * listener are read when a reply arrives, so set them before calling show.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdResponseListener;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.CacheInfo;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

// 请求服务端接口并上报结果
public class DeepLinkDialog {
    /**
     * Starts true and is flipped once by tryHandle and never reset, so one instance retries at
     * most once in its lifetime.
     */
    private final AtomicBoolean firstCall = new AtomicBoolean(true);
    private final Context context;
    private final AdModel adModel;
    private String tag;
    private Listener listener;

    public DeepLinkDialog(AdModel ad, Context context) {
        this.adModel = ad;
        this.context = context;
    }

    // 失败时只重试一次
    private void tryHandle(CacheInfo material) {
        // getAndSet checks and flips in one atomic step, so two failing callbacks racing here
        // still launch only one retry.
        if (firstCall.getAndSet(false)) {
            fetchRemote(material);
        }
    }

    private void fetchRemote(final CacheInfo material) {
        // No cached material means no request, no report and no listener call.
        if (material == null) {
            return;
        }
        try {
            JSONObject json = material.toCacheJson();
            // Both callbacks below treat an error, a null or unsuccessful response, and an empty
            // body alike: report 4, then try one retry.
            AppContextHolder.getInstance().requestDeepLink(json, new AdResponseListener.Callback<DownloadResponse>() {
                @Override
                public void onError(int code, String message) {
                    reportDismiss();
                    tryHandle(material);
                }

                @Override
                public void onSuccess(DownloadResponse data) {
                    if (data == null || !data.isSuccess() || TextUtils.isEmpty(data.getBody())) {
                        reportDismiss();
                        tryHandle(material);
                        return;
                    }
                    try {
                        JSONObject response = new JSONObject(data.getBody());
                        parseResult(response);
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable e) {
            // Failures while building the JSON or sending the request are only logged; no report
            // or retry follows.
            LogUtils.logThrowable(e);
        }
    }

    // 设置tag
    public DeepLinkDialog setTag(String value) {
        this.tag = value;
        return this;
    }

    // 解析服务端的返回结果
    private void parseResult(JSONObject response) {
        try {
            // Only a reply carrying this key is handled, and a reply without it is dropped; any
            // exception from handling it reports 4.
            if (response.has(OO.oo0oOoOO(new byte[]{}, 160))) {
                handleResponse(response);
            }
        } catch (Throwable e) {
            reportDismiss();
        }
    }

    // 解析具体的响应结果
    private void handleResponse(JSONObject response) {
        // optBoolean gives false for a missing key, so a reply lacking it counts as a failure.
        boolean success = response.optBoolean(OO.oo0oOoOO(new byte[]{}, 203));
        String sign = response.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 75));
        // Success with the first sign reports 1, success with the second reports 2, any failure
        // reports 3, and success with another sign reports nothing.
        if (success && oo0oOoOO.oo0oOoOO(new byte[]{}, 164).equals(sign)) {
            AdEventReporter.reportIntValue(adModel, tag, 1);
        } else if (success && OO.oo0oOoOO(new byte[]{}, 173).equals(sign)) {
            AdEventReporter.reportIntValue(adModel, tag, 2);
        } else if (!success) {
            AdEventReporter.reportIntValue(adModel, tag, 3);
        }
        // The listener is told apart from the report: onClose only for success with its own sign,
        // otherwise onResult with the raw sign and flag.
        if (listener != null) {
            if (success && OO.oo0oOoOO(new byte[]{}, 99).equals(sign)) {
                listener.onClose();
            } else {
                listener.onResult(sign, success);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 判断广告的素材是否满足展示条件
     *
     * @param ad 广告模型
     * @return boolean true: 素材可用，false: 没有可用素材
     */
    public static boolean checkAdReady(final AdModel ad, boolean onCreate) {
        // A null ad or one without cache info is never ready; otherwise the material's shouldShow
        // decides, given onCreate.
        CacheInfo material = ad != null ? ad.getCacheInfo() : null;
        return material != null && material.shouldShow(onCreate);
    }

    /**
     * Always returns 1, and onShow runs on AdStats' handler after 500 ms whether the request has
     * finished or failed.
     */
    public int show(final Callback2 callback) {
        final CacheInfo material = adModel != null ? adModel.getCacheInfo() : null;
        showToast(material);
        fetchRemote(material);
        AdStats.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onShow();
                }
            }
        }, 500L);
        return 1;
    }

    // 显示文字
    private void showToast(CacheInfo material) {
        if (material == null || TextUtils.isEmpty(material.getExtraData())) {
            return;
        }
        final String text = material.getExtraData();
        // The toast is posted through TaskExecutor with the application context, and any exception
        // from showing it is logged, not thrown.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtils.show(context.getApplicationContext(), text, 0, 17, 0, 0);
                } catch (Throwable e) {
                    LogUtils.logThrowable(e);
                }
            }
        });
    }

    /**
     * 上报失败并通知回调
     */
    private void reportDismiss() {
        // Value 4 marks a failed fetch or parse, apart from 1 to 3 set in handleResponse; the
        // listener gets a fixed action string and false.
        AdEventReporter.reportIntValue(adModel, tag, 4);
        if (listener != null) {
            listener.onResult(OO.oo0oOoOO(new byte[]{}, 251), false);
        }
    }

    public interface Listener {
        void onResult(String action, boolean success);

        void onClose();
    }

    public interface Callback2 {
        void onShow();
    }
}
