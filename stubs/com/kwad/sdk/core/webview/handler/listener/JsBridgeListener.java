// Stand-in for the JS bridge listener of the Kuaishou ad SDK (com.kwad), which is not served: told of
// the page parameters that a web card's script sends with its actions, and of the card's address.
package com.kwad.sdk.core.webview.handler.listener;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.webview.handler.data.PageParams;

public interface JsBridgeListener {
    void onPageParamsUpdated(@Nullable PageParams pageParams);

    default void onUrlChanged(String url) {
    }
}
