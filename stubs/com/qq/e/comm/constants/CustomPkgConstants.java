// Stand-in for CustomPkgConstants of the GDT ad SDK (com.qq.e), which is not served: the names
// of the SDK's components that the app must declare, and the key of the bundled plugin.
// Here the SDK's activity and download service are the tree's own; there is no bundled plugin.
package com.qq.e.comm.constants;

import com.qq.e.ads.ADActivity;
import com.qq.e.comm.DownloadService;

public final class CustomPkgConstants {
    private CustomPkgConstants() {
    }

    public static String getADActivityName() {
        return ADActivity.class.getName();
    }

    public static String getPortraitADActivityName() {
        return ADActivity.class.getName();
    }

    public static String getLandscapeADActivityName() {
        return ADActivity.class.getName();
    }

    public static String getDownLoadServiceName() {
        return DownloadService.class.getName();
    }

    /** The key the bundled plugin is masked with; empty, as there is none. */
    public static String getAssetPluginXorKey() {
        return "";
    }
}
