// Stand-in for the device maker's app-list service as the Kuaishou ad SDK (com.kwad) reads it, which
// is not served: the device is not rebuilt, so the service is off and lists nothing.
package com.kwad.sdk.utils;

import java.util.Collections;
import java.util.List;

public final class OaidSystemUtils {
    private OaidSystemUtils() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static List<String> getPackageNameList() {
        return Collections.emptyList();
    }

    /** Whether the host app hands the SDK an OAID of its own; it sets none. */
    public static boolean isCustomOaidEnabled() {
        return false;
    }

    public static String getCustomOaid() {
        return null;
    }
}
