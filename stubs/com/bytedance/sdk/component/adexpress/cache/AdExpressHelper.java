// Stand-in for the ad SDK's template-layer file helper (not served): the folder the template cache lives under.
package com.bytedance.sdk.component.adexpress.cache;

import com.bytedance.sdk.component.adexpress.AdContext;

import java.io.File;

public class AdExpressHelper {
    public static File getRootDir() {
        return AdContext.getContext().getCacheDir();
    }
}
