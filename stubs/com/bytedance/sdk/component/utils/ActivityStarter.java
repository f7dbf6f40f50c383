// Stand-in for the missing part of the ad SDK: ActivityStarter, which starts an activity from any context and tells
// whether it could.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityStarter {
    public static void startActivity(Context context, Intent intent, ActivityStarter.Callback callback) {
        startActivity(context, intent, callback, false);
    }

    public static void startActivity(Context context, Intent intent, boolean newTask) {
        startActivity(context, intent, null, newTask);
    }

    public static boolean startActivity(Context context, Intent intent, ActivityStarter.Callback callback, boolean newTask) {
        try {
            if (newTask || !(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (callback != null) {
                callback.onSuccess();
            }
            return true;
        } catch (Throwable t) {
            if (callback != null) {
                callback.onFailure(t);
            }
            return false;
        }
    }

    public interface Callback {
        void onSuccess();

        void onFailure(Throwable t);
    }
}
