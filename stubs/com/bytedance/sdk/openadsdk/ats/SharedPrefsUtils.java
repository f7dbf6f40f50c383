// Stand-in for the missing part of the ad SDK: SharedPrefsUtils, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.ats;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import java.io.File;

public class SharedPrefsUtils {
    public static android.content.SharedPreferences getSharedPreferences(android.content.Context p0, String p1, int p2) {
        return null;
    }

    // The SDK's key-value store of the given name.
    public static AdCache getStore(String name) {
        return new PrefsStore(AppContextHolder.getContext().getSharedPreferences(name, 0));
    }

    // The file that holds the store of the given name.
    public static File getFile(String name) {
        File dataDir = new File(AppContextHolder.getContext().getApplicationInfo().dataDir);
        return new File(new File(dataDir, "shared_prefs"), name + ".xml");
    }
}
