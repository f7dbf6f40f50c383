// Stand-in for the ad request callback of the Kuaishou ad SDK (com.kwad), which is not served: the
// ads of a request, or why there are none.
package com.kwad.components.core.request;

import com.kwad.sdk.core.response.model.AdResultData;

public interface RequestCallback {
    void onSuccess(AdResultData adResultData, boolean isNetwork);

    void onError(int errorCode, String msg);
}
