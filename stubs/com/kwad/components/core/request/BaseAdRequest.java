// Stand-in for the ad request base of the Kuaishou ad SDK (com.kwad), which is not served: a
// server request made for an ad request of the app.
package com.kwad.components.core.request;

import com.kwad.sdk.core.network.BaseRequest;

public abstract class BaseAdRequest extends BaseRequest {
    public BaseAdRequest(com.kwad.components.core.request.model.AdRequest adRequest) {
    }
}
