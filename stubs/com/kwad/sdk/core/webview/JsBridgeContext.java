// Stand-in for the JS bridge context of the Kuaishou ad SDK (com.kwad), which is not served: the web
// view host that a page's JS handlers share.
package com.kwad.sdk.core.webview;

public class JsBridgeContext extends WebViewHost {
}
