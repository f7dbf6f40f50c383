// Stand-in for the environment check of the Kuaishou ad SDK's security module (com.kwad), which
// is not served: it reports no finding.
package com.kwad.sdk.security.env;

import android.content.Context;

public final class EnvironmentChecker {
    private EnvironmentChecker() {
    }

    public static int check(Context context) {
        return 0;
    }
}
