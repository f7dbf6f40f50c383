/*
 * Tries to open the ad's deep link as an activity, reporting events before and after the launch.
 * When the link is empty or the launch throws, it falls through to a fallback that runs one event
 * unless the inherited click state blocks it. The fields adModel, tag, isDownload, clickState,
 * handled and retry all come from ClickHandler. performClick returns true only when startActivity
 * returns without throwing.
 */
package com.bytedance.sdk.openadsdk.core.fc.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.launch.LaunchHelper;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.EventReporter;
import com.stringcodec.runtime.alt.AltStringDecoder;

import java.util.HashMap;

import stringguard.runtime.core.text.codec.StringDecoder;

public class DeepLinkClickHandler extends ClickHandler {
    public DeepLinkClickHandler(Context context, AdModel adModel, String tag, boolean isDownload) {
        super(context, adModel, tag, isDownload);
    }

    @Override
    public boolean performClick() {
        // A null link returns false at once and skips the fallback below. An empty link skips the
        // launch block but still reaches the fallback.
        if (adModel.getDeepLinkUrl() == null) {
            return false;
        }
        String deeplinkUrl = adModel.getDeepLinkUrl();
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            // Resets a static lookup key on ClickExtra to null before launching.
            ClickExtra.setLookupKey((String) null);
            Uri uri = Uri.parse(deeplinkUrl);
            Intent intent = new Intent(StringDecoder.decode(new byte[0], 172));
            intent.setData(uri);
            AppUtils.applyIntentFlags(intent);
            // Download clicks send an extra event carrying the deep link URL, built by
            // buildUrlExtra.
            if (isDownload) {
                AdEventReporter.sendEventWithStrings(adModel, tag, AltStringDecoder.decode(new byte[0], 42), buildUrlExtra(deeplinkUrl));
            }
            try {
                Context ctx = getContext();
                // A non-Activity context needs Intent.FLAG_ACTIVITY_NEW_TASK, or starting an
                // activity from it fails.
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                // When handleEvent reports false, a further event is sent with a one-entry
                // property map.
                boolean clickRes = handleEvent(tag, AltStringDecoder.decode(new byte[0], 66), adModel);
                if (!clickRes) {
                    HashMap<String, Object> props = new HashMap<>();
                    props.put(StringDecoder.decode(new byte[0], 84), StringDecoder.decode(new byte[0], 9));
                    AdEventReporter.reportWithCommonParams(adModel, tag, StringDecoder.decode(new byte[0], 172), props);
                }
                LaunchHelper.onBeforeLaunch(isDownload, adModel, tag);
                ActivityStarter.startActivity(ctx, intent,
                        TextUtils.equals(AltStringDecoder.decode(new byte[0], 79), StringDecoder.decode(new byte[0], 99)));
                // Reached only if startActivity did not throw, so these reports mark a launch that
                // went through.
                EventReporter.getInstance().reportAsync(adModel, tag, isDownload);
                // Download clicks send two events before returning, and other clicks send one.
                if (isDownload) {
                    AdEventReporter.sendSimpleEvent(adModel, tag, StringDecoder.decode(new byte[0], 7));
                    AdEventReporter.reportThrowable(adModel, tag, StringDecoder.decode(new byte[0], 54), (Throwable) null);
                    return true;
                }
                AdEventReporter.reportThrowable(adModel, tag, AltStringDecoder.decode(new byte[0], 250), (Throwable) null);
                return true;
            } catch (Throwable th) {
                AdEventReporter.sendSimpleEvent(adModel, tag, StringDecoder.decode(new byte[0], 109));
                if (isDownload) {
                    AdEventReporter.sendSimpleEvent(adModel, tag, StringDecoder.decode(new byte[0], 216));
                    reportFailure(adModel, tag, StringDecoder.decode(new byte[0], 200), th);
                } else {
                    reportFailure(adModel, tag, AltStringDecoder.decode(new byte[0], 71), th);
                }
            }
        }
        // The fallback is skipped when clickState is 3 or 4, or when it already ran and retry is
        // false. For example, handled=true with retry=false returns false with no events, while
        // handled=true with retry=true runs it again.
        if (this.clickState.get() == 4 || this.clickState.get() == 3 || (this.handled && !this.retry.get())) {
            return false;
        }
        // Set before the event so that later calls are blocked unless retry is set.
        this.handled = true;
        if (!handleEvent(tag, StringDecoder.decode(new byte[0], 117), adModel)) {
            AdEventReporter.reportWithCommonParams(adModel, tag, AltStringDecoder.decode(new byte[0], 192), null);
        }
        // This path always reports false, even after the fallback event runs.
        return false;
    }
}
