// Stand-in for the small-app conversion of the Kuaishou ad SDK (com.kwad), which is not served: when
// the user confirms the jump, the ad's small app is opened through the SDK's launcher.
package com.kwad.components.core.conversion.smallapp;

import android.content.Context;

import com.kwad.components.core.smallapp.SmallAppLauncher;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class SmallAppAction {
    private SmallAppAction() {
    }

    public static void handleConfirm(ActionParams params) {
        SmallAppLauncher.launchFromAdPage(params.context, params.adTemplate);
    }

    /** The jump that the user is asked to confirm: 1 into the named app, 2 into a small app. */
    public static class ActionParams {
        private final Context context;
        private final AdTemplate adTemplate;
        private final int confirmType;
        private boolean dismissed;

        public ActionParams(Context context, AdTemplate adTemplate, int confirmType) {
            this.context = context;
            this.adTemplate = adTemplate;
            this.confirmType = confirmType;
        }

        public AdTemplate getAdTemplate() {
            return adTemplate;
        }

        public int getConfirmType() {
            return confirmType;
        }

        public void setDismissed(boolean dismissed) {
            this.dismissed = dismissed;
        }
    }
}
