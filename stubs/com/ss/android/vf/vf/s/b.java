// Stand-in for the download library's host hook that checks and asks for permissions.
package com.ss.android.vf.vf.s;

import android.app.Activity;
import android.content.Context;

public interface b {
    void vf(Activity activity, String[] permissions, if_ callback);

    boolean vf(Context context, String permission);

    void vf(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
