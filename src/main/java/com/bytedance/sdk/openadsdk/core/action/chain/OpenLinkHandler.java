/*
 * Opens the link text held in a ReportInfo by starting an intent in a new task, then reports the
 * outcome through AdEventReporter. handle ignores its argument. The type check and the reporting
 * read adInfo and logTag, which are set through setAdInfo and setTag. After the activity starts, a
 * three-second timer decides the result: if the app is still in the foreground the open is logged
 * as failed, otherwise as succeeded.
 */
package com.bytedance.sdk.openadsdk.core.action.chain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.action.chain.handler.AdHandler;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ReportInfo;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.shield.text.codec.StringCipher;

import java.util.Map;

import protect.runtime.strings.codec.core.StringDecoder;

/**
 *  直接打开链接
 */
public class OpenLinkHandler implements AdHandler {
    private ReportInfo linkSource;
    private Context context;
    private String logTag;
    private AdModel adInfo;

    public OpenLinkHandler (ReportInfo info, Context context) {
        this.linkSource = info;
        this.context = context;
    }

    @Override
    public boolean handle(Map<String,Object> arg) {
        return tryOpenLink();
    }

    private boolean tryOpenLink() {
        if(linkSource == null) {
            return false;
        }

        final String urlLink = linkSource.getDescription();

        // Only ads of type 3 with a non-empty description are opened; anything else returns false
        // without logging, letting the chain continue.
        if(SdkConfig.getTypeOf(adInfo) != 3
                || TextUtils.isEmpty(urlLink)
        ) {
            return false;
        }

        boolean ret = openLink(urlLink);

        if(ret) {
            // Starting the activity does not show that the target actually opened, so success is
            // decided later by the timer.
            startCountdown();
        } else {
            // A failed start is logged right away and no timer is created.
            logResult(false);
        }

        return ret;
    }

    // 3 秒后根据应用状态上报打开结果
    private void startCountdown() {
        // Interval and duration are both three seconds; onTick is empty and only onFinish acts.
        new CountDownTimer(3 * 1000L, 3 * 1000L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Still being in the foreground after three seconds is read as the link not having
                // taken the user away, so failure is logged; a missing lifecycle tracker counts as
                // success.
                if (AdSdkManager.getInstance().getLifecycleTracker() != null && AdSdkManager.getInstance().getLifecycleTracker().isForeground()) {
                    logResult(false);
                    return;
                }
                logResult(true);
            }
        }.start();
    }

    public void setAdInfo(AdModel info) {
        this.adInfo = info;
    }

    public boolean openLink(String url){
        if(context == null) {
            return false;
        }
        boolean ret = false;
        // Any Throwable from parsing the URL or starting the activity is swallowed, leaving ret
        // false.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringCipher.decode(new byte[]{}, 8));//创建Intent对象
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 220), url);
            ActivityStarter.startActivity(context,intent,TextUtils.equals(StringDecoder.decode(new byte[]{}, 231), StringCipher.decode(new byte[]{}, 47)));
            ret = true;
        } catch (Throwable e) {}
        return ret;
    }

    /**
     * Success and failure each send one simple event for the same ad and tag, differing only in
     * the event label.
     */
    private void logResult(boolean success) {

        if(success) {
            AdEventReporter.sendEventSimple(adInfo,logTag, StringDecoder.decode(new byte[]{}, 74));
        } else {
            AdEventReporter.sendEventSimple(adInfo,logTag,StringCipher.decode(new byte[]{}, 49));
        }
    }

    public void setTag(String tag) {
        this.logTag = tag;
    }
}
