// Stand-in for the pre-AndroidX support library's ActivityCompat, which arouter-api 1.5.2 calls to
// start a routed activity (com.android.support:support-fragment
// and support-compat 28.0.0 are served, but as AARs that bring the whole pre-AndroidX library and
// android.arch beside AndroidX). Hands on to AndroidX.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
