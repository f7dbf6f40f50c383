// Stand-in for the ad SDK's deep-link dialog listener of a template view (SDK internal, not served): shows the
// outcome as a toast on the main thread, and renders the ad's view once the dialog closes.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.openadsdk.core.deeplink.DeepLinkDialog;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class DeepLinkCallback implements DeepLinkDialog.Listener {
    public final BaseUgenoView owner;
    private final AdModel adModel;
    private final BaseComponentView view;

    public DeepLinkCallback(BaseUgenoView owner, AdModel adModel, BaseComponentView view) {
        this.owner = owner;
        this.adModel = adModel;
        this.view = view;
    }

    @Override
    public void onResult(String action, boolean success) {
        new Handler(Looper.getMainLooper()).post(new DeepLinkToastTask(this, success, action));
    }

    @Override
    public void onClose() {
        BaseUgenoView.dispatchRender(owner, adModel, view);
    }
}
