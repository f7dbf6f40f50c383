// Stand-in for SceneImpl of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.scene.URLPackage;

public class SceneImpl extends BaseJsonModel {
    public int action;
    public int adNum;
    public int adStyle;
    public String backUrl;
    public String bidResponse;
    public String bidResponseV2;
    public String comment;
    public long entryScene;
    public int height;
    public AdLabelImpl mKsAdLabel;
    public NativeAdExtraDataImpl nativeAdExtraData;
    public long posId;
    public String promoteId;
    public int screenOrientation;
    public SplashExtraDataImpl splashExtraData;
    public URLPackage urlPackage;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public int width;

    public int getAdNum() {
        return adNum;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public long getPosId() {
        return posId;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    /** The SDK's scene for the app's request. */
    public static SceneImpl covert(com.kwad.sdk.api.KsScene scene) {
        SceneImpl impl = new SceneImpl();
        impl.posId = scene.getPosId();
        impl.adNum = scene.getAdNum();
        impl.width = scene.getWidth();
        impl.screenOrientation = scene.getScreenOrientation();
        return impl;
    }
}
