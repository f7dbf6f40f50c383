// Stand-in for the ad SDK's live-room plug-in controller (SDK internal, not served): the live plug-in is not
// rebuilt, so it is never initialised (state 0) nor authorised (state 0); it keeps the ad of the last play request.
package com.bytedance.sdk.openadsdk.core.live;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class LiveController {
    private static final LiveController INSTANCE = new LiveController();
    private AdModel lastPlayed;

    public static LiveController getInstance() {
        return INSTANCE;
    }

    // 2 once the live plug-in is initialised
    public int getInitState() {
        return 0;
    }

    // 2 once the user is authorised in the live plug-in
    public int getAuthState() {
        return 0;
    }

    public void onPlayRequestDone(AdModel adModel) {
        lastPlayed = adModel;
    }
}
