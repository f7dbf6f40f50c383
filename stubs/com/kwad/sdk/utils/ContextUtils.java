// Stand-in for the file helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.content.Context;

import java.io.File;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** The path of the named folder under the app's files folder. */
    public static String getDirPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getPath();
    }
}
