// Stand-in for the JS bridge context of the Kuaishou ad SDK (com.kwad), which is not served: the web
// view host that a page's JS handlers share, with the ads that the page shows.
package com.kwad.sdk.core.webview;

import android.view.View;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;

import java.util.List;

public class JsBridgeContext extends WebViewHost {
    public AdBaseFrameLayout adBaseFrameLayout;
    public View rootView;
    public KsAdWebView webView;
    private AdTemplate adTemplate;
    private List<AdTemplate> adTemplateList;

    public void setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void setAdTemplateList(List<AdTemplate> adTemplateList) {
        this.adTemplateList = adTemplateList;
    }
}
