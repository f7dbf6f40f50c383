// Stand-in for the missing part of the ad SDK: SplashHelper, the splash loaders' checks of an ad response, the slot
// id of a loaded ad, and the report of a splash load.
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.model.AdResult;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;

public class SplashHelper {
    public static boolean isValidResponse(AdResponse response) {
        return response != null && response.getAds() != null && !response.getAds().isEmpty();
    }

    // The numeric slot id of the loaded ad, 0 when it has none.
    public static int getSlotId(AdResult result) {
        try {
            return Integer.parseInt(result.getAd().getSlotId());
        } catch (Exception e) {
            return 0;
        }
    }

    // The splash ad's material is in; nothing in the program waits on it.
    public static void onMaterialLoaded(AdResponse response) {
    }

    // Reports how long the load since startElapsed took, as an event named by the message.
    public static void reportLoadResult(long startElapsed, boolean cached, boolean success, AdModel ad, int code, String message) {
        AdEventReporter.sendTimedEvent(ad, message, SystemClock.elapsedRealtime() - startElapsed);
    }
}
