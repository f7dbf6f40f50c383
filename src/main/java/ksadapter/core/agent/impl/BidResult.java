package ksadapter.core.agent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;

import app.cache2.LogUtil;
import com.welbetra.KuaishouAdapter;

/** Starts the kwai SDK once with the app id that the ad core gives; the adapter loads nothing until it has started. */
public class BidResult {
    public static boolean enabled;
    private static String appId;

    public static void init(Context context, String id) {
        if (enabled && TextUtils.equals(appId, id)) {
            return;
        }
        appId = id;
        enabled = KsAdSDK.init(context, id);
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KSAgent   sdk started: " + enabled);
    }
}
