// Stand-in for the cache folder helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.content.Context;

import java.io.File;

public final class LayerParser {
    private LayerParser() {
    }

    /** The SDK's own folder under the app's cache folder (the disk cache deletes the whole folder). */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "ksad_disk_cache");
    }
}
