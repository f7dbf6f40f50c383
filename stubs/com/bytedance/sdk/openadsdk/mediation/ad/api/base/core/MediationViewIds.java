// Stand-in for the ad SDK's mediation view ids (not served): the ids of the logo and media views in the host's layout.
package com.bytedance.sdk.openadsdk.mediation.ad.api.base.core;

public class MediationViewIds {
    private final int logoViewId;
    private final int mediaViewId;

    public MediationViewIds(int logoViewId, int mediaViewId) {
        this.logoViewId = logoViewId;
        this.mediaViewId = mediaViewId;
    }

    public int getLogoViewId() {
        return logoViewId;
    }

    public int getMediaViewId() {
        return mediaViewId;
    }
}
