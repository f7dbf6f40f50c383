// Stand-in for the landing page activity of the Kuaishou ad SDK (com.kwad), which is not served:
// ad pages are not rebuilt, so it opens no landing page.
package com.kwad.components.core.page;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdWebViewActivityProxy {
    private AdWebViewActivityProxy() {
    }

    public static void launch(Context context, AdTemplate adTemplate) {
    }
}
