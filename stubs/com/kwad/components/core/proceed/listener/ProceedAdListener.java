// Stand-in for the follow-on ads' listener of the Kuaishou ad SDK (com.kwad), which is not served: told
// of the follow-on ads that load for the reward page, and of the one that its script picks.
package com.kwad.components.core.proceed.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.proceed.ProceedAd;
import com.kwad.sdk.core.webview.handler.data.PageParams;

import java.util.List;

public interface ProceedAdListener {
    void onProceedAdsLoaded(@Nullable List<ProceedAd> ads);

    void onError(int code, String message);

    void onRequestResult(int result);

    void handleTemplateData(@Nullable PageParams data);
}
