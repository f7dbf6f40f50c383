// Stand-in for the SDK's wrapper of a phone makers' OAID library (the advertising id that the device
// hands out), which the Kuaishou ad SDK (com.kwad) loads when the app ships it: the library is not in
// this build, so it is never supported and hands out no id.
package com.kwad.sdk.oaid;

import android.content.Context;

public final class OADIDSDKHelper {
    public interface OaidListener {
        void onOaidResult(String oaid);
    }

    private OADIDSDKHelper() {
    }

    public static boolean isSupport() {
        return false;
    }

    public static void getOAId(Context context, OaidListener listener) {
    }
}
