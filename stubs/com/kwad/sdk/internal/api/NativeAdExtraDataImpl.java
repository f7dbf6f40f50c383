// Stand-in for NativeAdExtraDataImpl of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class NativeAdExtraDataImpl extends BaseJsonModel {
    public boolean enableRotate;
    public boolean enableShake;
    public int showLiveStatus;
    public int showLiveStyle;
}
