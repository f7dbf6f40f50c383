// Stand-in for an argument check of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.text.TextUtils;

public final class ArgChecker {
    private ArgChecker() {
    }

    public static void check(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
