// Stand-in for the missing part of the ad SDK: BatteryMonitor, which reads the battery's level and charging state from
// the system's last battery broadcast into DeviceInfo.BatteryState.
package com.bytedance.sdk.openadsdk.battery.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;

public class BatteryMonitor {
    private static Intent lastBatteryIntent(Context context) {
        return context == null ? null : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static void refreshLevel(Context context) {
        Intent intent = lastBatteryIntent(context);
        if (intent != null) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                DeviceInfo.BatteryState.batteryLevel = 100 * level / (float) scale;
            }
        }
    }

    public static void refreshChargingState(Context context) {
        Intent intent = lastBatteryIntent(context);
        if (intent != null) {
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            DeviceInfo.BatteryState.chargingState = plugged == 0 ? 2 : status == BatteryManager.BATTERY_STATUS_CHARGING ? 1 : 0;
        }
    }

    // The SDK reports a change of charging; the ad service is not rebuilt, so nothing is sent.
    public static void onChargingChanged(boolean charging) {
    }
}
