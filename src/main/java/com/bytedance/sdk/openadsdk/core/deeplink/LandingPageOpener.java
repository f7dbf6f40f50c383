/*
 * Decides whether an ad's material is opened through a remote deep-link lookup and, if so, fetches
 * the link and launches it. handleOpen branches on the material's width and uses checkOpenType to
 * pick a plugin route (loadWithDialog, which hands the returned link to PluginLoader) or a direct
 * route (loadWithTimeout, whose OpenCallback opens the link with an intent). Both routes show a
 * loading toast first through the shared toast field, which later steps cancel. The material's
 * sort index becomes 1 when an intent launch succeeds and 0 when a lookup or launch fails, and
 * OpenListener hears the outcome.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.IntentLauncher;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdResponseListener;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

// 打开广告的深度链接
public class LandingPageOpener {
    /**
     * Only read and written through the two static accessors below; nothing else in this class
     * consults it.
     */
    private static volatile boolean sInitialized;
    private final Context context;
    private final AdModel adModel;
    private int sourceType;
    private boolean forceOpen;
    private String appName;
    /**
     * Filled from the ad model on the first handleOpen call and reused afterwards, so a later
     * change to the model's material is not picked up.
     */
    private AdMaterialInfo adInfo;
    /**
     * Last loading toast, written on the TaskExecutor thread by showLoadingToast and cancelled
     * before a new toast is shown or a link is opened.
     */
    private Toast toast;

    public LandingPageOpener(AdModel ad, Context context) {
        this.adModel = ad;
        this.context = context;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void setInitialized(boolean initialized) {
        sInitialized = initialized;
    }

    /* 设置是否强制打开，默认false */
    public LandingPageOpener setForceOpen(boolean force) {
        this.forceOpen = force;
        return this;
    }

    /* 设置产品的名称 */
    public LandingPageOpener setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public LandingPageOpener setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    // 返回0：无法处理，1：交给后续逻辑，2：已开始加载
    private int checkOpenType(OpenListener listener) {
        if (adModel == null) {
            return 0;
        }
        AdMaterialInfo material = adModel.getMaterialInfo();
        if (material == null) {
            return 0;
        }
        int btnText = material.getHeight();
        // Only a height of 1 with an available plugin takes the plugin route; any other case
        // returns 1 so the caller decides.
        if (btnText != 1) {
            return 1;
        }
        if (!PluginLoader.getInstance().isAvailable()) {
            return 1;
        }
        // The plugin route needs a landing URL; without one the ad cannot be handled and 0 is
        // returned.
        if (TextUtils.isEmpty(material.getLandingUrl())) {
            return 0;
        }
        loadWithDialog(listener, material);
        return 2;
    }

    // 打开入口，返回true表示已经接管处理，不再走其他逻辑
    public boolean handleOpen(OpenListener listener) {
        // A null model or material returns false, leaving the caller to use its own handling.
        if (adInfo == null) {
            adInfo = adModel != null ? adModel.getMaterialInfo() : null;
        }
        if (adInfo == null) {
            return false;
        }
        // Example: width 2, height 0 and a non-empty description make checkOpenType return 1, so
        // loadWithTimeout runs with a 2000 ms limit and true is returned; widths other than 1 and
        // 2 return false.
        switch (adInfo.getWidth()) {
            case 1:
                // Width 1 is handled only when forced, and an empty binding id still returns true,
                // so the caller stops without any load.
                if (forceOpen) {
                    if (TextUtils.isEmpty(adInfo.getBindingId())) {
                        return true;
                    }
                    int status = checkOpenType(listener);
                    // Status 0 and 1 both return false here, as width 1 has no direct-route
                    // fallback.
                    return status == 2;
                }
                break;
            case 2:
                int type = checkOpenType(listener);
                if (type == 0) {
                    return false;
                }
                if (type == 2) {
                    return true;
                }
                // Type 1 falls back to the direct route, which needs a description.
                if (TextUtils.isEmpty(adInfo.getDescription())) {
                    return false;
                }
                loadWithTimeout(listener, adInfo, 2000L);
                return true;
        }
        return false;
    }

    // 开始跳转前显示的提示信息
    private void showLoadingToast() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cancelling the previous toast first keeps one loading toast visible;
                    // exceptions are logged with their message.
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = ToastUtils.makeToast(context, OO.oo0oOoOO(new byte[]{}, 203), 1, 17, 0, 0);
                    toast.show();
                } catch (Throwable e) {
                    LogUtils.logMessage(oo0oOoOO.oo0oOoOO(new byte[]{}, 57) + e.getMessage());
                }
            }
        });
    }

    private void loadWithDialog(OpenListener listener, AdMaterialInfo material) {
        showLoadingToast();
        // The callback keeps the toast value held at this point, and its onSuccess hands the link
        // to the plugin instead of opening it directly.
        OpenCallback callback = new OpenCallback(listener, material, toast) {
            @Override
            public void onSuccess(JSONObject result) {
                String link = result.optString(OO.oo0oOoOO(new byte[]{}, 205));
                String sourceType = result.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 189));
                // An empty link goes to the inherited onError with code 605, which resets the sort
                // index and reports failure.
                if (TextUtils.isEmpty(link)) {
                    onError(605, OO.oo0oOoOO(new byte[]{}, 87));
                    return;
                }
                if (toast != null) {
                    toast.cancel();
                }
                PluginLoader.getInstance().callPlugin(
                        adModel,
                        link,
                        sourceType,
                        listener,
                        appName,
                        forceOpen
                );
            }
        };
        // Passes 1 where loadWithTimeout passes 2, with a fixed 2000 ms; checkOpenType has already
        // returned 0 for a null adModel, so the model is present here.
        AppContextHolder.getInstance().loadDeepLink(
                material,
                adModel.getSlotId(),
                adModel.getRawJson(),
                callback,
                1,
                2000L
        );
    }

    private void loadWithTimeout(OpenListener listener, AdMaterialInfo material, long duration) {
        showLoadingToast();
        // The plain OpenCallback opens the returned link itself through openDeepLink.
        OpenCallback callback = new OpenCallback(listener, material, toast);
        AppContextHolder.getInstance().loadDeepLink(
                material,
                adModel.getSlotId(),
                adModel.getRawJson(),
                callback,
                2,
                duration
        );
    }

    // 直接打开指定行为的链接
    private void openDeepLink(String url, AdMaterialInfo material, OpenListener listener) {
        if (toast != null) {
            toast.cancel();
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(OO.oo0oOoOO(new byte[]{}, 117));
        intent.setData(uri);
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Events are tagged with appName for special downloads, otherwise with a name derived from
        // sourceType.
        final String tag = AppUtils.isSpecialDownload(adModel) ? appName : AppUtils.getTypeName(sourceType);
        IntentLauncher.launch(
                context,
                intent,
                new IntentLauncher.LaunchCallback() {
                    @Override
                    public void onSuccess() {
                        // Sort index 1 marks a successful launch, and three events are reported
                        // before the listener's onSuccess.
                        material.setSortIndex(1);
                        AdEventReporter.reportThrowable(adModel, tag, OO.oo0oOoOO(new byte[]{}, 62), (Throwable) null);
                        Map<String, Object> extra = new HashMap<>();
                        extra.put(OO.oo0oOoOO(new byte[]{}, 106), oo0oOoOO.oo0oOoOO(new byte[]{}, 236));
                        AdEventReporter.reportWithCommonParams(adModel, tag, oo0oOoOO.oo0oOoOO(new byte[]{}, 150), extra);
                        EventReporter.getInstance().reportAsync(adModel, tag, false);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed launch resets the sort index to 0 and reports no event.
                        material.setSortIndex(0);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                },
                TextUtils.equals(OO.oo0oOoOO(new byte[]{}, 26), oo0oOoOO.oo0oOoOO(new byte[]{}, 205))
        );
    }

    /**
     * 处理远程返回的结果
     */
    public class OpenCallback implements AdResponseListener.Callback<JSONObject> {
        /**
         * Listener, material and toast are fixed at creation, so this callback acts on the toast
         * passed in, not on later ones.
         */
        private final OpenListener callback;
        private final AdMaterialInfo material;
        private final Toast toast;

        public OpenCallback(OpenListener listener, AdMaterialInfo material, Toast toast) {
            this.callback = listener;
            this.material = material;
            this.toast = toast;
        }

        @Override
        public void onError(int code, String message) {
            // Each error, including an empty URL from onSuccess, logs the code and message, resets
            // the sort index to 0, cancels the held toast and calls onFailure.
            LogUtils.logWithTag(OO.oo0oOoOO(new byte[]{}, 105),
                    OO.oo0oOoOO(new byte[]{}, 109) + code + oo0oOoOO.oo0oOoOO(new byte[]{}, 233) + message);
            material.setSortIndex(0);
            if (toast != null) {
                toast.cancel();
            }
            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onSuccess(JSONObject data) {
            // optString gives an empty string for a missing key, so a reply without a URL also
            // becomes error 605.
            String url = data.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 184));
            if (!TextUtils.isEmpty(url)) {
                openDeepLink(url, material, callback);
            } else {
                onError(605, OO.oo0oOoOO(new byte[]{}, 44));
            }
        }
    }

    /**
     * 打开结果回调
     */
    public interface OpenListener {
        /**
         * In this class onSuccess is called only after openDeepLink's intent launch succeeds, and
         * onFailure after a lookup error or a failed launch.
         */
        void onSuccess();

        void onFailure();
    }
}
