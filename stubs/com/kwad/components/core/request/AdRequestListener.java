// Stand-in for the ad request listener of the Kuaishou ad SDK (com.kwad), which is not served: the
// ads of a request, or why there are none.
package com.kwad.components.core.request;

import com.kwad.sdk.core.response.model.AdResultData;

public interface AdRequestListener {
    void onSuccess(AdResultData adResultData);

    void onError(int errorCode, String errorMessage);
}
