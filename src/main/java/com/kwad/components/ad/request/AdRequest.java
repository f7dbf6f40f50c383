/*
 * Requests a single ad: the body prepared by BaseAdRequest from the request model is extended with
 * the current time in milliseconds, taken when the object is constructed, and the address comes
 * from ApiUrls.
 */
package com.kwad.components.ad.request;

import com.obfuscator.runtime.strings.StringDecoder;
import com.kwad.components.core.request.BaseAdRequest;
import com.kwad.sdk.ApiUrls;

public final class AdRequest extends BaseAdRequest {

    public AdRequest(com.kwad.components.core.request.model.AdRequest adRequestModel) {
        super(adRequestModel);
        putBody(StringDecoder.decode(new byte[]{}, 100), System.currentTimeMillis());
    }

    @Override
    public final String getUrl() {
        return ApiUrls.getAdUrl();
    }
}
