// Stand-in for ImpInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.request.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.SceneImpl;

public class ImpInfo extends BaseJsonModel {
    public int action;
    public int adNum;
    public int adStyle;
    public String backUrl;
    public String comment;
    public long cpmBidFloor;
    public long entryScene;
    public String extraData;
    public int height;
    public long pageScene;
    public long posId;
    public String promoteId;
    public int screenOrientation;
    public String sdkExtraData;
    public long subPageScene;
    public URLPackage urlPackage;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public int width;
    /** The scene that the impression is asked for. */
    public SceneImpl adScene;

    public ImpInfo() {
    }

    public ImpInfo(SceneImpl scene) {
        adScene = scene;
        posId = scene.posId;
        adNum = scene.adNum;
        adStyle = scene.adStyle;
        width = scene.width;
        height = scene.height;
        screenOrientation = scene.screenOrientation;
    }
}
