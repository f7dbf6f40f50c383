// Stand-in for the toast helper of the Kuaishou ad SDK (com.kwad), which is not served: shows the
// text as a short toast (the last argument names the caller) and tells whether it was shown.
package com.kwad.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static boolean showToast(Context context, String text) {
        return showToast(context, text, null);
    }

    public static boolean showToast(Context context, String text, String tag) {
        if (context == null || TextUtils.isEmpty(text)) {
            return false;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        return true;
    }
}
