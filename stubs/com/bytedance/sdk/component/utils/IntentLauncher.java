// Stand-in for the ad SDK's activity launcher (not served): starts the intent's activity and says whether it started.
package com.bytedance.sdk.component.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class IntentLauncher {
    public interface LaunchCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    // With checkResolvable, an intent that no activity answers fails without being started.
    public static void launch(Context context, Intent intent, LaunchCallback callback, boolean checkResolvable) {
        try {
            if (checkResolvable && intent.resolveActivity(context.getPackageManager()) == null) {
                throw new ActivityNotFoundException(String.valueOf(intent.getData()));
            }
            context.startActivity(intent);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }
}
