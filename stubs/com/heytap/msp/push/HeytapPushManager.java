// Stand-in for the HeyTap (OPPO) push SDK's entry point, which no registry serves. Vendor push is
// not rebuilt: init makes no push connection.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }
}
