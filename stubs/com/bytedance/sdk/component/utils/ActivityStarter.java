// Stand-in for the missing part of the ad SDK: ActivityStarter, which starts an activity from any context.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityStarter {
    public static void startActivity(Context context, Intent intent, ActivityStarter.Callback callback) {
        try {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Throwable t) {
            if (callback != null) {
                callback.onFailure(t);
            }
        }
    }

    public interface Callback {
        void onSuccess();

        void onFailure(Throwable t);
    }
}
