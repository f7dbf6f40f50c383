/*
 * Decides whether an ad action has to go through a confirmation step, based on the current network
 * type and per-ad settings from SdkConfig. Subclasses supply canShow, and tryShow wraps it with
 * guards and side effects. Callers must set the context, ad model and enabled flag first, as
 * AdClickHandler.bindPolicy does. When canShow returns true, tryShow raises two static DialogState
 * flags that other code shares.
 */
package com.bytedance.sdk.openadsdk.core.fc.interaction.guard;

import android.content.Context;

import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ReportInfo;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;

import protect.runtime.strings.codec.decoder.StringDecoder;

public abstract class ActionPolicy {
    public Context context;
    public AdModel adInfo;
    public boolean enabled = true;
    public int state;

    /**
     * Returns false when no ad model is set; otherwise it switches on the ad's minimum-play
     * setting: -1 defers to whether the SDK manager allows this network, 0 gives false, 2 asks
     * unless the network type is 4, 3 gives true, and any other value compares file size with the
     * cache limit when the network is not allowed.
     */
    public boolean needsConfirm() {
        int netType = NetworkUtils.getNetworkType(context);

        if (adInfo == null) return false;

        switch (SdkConfig.getMinPlay(adInfo)) {
            case -1: {
                return !AdSdkManager.get().isNetworkAllowed(netType);
            }

            case 0: {
                return false;
            }

            case 2: {
                return netType != 4;
            }

            case 3: {
                return true;
            }

            default: {
                if (AdSdkManager.get().isNetworkAllowed(netType)) {
                    return false;
                }
                ReportInfo info = adInfo.getReportInfo();
                // 大小未知时按100MB计算
                long size = 100 * 1024 * 1024;
                if (info != null && info.getFileSize() > 0) {
                    size = info.getFileSize();
                }

                // The comparison is strict, so a file exactly at the cache limit needs no
                // confirmation.
                return size > SdkConfig.getCacheSize(adInfo);
            }
        }
    }

    public int getState() {
        return state;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdInfo(AdModel info) {
        this.adInfo = info;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public abstract boolean canShow();

    /**
     * Returns true without consulting canShow when the context or the ad model is unset, and
     * returns false when disabled.
     */
    public boolean tryShow() {
        if (adInfo == null || context == null) {
            return true;
        }
        if (!enabled) return false;
        int netType = NetworkUtils.getNetworkType(context);

        // Network type 0 triggers a toast before the check, and any failure while showing it is
        // swallowed so the decision still runs.
        if (netType == 0) {
            try {
                ToastUtils.show(context, ImageUtils.getString(context, StringDecoder.decode(new byte[]{}, 223)), 0);
            } catch (Throwable ignored) {
            }
        }

        boolean show = canShow();

        // The two DialogState flags are only set here and never cleared, so they stay true after
        // the first positive result.
        if (show) {
            DialogState.confirmRequired = true;
            DialogState.confirmTriggered = true;
        }

        return show;
    }
}
