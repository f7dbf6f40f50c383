/*
 * Launches an ad's small-app jump through another app and records the outcome. launch validates
 * the jump info, starts that app's launcher activity, passes the jump details to a content
 * provider query, then reports success and schedules a delayed background check. A static
 * launching flag keeps only one delayed check pending at a time, and clearLaunching resets it.
 * launch returns 1 on success, 0 when the jump info is invalid, and -1 when any step throws;
 * launchFromAdPage also returns 0 for H5 web sources.
 */
package com.kwad.components.core.smallapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.commercial.smallApp.JumpFrom;
import com.kwad.sdk.commercial.smallApp.SmallAppReporter;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.lifecycle.ActivityCallbackRegistry;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.ThreadUtils;

import app.util.strings.codec.runtime.StringDecoder;

public final class SmallAppLauncher {
    private static boolean launching = false;

    /**
     * True only when the ad info and its jump info are present and the media id, origin id and
     * jump URL are all non-empty.
     */
    public static boolean hasValidSmallAppJump(AdInfo adInfo) {
        return adInfo != null && adInfo.adConversionInfo.smallAppJumpInfo != null
                && !TextUtils.isEmpty(adInfo.adConversionInfo.smallAppJumpInfo.mediaSmallAppId)
                && !TextUtils.isEmpty(adInfo.adConversionInfo.smallAppJumpInfo.originId)
                && !TextUtils.isEmpty(adInfo.adConversionInfo.smallAppJumpInfo.smallAppJumpUrl);
    }

    private static boolean isLaunching() {
        return launching;
    }

    private static void setLaunching(boolean value) {
        launching = value;
    }

    // After the configured delay, reports the jump if the app is no longer in the foreground.
    private static void reportIfBackground(final JumpFrom jumpFrom, final String mediaSmallAppId, final String originId, final String smallAppJumpUrl, final AdTemplate adTemplate) {
        // While a check is pending, later calls return early, so repeated launches within the
        // delay produce one background report.
        if (isLaunching()) {
            return;
        }
        setLaunching(true);
        // The configured delay is in seconds and its sign is ignored. For example, -3 and 3 both
        // give a 3000 ms delay, while 0 clears the flag at once and schedules no check.
        int abs = Math.abs(HostProvider.getSmallAppDelay());
        if (abs > 0) {
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The flag is cleared before the foreground test, so a new launch can schedule
                    // another check whether or not this one reports.
                    SmallAppLauncher.clearLaunching(false);
                    ActivityCallbackRegistry.getInstance();
                    if (ActivityCallbackRegistry.isAppOnForeground()) {
                        return;
                    }
                    SmallAppReporter.reportJumpLeave(adTemplate, jumpFrom, mediaSmallAppId, originId, smallAppJumpUrl);
                    AdLogReporter.reportBackground(adTemplate, StringDecoder.decode(new byte[]{}, 159), 1);
                }
            }, null, abs * 1000L);
        } else {
            setLaunching(false);
        }
    }

    public static void clearLaunching(boolean value) {
        setLaunching(false);
    }

    public static int launchFromAdPage(Context context, AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        // H5 web sources return 0 without launching or reporting anything.
        if (AdInfoUtils.isH5WebUriSource(adInfo)) {
            return 0;
        }
        return launch(context, adInfo.adConversionInfo.smallAppJumpInfo, JumpFrom.AD_PAGE, adTemplate);
    }

    public static int launch(Context context, AdInfo.SmallAppJumpInfo jumpInfo, JumpFrom jumpFrom, AdTemplate adTemplate) {
        // An invalid jump is reported as failed, with result 1, and returns 0 before anything is
        // started.
        if (!AdInfoUtils.isSmallAppJumpValid(jumpInfo)) {
            SmallAppReporter.reportJumpFail(adTemplate, jumpFrom, jumpInfo, StringDecoder.decode(new byte[]{}, 171));
            AdLogReporter.reportResult(adTemplate, 1);
            return 0;
        }
        Cursor cursor = null;
        try {
            SmallAppReporter.reportJumpStart(adTemplate, jumpFrom, jumpInfo);
            // If the package has no launch intent, getComponent throws, and the catch reports
            // failure and returns -1.
            Intent launchIntentForPackage = context.getPackageManager()
                    .getLaunchIntentForPackage(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 218));
            Intent intent = new Intent(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 252));
            intent.addCategory(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 230));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the context may
            // not be an activity.
            intent.addFlags(268435456);
            intent.setComponent(launchIntentForPackage.getComponent());
            context.startActivity(intent);
            // The jump ids and URL are sent as selection arguments of a query. The cursor is never
            // read, only closed.
            cursor = context.getContentResolver()
                    .query(Uri.parse(StringDecoder.decode(new byte[]{}, 194)), null, null,
                            new String[]{jumpInfo.mediaSmallAppId, jumpInfo.originId, jumpInfo.smallAppJumpUrl,
                                    StringDecoder.decode(new byte[]{}, 185), ""}, null);
            if (cursor != null) {
                IoUtils.closeQuietly(cursor);
            }
            SmallAppReporter.reportJumpSuccess(adTemplate, jumpFrom, jumpInfo);
            AdLogReporter.reportEvent(adTemplate, com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 208), 1, null);
            reportIfBackground(jumpFrom, jumpInfo.mediaSmallAppId, jumpInfo.originId, jumpInfo.smallAppJumpUrl, adTemplate);
        } catch (Throwable th) {
            // The cursor is closed even if the failure reporting itself throws.
            try {
                SmallAppReporter.reportJumpFail(adTemplate, jumpFrom, jumpInfo, ThreadUtils.stackTraceOf(th));
                AdLogReporter.reportResult(adTemplate, 2);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
            return -1;
        }
        IoUtils.closeQuietly(cursor);
        return 1;
    }
}
