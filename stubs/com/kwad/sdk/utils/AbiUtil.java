// Stand-in for the ABI helper of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class AbiUtil {
    private AbiUtil() {
    }

    /** Whether this process runs as 64-bit Arm. */
    public static boolean isArm64(Context context) {
        return Process.is64Bit() && Build.SUPPORTED_64_BIT_ABIS.length > 0 && Build.SUPPORTED_64_BIT_ABIS[0].startsWith("arm64");
    }
}
