// Stand-in for the ad SDK's factory of click and download controllers (SDK internal, not in the tree): where the
// host hands in its bridge, the bridged controller (AdClickController) leaves the click to the host; else the
// download controller (DownloadController) opens or downloads the ad itself.
package com.bytedance.sdk.openadsdk.core.interaction;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.fc.action.AdClickController;
import com.bytedance.sdk.openadsdk.core.fc.action.DownloadController;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class AdBinderFactory {
    public static AdInteractionBinder create(Context context, AdModel adModel, String tag, boolean initial) {
        if (AdSdkManager.get().getBridgeFunction() != null) {
            return new AdClickController(context, adModel.getRequestId(), adModel, tag, initial);
        }
        return new DownloadController(context, adModel, tag, initial);
    }
}
