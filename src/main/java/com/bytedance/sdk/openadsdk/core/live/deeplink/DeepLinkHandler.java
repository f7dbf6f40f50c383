/*
 * Schedules, on the handler returned by AdStats, an attempt to start an activity for the model's
 * deeplink URL 50 ms later, then reports the result. The value given to setUrl is kept per
 * instance and passed to every reporter call, so setUrl belongs before open. The runnable reports
 * one of two outcomes, then sends a map event and an async report in either case. Any throwable
 * inside it is logged and swallowed.
 */
package com.bytedance.sdk.openadsdk.core.live.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.HashMap;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * Attempts to open a deeplink URL and reports success/failure via ad events.
 */
public class DeepLinkHandler {

    /**
     * Starts empty. setUrl does no null check, so it can replace this with null.
     */
    private String url = "";

    /* Sets the value passed along with the reported events. */
    public DeepLinkHandler setUrl(String url) {
        // Returns this so calls can chain, e.g. new DeepLinkHandler().setUrl(u).open(ctx, model).
        this.url = url;
        return this;
    }

    /**
     * Opens the click extra URL after 50 ms and reports whether it could be opened.
     */
    public void open(final Context context, final AdModel model) {
        // A null model or click extra, or an empty deeplink URL, ends the call with nothing
        // scheduled or reported.
        if (model != null && model.getClickExtra() != null) {
            if (TextUtils.isEmpty(model.getClickExtra().getDeepLinkUrl())) {
                return;
            }
            AdStats.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent deeplinkIntent = new Intent(oo0oOoOO.oo0oOoOO(new byte[]{}, 64));
                        // The URL is read again when the runnable runs, 50 ms later, rather than
                        // captured at scheduling time.
                        deeplinkIntent.setData(Uri.parse(model.getClickExtra().getDeepLinkUrl()));
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), which is needed
                        // when context is not an Activity.
                        deeplinkIntent.addFlags(268435456);
                        boolean success = com.bytedance.sdk.component.utils.ActivityStarter.startActivity(context, deeplinkIntent, null, TextUtils.equals(OO.oo0oOoOO(new byte[]{}, 189), OO.oo0oOoOO(new byte[]{}, 95)));
                        // Exactly one of two event labels is reported, chosen by whether
                        // ActivityStarter returned true.
                        if (success) {
                            AdEventReporter.reportThrowable(model, DeepLinkHandler.getUrl(DeepLinkHandler.this), OO.oo0oOoOO(new byte[]{}, 178), (Throwable) null);
                        } else {
                            AdEventReporter.reportThrowable(model, DeepLinkHandler.getUrl(DeepLinkHandler.this), oo0oOoOO.oo0oOoOO(new byte[]{}, 239), (Throwable) null);
                        }

                        // This map event and the async report below run whether or not the start
                        // succeeded.
                        HashMap<String, Object> creativeMap = new HashMap<>();
                        creativeMap.put(OO.oo0oOoOO(new byte[]{}, 122), OO.oo0oOoOO(new byte[]{}, 103));
                        AdEventReporter.reportWithCommonParams(model, DeepLinkHandler.getUrl(DeepLinkHandler.this), OO.oo0oOoOO(new byte[]{}, 53), creativeMap);
                        EventReporter.getInstance().reportAsync(model, DeepLinkHandler.getUrl(DeepLinkHandler.this), false);
                    } catch (Throwable e) {
                        LogUtils.logThrowable(e);
                    }
                }
            }, 50L);
        }
    }

    /**
     * Static accessor the runnable uses to read an instance's url. A null h throws
     * NullPointerException.
     */
    public static String getUrl(DeepLinkHandler h) {
        return h.url;
    }
}
