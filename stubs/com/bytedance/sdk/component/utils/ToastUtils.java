// Stand-in for the ad SDK's toast helper (not served): shows a platform Toast with the given text, length and gravity.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast makeToast(Context context, String text, int duration, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    public static void show(Context context, String text, int duration, int gravity, int xOffset, int yOffset) {
        makeToast(context, text, duration, gravity, xOffset, yOffset).show();
    }

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
